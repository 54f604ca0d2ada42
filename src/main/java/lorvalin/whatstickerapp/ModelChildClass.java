/*
 * Pairs an int image value with a title string, both set through the constructor.
 */
package lorvalin.whatstickerapp;

class ModelChildClass {

    String title = "";
    int image;


    public ModelChildClass(int image, String title) {
        this.image = image;
        this.title = title;

    }

}
