/*
 * Describes one sticker pack being built on the device. It is stored as a Room row in table
 * sticker_make and passed between components as a Parcelable. The add methods append Sticker
 * entries whose file names come from the running counter stickersAddedIndex. The tray methods
 * write or convert an icon and keep its location in trayImageUri. writeToParcel and the Parcel
 * constructor must stay in step field by field, and both carry the counter so numbering continues
 * after a round trip.
 */
package lorvalin.whatstickerapp;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.net.Uri;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.MediaStore;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import lorvalin.whatstickerapp.makesticker.ImageProcess;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

@Entity(tableName = "sticker_make")
public class StickerPackMaker implements Parcelable {
    /**
     * The Room key, so two packs with the same identifier can't both be stored. addSticker also
     * passes it to the WebP conversion.
     */
    @PrimaryKey
    @NonNull
    public String identifier;
    public String name;
    public String publisher;
    public String trayImageFile,trayImageUri;
    public String publisherEmail;

    public boolean isWhitelisted;
    public String publisherWebsite;

    public boolean getIsWhite() {
        return isWhitelisted;
    }

    public String privacyPolicyWebsite;
    public String licenseAgreementWebsite;
    public String imageDataVersion;
    public String androidPlayStoreLink,iosAppStoreLink;

    public List<Sticker> stickers;
    /**
     * Not written to the parcel, so a parcelled copy starts with null here.
     */
    public List<String> stickersString;
    public boolean avoidCache,isAnimated;
    public long totalSize;

    /**
     * Written to the parcel, so a copy rebuilt from a Parcel goes on counting where it stopped.
     */
    public int stickersAddedIndex=0;



    public String getIdentifier() {
        return identifier;
    }

    public String getIosAppStoreLink() {
        return iosAppStoreLink;
    }

    public void setIosAppStoreLink(String iosAppStoreLink) {
        this.iosAppStoreLink = iosAppStoreLink;
    }

    public StickerPackMaker(String identifier, String name, String publisher, String publisherEmail,
                            String publisherWebsite, String privacyPolicyWebsite,
                            String licenseAgreementWebsite,
                            String androidPlayStoreLink,boolean isAnimated) {
        this.identifier = identifier;
        this.name = name;
        this.publisher = publisher;
        this.trayImageFile = "trayimage"; // default name of tray image.
        this.publisherEmail = publisherEmail;
        this.publisherWebsite = publisherWebsite;
        this.privacyPolicyWebsite = privacyPolicyWebsite;
        this.licenseAgreementWebsite = licenseAgreementWebsite;
        this.stickers = new ArrayList<>();
        this.androidPlayStoreLink = androidPlayStoreLink;
        this.iosAppStoreLink="https://itunes.apple.com/app/myapp/idAPP_STORE_ID";

        this.avoidCache = false;
        this.isAnimated=isAnimated;


    }

    /**
     * Stores the Uri text as is, with no conversion. For example, with the counter at 2 a picked
     * image is named "2", while "tempgm1" keeps "tempgm1". The counter still moves to 3 in both
     * cases, so the next real sticker is "3".
     */
    public void addMySticker(Uri png){
        String imageFileName = String.valueOf(stickersAddedIndex);

        // placeholder stickers keep their marker name as file name
        String placeholder1="tempgm1",placeholder2="tempgm2",placeholderAnimated="tempani";
        if (png.toString().equals(placeholder1) || png.toString().equals(placeholder2) || png.toString().equals(placeholderAnimated)){
            imageFileName=png.toString();
        }


        Sticker sticker = new Sticker(imageFileName, png.toString(), new ArrayList<String>());
        stickers.add(sticker);
        stickersAddedIndex++;
    }

    public void addSticker(Uri png, Context context) {
        String imageFileName = String.valueOf(stickersAddedIndex);

        // The sticker keeps whatever string the conversion returns as its uri, and the counter
        // advances whatever the result is.
        String result=ImageProcess.convertImageToWebP(png,identifier, imageFileName,context);
            Sticker sticker = new Sticker(imageFileName, result, new ArrayList<String>());
            stickers.add(sticker);
            stickersAddedIndex++;

    }

    /**
     * The animated path skips conversion and names the file from the counter even for marker
     * strings, unlike addMySticker.
     */
    public void addStickerAni(Uri png) {
        String imageFileName = String.valueOf(stickersAddedIndex);
        Sticker sticker = new Sticker(imageFileName, png.toString(), new ArrayList<String>());
        stickers.add(sticker);
        stickersAddedIndex++;
    }


    public void addTrayImage(Context context,String id,Uri trayImage){
        // Keyed by the id argument, not the identifier field, under the fixed name "trayImage".
        trayImageUri = ImageProcess.convertIconTrayToWebP(trayImage,id, "trayImage",context);
    }



