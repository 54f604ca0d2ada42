// Stand-in for WhatsApp (com.whatsapp) and WhatsApp Business (com.whatsapp.w4b) on the device, for
// the start command and the tests. install() puts both packages into Robolectric's package manager,
// each with its whitelist-check provider (content://<package>.provider.sticker_whitelist_check/
// is_whitelisted?authority=&identifier=, column "result": 1 for a pack it holds; both hold the packs
// added). answer() takes what the app sends to it: on
// com.whatsapp.intent.action.ENABLE_STICKER_PACK (sent as it is or through a chooser; extras
// sticker_pack_id, sticker_pack_authority, sticker_pack_name) it reads the pack through the app's
// sticker provider (metadata/<id>, stickers/<id>, the tray and every sticker file under
// stickers_asset/<id>/) and keeps it when it has a name, a tray image of at most 50 KB and 3 to 30
// stickers, each file at most 100 KB (500 KB in an animated pack): RESULT_OK; otherwise
// RESULT_CANCELED with the reason in "validation_error".
package whatsapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.text.TextUtils;

import org.robolectric.Robolectric;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class WhatsApp {
    public static final String PACKAGE = "com.whatsapp";
    public static final String ENABLE_STICKER_PACK = "com.whatsapp.intent.action.ENABLE_STICKER_PACK";
    /** The packs added, as "authority/identifier". */
    private static final Set<String> packs = ConcurrentHashMap.newKeySet();

    /** Installs WhatsApp and WhatsApp Business, holding no pack yet; a pack added is held by both. */
    public static void install(Context context) {
        packs.clear();
        for (String name : new String[]{PACKAGE, PACKAGE + ".w4b"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = name;
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = name;
            ProviderInfo provider = new ProviderInfo();
            provider.authority = name + ".provider.sticker_whitelist_check";
            provider.name = WhitelistCheck.class.getName();
            provider.packageName = name;
            provider.applicationInfo = info.applicationInfo;
            provider.exported = true;
            info.providers = new ProviderInfo[]{provider};
            shadowOf(context.getPackageManager()).installPackage(info);
            Robolectric.buildContentProvider(WhitelistCheck.class).create(provider);
        }
    }

    public static boolean has(String authority, String identifier) {
        return packs.contains(authority + "/" + identifier);
    }

    /**
     * Answers an intent the caller started for a result: null when it is not WhatsApp's, else
     * "RESULT_OK" or the validation error it returned.
     */
    public static String answer(Activity caller, Intent sent) {
        Intent intent = Intent.ACTION_CHOOSER.equals(sent.getAction()) ? sent.getParcelableExtra(Intent.EXTRA_INTENT) : sent;
        if (intent == null || !ENABLE_STICKER_PACK.equals(intent.getAction())) return null;
        String authority = intent.getStringExtra("sticker_pack_authority");
        String identifier = intent.getStringExtra("sticker_pack_id");
        String error = validate(caller.getContentResolver(), authority, identifier);
        if (error == null) {
            packs.add(authority + "/" + identifier);
            shadowOf(caller).receiveResult(sent, Activity.RESULT_OK, null);
            return "RESULT_OK";
        }
        shadowOf(caller).receiveResult(sent, Activity.RESULT_CANCELED, new Intent().putExtra("validation_error", error));
        return error;
    }

    /** Null when the pack is fine, else what is wrong with it. */
    static String validate(ContentResolver resolver, String authority, String identifier) {
        if (TextUtils.isEmpty(authority) || TextUtils.isEmpty(identifier)) return "sticker pack authority or identifier is missing";
        Uri base = new Uri.Builder().scheme(ContentResolver.SCHEME_CONTENT).authority(authority).build();
        String tray;
        boolean animated;
        List<String> files = new ArrayList<>();
        try (Cursor pack = resolver.query(base.buildUpon().appendPath("metadata").appendPath(identifier).build(), null, null, null, null)) {
            if (pack == null || !pack.moveToFirst()) return "sticker pack not found: " + identifier;
            if (TextUtils.isEmpty(pack.getString(pack.getColumnIndexOrThrow("sticker_pack_name")))) return "sticker pack name is empty";
            tray = pack.getString(pack.getColumnIndexOrThrow("sticker_pack_icon"));
            animated = pack.getInt(pack.getColumnIndexOrThrow("animated_sticker_pack")) == 1;
        } catch (Exception e) {
            return "cannot read sticker pack: " + e;
        }
        try (Cursor stickers = resolver.query(base.buildUpon().appendPath("stickers").appendPath(identifier).build(), null, null, null, null)) {
            while (stickers != null && stickers.moveToNext()) {
                files.add(stickers.getString(stickers.getColumnIndexOrThrow("sticker_file_name")));
            }
        } catch (Exception e) {
            return "cannot read stickers: " + e;
        }
        if (TextUtils.isEmpty(tray)) return "tray image is missing";
        long traySize = size(resolver, base, identifier, tray);
        if (traySize <= 0 || traySize > 50 * 1024) return "tray image " + tray + " is missing or over 50 KB";
        if (files.size() < 3 || files.size() > 30) return "sticker pack has " + files.size() + " stickers, it needs 3 to 30";
        for (String file : files) {
            long size = size(resolver, base, identifier, file);
            if (size <= 0 || size > (animated ? 500 : 100) * 1024) return "sticker " + file + " is missing or too large";
        }
        return null;
    }

    /** The byte count of a file of the pack, -1 when it can't be read. */
    private static long size(ContentResolver resolver, Uri base, String identifier, String file) {
        try (InputStream in = resolver.openInputStream(base.buildUpon().appendPath("stickers_asset").appendPath(identifier).appendPath(file).build())) {
            long size = 0;
            for (int read; (read = in.read(new byte[8192])) != -1; ) size += read;
            return size;
        } catch (Exception e) {
            return -1;
        }
    }

    /** WhatsApp's whitelist-check provider. */
    public static class WhitelistCheck extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"result"});
            cursor.addRow(new Object[]{has(uri.getQueryParameter("authority"), uri.getQueryParameter("identifier")) ? 1 : 0});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
