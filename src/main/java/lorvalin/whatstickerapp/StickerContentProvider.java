/*
 * Registers the same four URI patterns under both authorities and answers each request by reading
 * that authority's packs from Room again on every call, with nothing cached between calls. query
 * builds MatrixCursors of pack rows or sticker rows. openAssetFile resolves a file name to a
 * placeholder copied into the cache dir, to the pack's tray URI or to a sticker's URI, then opens
 * that file read-only. insert, delete and update throw, so callers can only read.
 */
package lorvalin.whatstickerapp;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import com.google.gson.Gson;

import lorvalin.whatstickerapp.helper.ImageProcessGood;
import lorvalin.whatstickerapp.roomdb.DaoStickerRoom;
import lorvalin.whatstickerapp.roomdb.MainDatabase;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The sticker packs WhatsApp reads, after its content-provider contract for third-party sticker
 * apps: metadata (every pack), metadata/<id>, stickers/<id> and the files
 * stickers_asset/<id>/<file name> (the stickers and the tray, sticker_pack_icon). Under
 * CONTENT_PROVIDER_AUTHORITYLOCAL it serves the packs the user made (sticker_make), under
 * CONTENT_PROVIDER_AUTHORITYFIRST the packs stored from the server (sticker_good). The placeholders
 * packs are padded with are served from the app's assets under any pack.
 */
