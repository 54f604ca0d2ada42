/*
 * Wraps one mutable string, given at construction and read or replaced through its getter and
 * setter.
 */
package lorvalin.whatstickerapp.eventBus;

public class PermissionUpdateModel {
    String stUpdate;
    public PermissionUpdateModel(String stUpdate) {
        this.stUpdate = stUpdate;
    }

    public String getStUpdate() {
        return stUpdate;
    }

    public void setStUpdate(String stUpdate) {
        this.stUpdate = stUpdate;
    }
}
