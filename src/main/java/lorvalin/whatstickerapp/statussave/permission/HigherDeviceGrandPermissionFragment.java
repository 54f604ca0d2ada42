/*
 * Walks the user through storage access in two stages: a button first asks for the runtime
 * write-storage permission and, once it is held, opens the system folder picker aimed at a
 * statuses folder. The button label switches between the two stages in onCreateView and again in
 * onRequestPermissionsResult. When the picker returns, onActivityResult keeps a persistable read
 * grant on the chosen tree and stores its URI string under ExtraHelper.IS_ALLOW_GRAND_PERMISSION,
 * which getDataFromWhatsAppFolder later reads back to list that tree. getData builds filesList
 * from the stored tree on API 30 and up, and from fixed paths under external storage below that.
 */
package lorvalin.whatstickerapp.statussave.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.provider.DocumentsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.documentfile.provider.DocumentFile;
import androidx.fragment.app.Fragment;

import lorvalin.whatstickerapp.R;
import lorvalin.whatstickerapp.helper.PermissionUtils;
import lorvalin.whatstickerapp.statussave.ExtraHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class HigherDeviceGrandPermissionFragment extends Fragment {

    /**
     * Request code that onActivityResult matches to recognise the folder picker's result.
     */
    private static final int OPEN_DOCOMENT_TREE_REQUEST_CODE = 1012;
    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult.
     */
    private static final int MY_PERMISSIONS_REQUEST_WRITE_STORAGE = 123;
    /**
     * Filled only by getData's pre-API-30 branch, either with the merged listing of all four
     * folders (API 24 and up) or with the first folder's listing alone.
     */
    private File[] files;
    private CardView grantpermissionand11;
    /**
     * getData replaces this with a new list on each call, so entries from earlier calls do not
     * pile up.
     */
    ArrayList<String> filesList = new ArrayList<>();
    private TextView create_sticker;

    public static HigherDeviceGrandPermissionFragment newInstance() {
        Bundle bundle = new Bundle();
        HigherDeviceGrandPermissionFragment fragment = new HigherDeviceGrandPermissionFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_higher_grand_permission, parent, false);
        grantpermissionand11 = v.findViewById(R.id.btnGrandPermission);
        create_sticker = v.findViewById(R.id.create_sticker);
        requireActivity().getSharedPreferences("whatsapp_pref", Context.MODE_PRIVATE);
        ExtraHelper.getStringPrefrnce(getActivity(), ExtraHelper.IS_ALLOW_GRAND_PERMISSION);
        // Stage one: while the permission is missing, checkPermission(false) asks for it. Stage
        // two: once it is held, the folder picker opens.
        create_sticker.setOnClickListener(v1 -> {
            if (checkPermission(true)){
                grantAndroid11StorageAccessPermission();
            }else {
                checkPermission(false);
            }
        });

        // checkPermission(true) only reports the state, so building the view never shows a
        // permission prompt.
        if (checkPermission(true)){
            create_sticker.setText("Allow Grand Storage permission");
        }else {
            create_sticker.setText("Allow Storage Permission");
        }


        return v;
    }

    /**
     * Reports whether a package is installed by asking PackageManager for its info with no flags;
     * NameNotFoundException means it is absent.
     */
    private boolean isPackageInstalled(String packageName) {
        try {
            getActivity().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
    public void grantAndroid11StorageAccessPermission() {
        System.out.println("mydhfhsdkfsd 00");
        // The picker opens only when the package is installed; otherwise a short toast is shown.
        if (isPackageInstalled("com.whatsapp")) {
            StorageManager sm = (StorageManager) requireActivity().getSystemService(Context.STORAGE_SERVICE);
            String targetFolder = Environment.getExternalStorageDirectory() + "/WhatsApp/Media/.Statuses";
            // When the folder under Android/media exists, the absolute default path is replaced by
            // a relative path with every '/' percent-encoded as %2F, so it can be appended to a
            // document id.
            if (new File(Environment.getExternalStorageDirectory() + "/Android/media/com.whatsapp/WhatsApp/Media/.Statuses").isDirectory()) {
                targetFolder = "Android%2Fmedia%2Fcom.whatsapp%2FWhatsApp%2FMedia%2F.Statuses";
            }
            Intent intent;
            // On API 29 and up the volume's own picker intent carries a root URI. Rewriting /root/
            // to /document/ and appending %3A (an encoded ':') plus the folder turns it into a
            // document URI. For example, a URI ending /root/X becomes /document/X%3A followed by
            // the folder.
            if (Build.VERSION.SDK_INT >= 29) {
                intent = sm.getPrimaryStorageVolume().createOpenDocumentTreeIntent();
                Uri initialUri = intent.getParcelableExtra(DocumentsContract.EXTRA_INITIAL_URI);
                String uri = initialUri.toString();
                uri = uri.replace("/root/", "/document/");
                String fullUri = uri + "%3A" + targetFolder;
                intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, Uri.parse(fullUri));
                System.out.println("mydhfhsdkfsd " + fullUri);
            } else {
                // Below API 29, a plain tree picker intent is used and the target folder string is
                // parsed directly as its initial URI.
                intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
                intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, Uri.parse(targetFolder));
            }
            // The prefix flag applies the grant to the whole tree. takePersistableUriPermission
            // needs the persistable flag.
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_PREFIX_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
            // The chosen tree comes back through onActivityResult with
            // OPEN_DOCOMENT_TREE_REQUEST_CODE.
            startActivityForResult(intent, OPEN_DOCOMENT_TREE_REQUEST_CODE);
        } else
            Toast.makeText(getActivity(), "WhatsApp not installed",
                    Toast.LENGTH_SHORT).show();
    }
    /**
     * Needs a tree URI already stored by onActivityResult. Returns null when the tree is missing,
     * is not a directory or cannot be read; otherwise it returns the tree's direct children.
     */
    private DocumentFile[] getDataFromWhatsAppFolder() {
        String folderUri = ExtraHelper.getStringPrefrnce(getActivity(), ExtraHelper.IS_ALLOW_GRAND_PERMISSION);
        DocumentFile fromTreeUri = DocumentFile.fromTreeUri(this.requireContext().getApplicationContext(), Uri.parse(folderUri));
        if (fromTreeUri == null || !fromTreeUri.exists()) {
            return null;
        }
        if (!fromTreeUri.isDirectory()) {
            return null;
        }
        if (!fromTreeUri.canRead()) {
            return null;
        }
        return fromTreeUri.listFiles();


    }
    /**
     * With check true this only reports the permission state. With false it also asks for the
     * permission when it is missing. It always returns true when hasMarsallow() is false.
     */
    public boolean checkPermission(boolean check) {
        if (PermissionUtils.hasMarsallow()) {
            if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                if (!check) {
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_WRITE_STORAGE);
                }
                // Returns false even after making a request, because the user's answer arrives
                // later in onRequestPermissionsResult.
                return false;
            }
            return true;
        }
        return true;
    }

    /**
     * When the system says a rationale should be shown, the request waits for the dialog's Yes
     * button. The dialog is cancelable and has no other button, so dismissing it makes no request.
     */
    public void checkAgain() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
            builder.setCancelable(true);
            builder.setTitle("User Permission");
            builder.setMessage("Allow Permission To Access New Features");
            builder.setPositiveButton("Yes", (dialog, which) -> {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_WRITE_STORAGE);
            });
            builder.create().show();
        } else {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_WRITE_STORAGE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == MY_PERMISSIONS_REQUEST_WRITE_STORAGE) {
            // An empty grantResults array counts as denied. Only the first entry is checked
            // because exactly one permission is requested.
            boolean ishasPermission = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
            if (ishasPermission){

                // A denial leaves the label unchanged, so the button keeps offering the first
                // stage.
                create_sticker.setText("Allow Grand Storage permission");

            }

        }
    }

    private ArrayList<String> getData() {

        if (Build.VERSION.SDK_INT >= 30) {
            if (filesList != null) {
                filesList = new ArrayList<>();
            }
            try {
                // If getDataFromWhatsAppFolder returns null, reading allFiles.length throws. The
                // catch below then ends the loop with filesList left empty.
                DocumentFile[] allFiles = getDataFromWhatsAppFolder();

                for (int i = 0; i < allFiles.length; i++) {
                    allFiles[i].getUri();
                    System.out.println("dhasjhdahsdhas " + allFiles[i].getUri().toString());
                    // Skips any URI string that contains .nomedia anywhere, as well as empty
                    // strings. On this branch the list holds URI strings rather than file paths.
                    if (!allFiles[i].getUri().toString().contains(".nomedia") && !allFiles[i].getUri().toString().equals("")) {
                        filesList.add(allFiles[i].getUri().toString());
                    }
                    // The card is hidden inside the loop, so it stays visible when the tree has no
                    // children.
                    grantpermissionand11.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {

            if (filesList != null) {
                filesList = new ArrayList<>();
            }
            requireActivity().getSharedPreferences("whatsapp_pref", Context.MODE_PRIVATE).getString("whatsapp", "main");
            // Four candidate status folders under the external storage root, all of which are
            // merged below.
            String root_sd = Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp/Media/.Statuses";
            String root_sd2 = Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp Business/Media/.Statuses";
            String root_sd3 = Environment.getExternalStorageDirectory().getAbsolutePath() + "/FMWhatsApp/Media/.Statuses";
            String root_sd4 = Environment.getExternalStorageDirectory().getAbsolutePath() + "/GBWhatsApp/Media/.Statuses";

            File targetWpDirectory1 = new File(root_sd);
            File targetWpDirectory2 = new File(root_sd2);
            File targetWpDirectory3 = new File(root_sd3);
            File targetWpDirectory4 = new File(root_sd4);

            // listFiles returns null for an absent or unreadable folder, so a one-element array
            // holding File("") stands in for it. For example, if only the first folder exists and
            // holds 3 files, the merged list has 6 entries, and the filter at the loop keeps 3.
            ArrayList<File> FilesinFolder1 = new ArrayList<File>(Arrays.asList(targetWpDirectory1.listFiles() != null ? targetWpDirectory1.listFiles() : new File[]{new File("")}));
            FilesinFolder1.addAll(Arrays.asList(targetWpDirectory2.listFiles() != null ? targetWpDirectory2.listFiles() : new File[]{new File("")}));
            FilesinFolder1.addAll(Arrays.asList(targetWpDirectory3.listFiles() != null ? targetWpDirectory3.listFiles() : new File[]{new File("")}));
            FilesinFolder1.addAll(Arrays.asList(targetWpDirectory4.listFiles() != null ? targetWpDirectory4.listFiles() : new File[]{new File("")}));

            File[] some = new File[FilesinFolder1.size()];
            // Arrays.setAll needs API 24. Below that, only the first folder is listed directly,
            // and a null listing there makes the loop throw into the catch.
            if (Build.VERSION.SDK_INT >= 24) {
                Arrays.setAll(some, FilesinFolder1::get);
                files = some;
            } else {
                files = targetWpDirectory1.listFiles();
            }
            try {
                for (int i = 0; i < files.length; i++) {
                    File file = files[i];
                    // The File("") placeholders have an empty path and are dropped here. .nomedia
                    // is matched by exact file name on this branch.
                    if (!file.getName().equals(".nomedia") && !file.getPath().equals("")) {
                        filesList.add(files[i].getAbsolutePath());
                    }
                }
                // The card is hidden once the loop finishes without an exception, even when no
                // files were added.
                grantpermissionand11.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return filesList;
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent resultData) {
        super.onActivityResult(requestCode, resultCode, resultData);
        // A cancelled picker, or any other request code, is ignored.
        if (requestCode == OPEN_DOCOMENT_TREE_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // Get Uri from Storage Access Framework.
            Uri treeUri = resultData.getData();
            // Persist read access to the picked tree.
            try {
                int flags = Intent.FLAG_GRANT_READ_URI_PERMISSION;
                // This throws when the returned grant is not persistable. The catch makes sure the
                // URI is still stored below.
                requireContext().getContentResolver().takePersistableUriPermission(treeUri, flags);
            }catch (Exception e){
                e.printStackTrace();
            }
            // Stores the tree URI string, passing the value before the key, whether or not
            // persisting the grant succeeded.
            ExtraHelper.setStringPrefrnce(getActivity(),treeUri.toString(),ExtraHelper.IS_ALLOW_GRAND_PERMISSION);
        }
    }
}
