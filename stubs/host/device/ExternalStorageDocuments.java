// Stand-in for two parts of the device that Robolectric lacks: the system's external-storage
// document provider (authority com.android.externalstorage.documents, root "primary", document ids
// "primary:<path below external storage>") over Robolectric's external storage folder, and the
// system folder picker's answer to ACTION_OPEN_DOCUMENT_TREE. It serves the DocumentsContract
// shapes that DocumentFile.fromTreeUri/fromSingleUri, listFiles, getName, getType, lastModified,
// length, canRead and ContentResolver.openInputStream use, for any folder of external storage.
// install() sets it up (with the primary volume whose createOpenDocumentTreeIntent() the app reads),
// fill() copies a folder tree into external storage, treeUri() is the URI the picker gives for a
// folder, answer() is the picker's result for a request.
package device;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.os.Process;
import android.os.storage.StorageManager;
import android.provider.DocumentsContract;
import android.provider.DocumentsContract.Document;
import android.webkit.MimeTypeMap;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.StorageVolumeBuilder;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.List;
import java.util.stream.Stream;

public class ExternalStorageDocuments extends ContentProvider {
    public static final String AUTHORITY = DocumentsContract.EXTERNAL_STORAGE_PROVIDER_AUTHORITY;
    private static final String ROOT = "primary";
    private static final String[] DOCUMENT_COLUMNS = {Document.COLUMN_DOCUMENT_ID, Document.COLUMN_DISPLAY_NAME,
            Document.COLUMN_MIME_TYPE, Document.COLUMN_LAST_MODIFIED, Document.COLUMN_SIZE, Document.COLUMN_FLAGS};

    /** Registers the provider and the primary (emulated) storage volume; call once per test or run. */
    public static void install() {
        Robolectric.setupContentProvider(ExternalStorageDocuments.class, AUTHORITY);
        StorageManager storage = RuntimeEnvironment.getApplication().getSystemService(StorageManager.class);
        shadowOf(storage).addStorageVolume(new StorageVolumeBuilder("emulated;0", Environment.getExternalStorageDirectory(),
                "Internal shared storage", Process.myUserHandle(), Environment.MEDIA_MOUNTED)
                .setIsPrimary(true).setIsEmulated(true).build());
    }

    /** Copies the files of a folder tree (e.g. stubs/host/device/storage) into external storage. */
    public static void fill(File from) throws IOException {
        Path to = Environment.getExternalStorageDirectory().toPath();
        try (Stream<Path> files = Files.walk(from.toPath())) {
            for (Path file : (Iterable<Path>) files::iterator) {
                Path target = to.resolve(from.toPath().relativize(file).toString());
                if (Files.isDirectory(file)) {
                    Files.createDirectories(target);
                } else {
                    Files.copy(file, target, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    /** The tree URI the picker gives when the user picks this folder (a path below external storage). */
    public static Uri treeUri(String folder) {
        return DocumentsContract.buildTreeDocumentUri(AUTHORITY, ROOT + ":" + folder);
    }

    /**
     * The picker's result for an ACTION_OPEN_DOCUMENT_TREE request: the user picks the folder it
     * opens at (EXTRA_INITIAL_URI, a document URI of this provider), with the grants asked for; null
     * (cancelled) when that folder does not exist.
     */
    public static Intent answer(Intent request) {
        Uri initial = request.getParcelableExtra(DocumentsContract.EXTRA_INITIAL_URI);
        if (initial == null || !AUTHORITY.equals(initial.getAuthority()) || initial.getPathSegments().size() < 2) return null;
        String documentId = initial.getPathSegments().get(1);
        if (!documentId.startsWith(ROOT + ":") || !file(documentId).isDirectory()) return null;
        return new Intent().setData(treeUri(documentId.substring(ROOT.length() + 1)))
                .addFlags(request.getFlags() & (Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                        | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
    }

    private static File file(String documentId) {
        return new File(Environment.getExternalStorageDirectory(), documentId.substring(documentId.indexOf(':') + 1));
    }

    private static void addRow(MatrixCursor cursor, String documentId, File file) {
        String name = file.getName();
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(name.lastIndexOf('.') + 1).toLowerCase());
        cursor.newRow()
                .add(Document.COLUMN_DOCUMENT_ID, documentId)
                .add(Document.COLUMN_DISPLAY_NAME, file.getName())
                .add(Document.COLUMN_MIME_TYPE, file.isDirectory() ? Document.MIME_TYPE_DIR : type == null ? "application/octet-stream" : type)
                .add(Document.COLUMN_LAST_MODIFIED, file.lastModified())
                .add(Document.COLUMN_SIZE, file.length())
                .add(Document.COLUMN_FLAGS, 0);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    /**
     * document/<id> and tree/<tree id>/document/<id> give the document's row; with /children after
     * them, the rows of the folder's files. No row (null) for a document that does not exist.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        List<String> path = uri.getPathSegments();
        String documentId = path.get(path.size() > 3 ? 3 : 1);
        File file = file(documentId);
        if (!documentId.startsWith(ROOT + ":") || !file.exists()) return null;
        MatrixCursor cursor = new MatrixCursor(projection != null ? projection : DOCUMENT_COLUMNS);
        if (!path.get(path.size() - 1).equals("children")) {
            addRow(cursor, documentId, file);
        } else if (file.isDirectory()) {
            String prefix = documentId.endsWith(":") ? documentId : documentId + "/";
            for (File child : file.listFiles()) addRow(cursor, prefix + child.getName(), child);
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        try (Cursor cursor = query(uri, new String[]{Document.COLUMN_MIME_TYPE}, null, null, null)) {
            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        List<String> path = uri.getPathSegments();
        return ParcelFileDescriptor.open(file(path.get(path.size() - 1)), ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }
}
