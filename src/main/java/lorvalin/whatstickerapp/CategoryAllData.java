/*
 * Holds one category: its id, name, two images, an icon path, an animated flag kept as a string,
 * an emoji list and its sub-categories. The isAd flag and the nativeAd field let the same type
 * stand for a native ad entry, so one list of this type can hold both ads and categories. The only
 * constructor takes that ad flag.
 */
package lorvalin.whatstickerapp;

import com.google.android.gms.ads.nativead.NativeAd;

import java.util.ArrayList;
import java.util.List;

public class CategoryAllData {
    public String category_id;
    public String category_name;
    public String category_image;
    public String category_image2;
    public String is_animated;
    /**
     * emoji is the only private field; it is reached through getEmoji and setEmoji and stays null
     * until set.
     */
    private ArrayList<String> emoji;
    public String category_icon_path;
    public List<ModelSubCategory> sub_categories;
    /**
     * The false initializer is always overwritten by the constructor argument.
     */
    public boolean isAd = false;
    public NativeAd nativeAd;

    public String getCategory_image2() {
        return category_image2;
    }

    public void setCategory_image2(String category_image2) {
        this.category_image2 = category_image2;
    }

    public String getIs_animated() {
        return is_animated;
    }

    public boolean isAd() {
        return isAd;
    }

    public ArrayList<String> getEmoji() {
        return emoji;
    }

    public void setEmoji(ArrayList<String> emoji) {
        this.emoji = emoji;
    }

    public void setAd(boolean ad) {
        isAd = ad;
    }

    /**
     * No no-argument constructor is declared, so every instance is created with an explicit ad
     * flag.
     */
    public CategoryAllData(boolean isAd) {
        this.isAd = isAd;
    }

    public void setIs_animated(String is_animated) {
        this.is_animated = is_animated;
    }

    public NativeAd getNativeAd() {
        return nativeAd;
    }

    public void setNativeAd(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public String getCategory_image() {
        return category_image;
    }

    public void setCategory_image(String category_image) {
        this.category_image = category_image;
    }

    public String getCategory_icon_path() {
        return category_icon_path;
    }

    public void setCategory_icon_path(String category_icon_path) {
        this.category_icon_path = category_icon_path;
    }

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public List<ModelSubCategory> getSub_categories() {
        return sub_categories;
    }

    public void setSub_categories(List<ModelSubCategory> sub_categories) {
        this.sub_categories = sub_categories;
    }
}
