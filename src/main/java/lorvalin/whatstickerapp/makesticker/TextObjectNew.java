/*
 * Holds the editable state of one text sticker item: its text, a randomly chosen font and gradient
 * index, a category with a background image index, and an optional web image URL. The locked flag
 * freezes the item: setText, randomize, randomPixaImage and setCategory return without change
 * while it is set, though the size setters and setLocked still work. Each construction takes the
 * next value of a static counter as its name.
 */
package lorvalin.whatstickerapp.makesticker;

import android.graphics.Typeface;

import lorvalin.whatstickerapp.api.Hit;
import lorvalin.whatstickerapp.custom.CustomTextViewDataNew;

import java.util.List;
import java.util.Random;

public class TextObjectNew {
    /**
     * Shared by every instance and bumped once per construction, so names run 0, 1, 2 in creation
     * order.
     */
    public static int counter = 0;

    public String pixaBackground;
    public String text;
    public int textSize;
    public float textSizeOrig;
    public Typeface fontId;
    public int gradentId;
    public int backgroundImageId;
    public String name;
    public Category category;
    public boolean locked;

    public void setPixaBackground(String pixaBackground) {
        this.pixaBackground = pixaBackground;
    }

    public String getPixaBackground() {
        return pixaBackground;
    }

    public int getTextSize() {
        return textSize;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public float getTextSizeOrig() {
        return textSizeOrig;
    }

    public void setTextSizeOrig(float textSizeOrig) {
        this.textSizeOrig = textSizeOrig;
    }

    public TextObjectNew(String text, boolean locked) {
        this.text = text;
        this.locked = locked;
        Random r = new Random();
        this.fontId = CustomTextViewDataNew.fonts[r.nextInt(CustomTextViewDataNew.fonts.length)];
        // The gradient is stored as an index from 0 to gradients.size() minus one, not as the
        // gradient itself.
        this.gradentId = r.nextInt(CustomTextViewDataNew.gradients.size());
        // Starts on the first category, so the category list must be non-empty when an item is
        // built.
        this.category = TextCreateStickerActivity.getCategories().get(0);
        this.backgroundImageId = 0;
        this.name = "" + counter;
        counter++;
    }

    /**
     * Re-rolls font and gradient, then picks one hit's web-format URL. On an empty list nextInt(0)
     * throws and the catch keeps the previous URL, while the font and gradient have already
     * changed.
     */
    public void randomPixaImage(List<Hit> images) {
        if (isLocked())
            return;

        Random r = new Random();
        this.fontId = CustomTextViewDataNew.fonts[r.nextInt(CustomTextViewDataNew.fonts.length)];
        this.gradentId = r.nextInt(CustomTextViewDataNew.gradients.size());

        try {
            this.pixaBackground = images.get(r.nextInt(images.size())).getWebformatURL();
        } catch (Exception e) {

        }
    }

    public void randomize() {
        if (isLocked())
            return;

        Random r = new Random();

        this.fontId = CustomTextViewDataNew.fonts[r.nextInt(CustomTextViewDataNew.fonts.length)];
        this.gradentId = r.nextInt(CustomTextViewDataNew.gradients.size());

        // Takes the adapter's shared selection when one exists; unlike setCategory it leaves
        // pixaBackground unchanged.
        if (TextCategoryAdapter.mSelectedCategory != null) {
            this.category = TextCategoryAdapter.mSelectedCategory;
        }

        if (this.category.isEmpty()) {
            this.backgroundImageId = 0;
        } else {
            // The index lies in 0 to getNumberOfImages() minus one, e.g. 0 to 4 for a category
            // with five images.
            this.backgroundImageId = r.nextInt(this.category.getNumberOfImages());
        }
    }

    public void setText(String text) {
        if (isLocked())
            return;
        this.text = text;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setCategory(Category category) {
        if (isLocked())
            return;
        Random r = new Random();
        this.category = category;
        // Only a category whose id equals "8", ignoring case, keeps the current web image URL; any
        // other category clears it.
        if (!this.category.getId().equalsIgnoreCase("8")){
            this.pixaBackground = null;
        }
        if (category.isEmpty()) {
            this.backgroundImageId = 0;
        } else {
            this.backgroundImageId = r.nextInt(this.category.getNumberOfImages());
        }
    }
}
