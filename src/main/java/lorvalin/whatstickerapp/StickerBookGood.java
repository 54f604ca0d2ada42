package lorvalin.whatstickerapp;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Environment;

import lorvalin.whatstickerapp.roomdb.MainDatabase;

import java.io.File;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

/**
 * The packs the user made (table sticker_make), kept in one list for the process, and lookups of
 * server packs, phone stickers and placeholder sticker URIs.
 */
public class StickerBookGood {
    private static final List<StickerPackMaker> listStickersLocal = new ArrayList<>();
    /** WhatsApp's sticker folders below Android 11, where they can be read as files. */
    private static final String[] STICKER_FOLDERS = {
            "/WhatsApp/Media/WhatsApp Stickers",
            "/Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Stickers",
            "/WhatsApp Business/Media/WhatsApp Business Stickers",
            "/Android/media/com.whatsapp.w4b/WhatsApp Business/Media/WhatsApp Business Stickers"};

    /**
     * The SHA-1 of the app's signing certificate in hex, which identifies the app to the sticker
     * server; "" when the package has none.
     */
    @SuppressWarnings("deprecation")
    public static String getCertiFromLocal(Context context) {
        try {
            Signature[] signatures = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            if (signatures == null || signatures.length == 0) return "";
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(signatures[0].toByteArray())) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /** Reloads the made packs from the database into the shared list. */
    public static void initLocal(Context context) {
        List<StickerPackMaker> packs = MainDatabase.getInstance(context).getAppDatabase().daoStickerRoom().fetchAllStickersMaker();
        synchronized (listStickersLocal) {
            listStickersLocal.clear();
            listStickersLocal.addAll(packs);
        }
    }

    /** The shared list itself: callers add to it and see every reload. */
    public static List<StickerPackMaker> getListStickersLocal() {
        return listStickersLocal;
    }

    /** A made pack by identifier, reloading from the database once if the list lacks it; null if none. */
    public static StickerPackMaker getStickerPackByIdLocal(String identifier, Context context) {
        StickerPackMaker pack = findLocal(identifier);
        if (pack == null) {
            initLocal(context);
            pack = findLocal(identifier);
        }
        return pack;
    }

    private static StickerPackMaker findLocal(String identifier) {
        synchronized (listStickersLocal) {
            for (StickerPackMaker pack : listStickersLocal) {
                if (pack.identifier.equals(identifier)) return pack;
            }
        }
        return null;
    }

    /** Drops a made pack from the shared list (the database row is deleted by the caller). */
    public static void deleteStickerPackUsingId(String identifier, Context context) {
        synchronized (listStickersLocal) {
            listStickersLocal.remove(findLocal(identifier));
        }
    }

    /** A stored server pack (table sticker_good), or null. */
    public static StickerPackGood getStickerPackById(String identifier, Context context) {
        return MainDatabase.getInstance(context).getAppDatabase().daoStickerRoom().getStickerPack(identifier);
    }

    /** The sticker files in WhatsApp's sticker folders (below Android 11). */
    public static List<AllStickerModelClass> getDataStickers(Context context) {
        List<AllStickerModelClass> stickers = new ArrayList<>();
        for (String folder : STICKER_FOLDERS) {
            File[] files = new File(Environment.getExternalStorageDirectory() + folder).listFiles();
            if (files == null) continue;
            for (File file : files) {
                if (!file.isFile() || file.getName().contains(".nomedia")) continue;
                AllStickerModelClass sticker = new AllStickerModelClass();
                sticker.setName(context.getString(R.string.app_name));
                sticker.setStickerUri(Uri.fromFile(file));
                sticker.setPath(file.getAbsolutePath());
                sticker.setFilename(file.getName());
                stickers.add(sticker);
            }
        }
        return stickers;
    }

    /**
     * The URI under which the local sticker provider serves a placeholder sticker (tempgm1,
     * tempgm2, tempani) of a pack: content://AUTHORITYLOCAL/stickers_asset/packId/fileName.
     */
    public static Uri getGmstStickerAssetUri(String fileName, String packId) {
        return new Uri.Builder().scheme(ContentResolver.SCHEME_CONTENT)
                .authority(BuildConfig.CONTENT_PROVIDER_AUTHORITYLOCAL)
                .appendPath("stickers_asset").appendPath(packId).appendPath(fileName).build();
    }
}
