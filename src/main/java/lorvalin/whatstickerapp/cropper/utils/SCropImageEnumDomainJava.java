/*
 * Declares four plain constants with no fields, methods or custom ordering.
 */
package lorvalin.whatstickerapp.cropper.utils;

public enum SCropImageEnumDomainJava {
    START_WITH_URI,
    START_WITHOUT_URI,
    START_PICK_IMG,
    START_PICK_IMG_CUSTOM
}