    public boolean setTrayImageFile(Uri imageURi, String imagePath, Context context) {
        Bitmap trayImage = null;
        try {
            // Below Android 9 (API 28), ImageDecoder is unavailable, so the older MediaStore
            // decoder is used there.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                trayImage = MediaStore.Images.Media.getBitmap(context.getContentResolver(), imageURi);
            } else {
                ImageDecoder.Source source = ImageDecoder.createSource(context.getContentResolver(), imageURi);
                trayImage = ImageDecoder.decodeBitmap(source);
            }
            FileOutputStream out = new FileOutputStream(imagePath);
            // The icon is scaled to 96×96 whatever the source shape, so a non-square image is
            // stretched. It is then saved as WebP at quality 75.
            Bitmap resizedBitmap = Bitmap.createScaledBitmap(trayImage, 96, 96, true);
            resizedBitmap.compress(Bitmap.CompressFormat.WEBP, 75, out);
            out.close();

            // trayImageUri changes only when the file is found after writing; on any exception it
            // keeps its old value and false is returned.
            if (new File(imagePath).exists()) {
                trayImageUri = new File(imagePath).toURI().toString();
                return true;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return false;
    }

    /**
     * Same output as the Uri variant but at WebP quality 70, and the scaled bitmap is recycled
     * once written.
     */
    public boolean setTrayImageFile(Bitmap resizedBitmap, String imagePath) {
        try {
            FileOutputStream out = new FileOutputStream(imagePath);
            resizedBitmap = Bitmap.createScaledBitmap(resizedBitmap, 96, 96, true);
            resizedBitmap.compress(Bitmap.CompressFormat.WEBP, 70, out);
            out.flush();
            out.close();
            resizedBitmap.recycle();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } catch (Throwable e) {
            e.printStackTrace();
            return false;
        }
        if (new File(imagePath).exists()) {

            // File.toURI produces a file: URI string, the form deleteSticker later parses back
            // into a path.
            trayImageUri=new File(imagePath).toURI().toString();
            return true;
        }
        return false;
    }

    public String getTrayImageUri() {
        return trayImageUri;
    }

    /**
     * Used by Android and by Sticker lists to rebuild packs from a Parcel; newArray only allocates
     * empty slots.
     */
    public static final Parcelable.Creator<StickerPackMaker> CREATOR = new Parcelable.Creator<StickerPackMaker>() {
        @Override
        public StickerPackMaker createFromParcel(Parcel in) {
            return new StickerPackMaker(in);
        }

        @Override
        public StickerPackMaker[] newArray(int size) {
            return new StickerPackMaker[size];
        }
    };

    /**
     * Must read fields in exactly the order writeToParcel writes them. stickersString, avoidCache
     * and imageDataVersion are not parcelled and come back null or false.
     */
    @Ignore
    public StickerPackMaker(Parcel in) {
        identifier = in.readString();
        name = in.readString();
        publisher = in.readString();
        trayImageFile = in.readString();
        publisherEmail = in.readString();
        publisherWebsite = in.readString();
        privacyPolicyWebsite = in.readString();
        licenseAgreementWebsite = in.readString();
        iosAppStoreLink = in.readString();
        // Needs Sticker.CREATOR, so Sticker must read back exactly what its own writeToParcel
        // wrote.
        stickers = in.createTypedArrayList(Sticker.CREATOR);
        totalSize = in.readLong();
        androidPlayStoreLink = in.readString();
        // Booleans travel as one byte each, where any non-zero value means true.
        isWhitelisted = in.readByte() != 0;
        isAnimated = in.readByte() != 0;
        trayImageUri = in.readString();
        stickersAddedIndex = in.readInt();

    }


    public String getTrayImageFile() {
        return trayImageFile;
    }

    /**
     * Keeps the given list itself rather than a copy, so later changes by the caller show up here.
     */
    void setStickers(List<Sticker> stickers) {
        this.stickers = stickers;
    }

    void setStickersString(List<String> stickers) {
        this.stickersString = stickers;
    }

    public void setAndroidPlayStoreLink(String androidPlayStoreLink) {
        this.androidPlayStoreLink = androidPlayStoreLink;
    }

    public void deleteSticker(Sticker sticker) {
        // Deletes the file the stored file: URI names before dropping the sticker from the list.
        File file = new File(Uri.parse(sticker.getUri()).getPath());
        file.delete();
        // Removal uses Sticker equality. The file delete result is ignored, so a missing file
        // still lets the entry be dropped.
        this.stickers.remove(sticker);
    }
    public Sticker getSticker(int position){
        return stickers.get(position);
    }

    public List<Sticker> getStickers(){
        return stickers;
    }

    public List<String> getStickersString(){
        return stickersString;
    }

    /**
     * Compares the decimal text of id with each file name and returns the first match, or null.
     * Marker-named stickers such as "tempgm1" never match.
     */
    public Sticker getStickerById(int id) {
        for (Sticker sticker : stickers) {
            if (sticker.getImageFileName().equals(String.valueOf(id))) {
                return sticker;
            }
        }
        return null;
    }

    public void setIsWhite(boolean isWhite) {
        this.isWhitelisted =isWhite;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.identifier);
        parcel.writeString(this.name);
        parcel.writeString(this.publisher);
        parcel.writeString(this.trayImageFile);
        parcel.writeString(this.publisherEmail);
        parcel.writeString(this.publisherWebsite);
        parcel.writeString(this.privacyPolicyWebsite);
        parcel.writeString(this.licenseAgreementWebsite);
        parcel.writeString(this.iosAppStoreLink);
        parcel.writeTypedList(this.stickers);
        parcel.writeLong(this.totalSize);
        parcel.writeString(this.androidPlayStoreLink);
        parcel.writeByte((byte) (isWhitelisted ? 1 : 0));
        parcel.writeByte((byte) (isAnimated ? 1 : 0));
        parcel.writeString(this.trayImageUri);
        parcel.writeInt(this.stickersAddedIndex);
    }
}