public class StickerContentProvider extends ContentProvider {
    /**
     * These names are served from assets/placeholder/<name>.webp whatever pack the URI names, and
     * they are checked before the pack's own files, so a stored sticker with one of these names is
     * never served.
     */
    private static final List<String> PLACEHOLDERS = Arrays.asList("tempgm1", "tempgm2", "tempani", "magics1", "magics2");
    /**
     * The column order must match the order of the values in query's metadata addRow.
     */
    private static final String[] PACK_COLUMNS = {"sticker_pack_identifier", "sticker_pack_name",
            "sticker_pack_publisher", "sticker_pack_icon", "android_play_store_link", "ios_app_download_link",
            "sticker_pack_publisher_email", "sticker_pack_publisher_website", "sticker_pack_privacy_policy_website",
            "sticker_pack_license_agreement_website", "image_data_version", "whatsapp_will_not_cache_stickers",
            "animated_sticker_pack"};
    private static final String[] STICKER_COLUMNS = {"sticker_file_name", "sticker_emoji"};
    private static final int METADATA = 1, METADATA_SINGLE_PACK = 2, STICKERS = 3, STICKERS_ASSET = 4;
    private final UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);

    @Override
    public boolean onCreate() {
        // Both authorities share the same patterns; which table is read is decided later from
        // uri.getAuthority().
        for (String authority : new String[]{BuildConfig.CONTENT_PROVIDER_AUTHORITYLOCAL, BuildConfig.CONTENT_PROVIDER_AUTHORITYFIRST}) {
            matcher.addURI(authority, "metadata", METADATA);
            // "*" matches exactly one segment, so metadata/<id> matches here but metadata/<id>/x
            // does not.
            matcher.addURI(authority, "metadata/*", METADATA_SINGLE_PACK);
            matcher.addURI(authority, "stickers/*", STICKERS);
            matcher.addURI(authority, "stickers_asset/*/*", STICKERS_ASSET);
        }
        return true;
    }

    /** The packs of the URI's authority; a made pack is read into a StickerPackGood (same fields). */
    private List<StickerPackGood> packs(Uri uri) {
        DaoStickerRoom dao = MainDatabase.getInstance(getContext()).getAppDatabase().daoStickerRoom();
        // Only the FIRST authority reads sticker_good; any other matched authority, which means
        // the LOCAL one, reads sticker_make.
        if (BuildConfig.CONTENT_PROVIDER_AUTHORITYFIRST.equals(uri.getAuthority())) {
            return dao.fetchAllStickers();
        }
        Gson gson = new Gson();
        List<StickerPackGood> packs = new ArrayList<>();
        for (StickerPackMaker pack : dao.fetchAllStickersMaker()) {
            // The JSON round trip copies fields by name: a field StickerPackGood lacks is dropped,
            // and one the maker lacks keeps its default.
            packs.add(gson.fromJson(gson.toJson(pack), StickerPackGood.class));
        }
        return packs;
    }

    private StickerPackGood pack(Uri uri, String identifier) {
        for (StickerPackGood pack : packs(uri)) {
            // A linear scan of a freshly loaded list; returns null when no identifier matches.
            if (pack.identifier.equals(identifier)) return pack;
        }
        return null;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        int match = matcher.match(uri);
        if (match == STICKERS) {
            MatrixCursor cursor = new MatrixCursor(STICKER_COLUMNS);
            // An unknown pack, or a pack with no sticker list, gives an empty cursor rather than
            // an error.
            StickerPackGood pack = pack(uri, uri.getLastPathSegment());
            if (pack != null && pack.getStickers() != null) {
                for (Sticker sticker : pack.getStickers()) {
                    // Emojis are joined with commas, so [a, b] gives "a,b"; a null list gives an
                    // empty string.
                    cursor.addRow(new Object[]{sticker.getImageFileName(), sticker.emojis == null ? "" : TextUtils.join(",", sticker.emojis)});
                }
            }
            return cursor;
        }
        // Any other code, including NO_MATCH and STICKERS_ASSET, is rejected here.
        if (match != METADATA && match != METADATA_SINGLE_PACK) {
            throw new IllegalArgumentException("Unknown URI: " + uri);
        }
        MatrixCursor cursor = new MatrixCursor(PACK_COLUMNS);
        for (StickerPackGood pack : packs(uri)) {
            // For metadata/<id> only the matching pack is kept, so an unknown id gives an empty
            // cursor.
            if (match == METADATA_SINGLE_PACK && !pack.identifier.equals(uri.getLastPathSegment())) continue;
            // Values follow PACK_COLUMNS; booleans become 1 or 0, and the icon column holds
            // trayImageFile, the name openAssetFile later matches for the tray.
            cursor.addRow(new Object[]{pack.identifier, pack.name, pack.publisher, pack.trayImageFile,
                    pack.androidPlayStoreLink, pack.iosAppStoreLink, pack.publisherEmail, pack.publisherWebsite,
                    pack.privacyPolicyWebsite, pack.licenseAgreementWebsite, pack.imageDataVersion,
                    pack.avoidCache ? 1 : 0, pack.isAnimated ? 1 : 0});
        }
        return cursor;
    }

    /** A sticker, the tray or a placeholder; a stored file is named by a file: URI or a path. */
    @Override
    public AssetFileDescriptor openAssetFile(Uri uri, String mode) throws FileNotFoundException {
        if (matcher.match(uri) != STICKERS_ASSET) throw new FileNotFoundException("Unknown URI: " + uri);
        // The segments are stickers_asset, the pack id and the file name, so index 2 is the file
        // and index 1 the pack.
        String fileName = uri.getPathSegments().get(2);
        StickerPackGood pack = pack(uri, uri.getPathSegments().get(1));
        String path = null;
        if (PLACEHOLDERS.contains(fileName)) {
            // copied out of the assets once, so that it opens as a file
            path = getContext().getCacheDir() + "/placeholder-" + fileName + ".webp";
            try (InputStream in = getContext().getAssets().open("placeholder/" + fileName + ".webp")) {
                // The asset is opened on every call but copied only when the cache file is absent,
                // so an existing copy is reused as it is.
                if (!new File(path).exists()) ImageProcessGood.writeStream(in, path);
            } catch (Exception e) {
                // Any failure while opening or copying becomes FileNotFoundException, the only
                // checked exception this method declares.
                throw new FileNotFoundException(e.toString());
            }
        } else if (pack != null && fileName.equals(pack.trayImageFile)) {
            path = pack.trayImageUri;
        } else if (pack != null && pack.getStickers() != null) {
            for (Sticker sticker : pack.getStickers()) {
                // There is no break, so when file names repeat the last match wins.
                if (fileName.equals(sticker.getImageFileName())) path = sticker.getUri();
            }
        }
        if (path == null) throw new FileNotFoundException("No file " + uri);
        File file = new File(path.startsWith("file:") ? Uri.parse(path).getPath() : path);
        // An offset of 0 with UNKNOWN_LENGTH exposes the whole file.
        return new AssetFileDescriptor(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY), 0, AssetFileDescriptor.UNKNOWN_LENGTH);
    }

    @Override
    public String getType(Uri uri) {
        switch (matcher.match(uri)) {
            case METADATA:
                return "vnd.android.cursor.dir/vnd." + uri.getAuthority() + ".metadata";
            case METADATA_SINGLE_PACK:
                return "vnd.android.cursor.item/vnd." + uri.getAuthority() + ".metadata";
            case STICKERS:
                return "vnd.android.cursor.dir/vnd." + uri.getAuthority() + ".stickers";
            case STICKERS_ASSET:
                // Any asset not ending in .png is typed image/webp, the placeholders included.
                return uri.getLastPathSegment().endsWith(".png") ? "image/png" : "image/webp";
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("Not supported");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Not supported");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Not supported");
    }
}
