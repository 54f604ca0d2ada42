/*
 * Collects the paths of recent photo statuses for display, choosing the source by API level. From
 * API 30, getStatusPaths lists a folder tree whose Uri is stored in preferences and returns
 * content Uri strings. Below 30, it walks filesystem folders on primary storage and then on a
 * secondary volume, returning absolute paths sorted newest first. Both routes end in a
 * DirListFiles overload, which keeps only files that IsFileProper accepts as photos and whose age
 * PrettyTime phrases in days or smaller units.
 */
package lorvalin.whatstickerapp.statussave.extra;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import androidx.core.content.ContextCompat;
import androidx.documentfile.provider.DocumentFile;

import lorvalin.whatstickerapp.statussave.ExtraHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;

import org.ocpsoft.prettytime.PrettyTime;

public class StatusImageStuff {
    private Context _context;
    private static final String TAG = "test";

    public StatusImageStuff(Context mcontext) {
        this._context = mcontext;
    }

    private DocumentFile[] getDataFromWhatsAppFolder(Context mcontext) {
        // The "chooseapp" preference selects which stored tree Uri to read: 0 picks one key, and
        // any other value picks the _WB key.
        int position = ExtraHelper.getIntegerPref(_context, "chooseapp");
        String folderUri;

        if(position == 0){
            folderUri = ExtraHelper.getStringPrefrnce(mcontext, ExtraHelper.IS_ALLOW_GRAND_PERMISSION);
        } else {
            folderUri = ExtraHelper.getStringPrefrnce(mcontext, ExtraHelper.IS_ALLOW_GRAND_PERMISSION_WB);
        }




        DocumentFile documentFile = DocumentFile.fromTreeUri(mcontext.getApplicationContext(), Uri.parse(folderUri));
        // Returns null, rather than an empty array, for a missing, non-directory or unreadable
        // tree.
        if (documentFile == null || !documentFile.exists() || !documentFile.isDirectory() || !documentFile.canRead())
            return null;
        return documentFile.listFiles();
    }

    public ArrayList<String> getStatusPaths(Context mcontext,String strFolder) {
        ArrayList<String> arrayList = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= 30) {
            try {
                // A null result from the folder lookup makes DirListFiles throw in its loop, and
                // the catch then leaves the empty list to be returned. Entries keep their
                // listFiles order, as this path does not sort.
                arrayList = DirListFiles(getDataFromWhatsAppFolder(mcontext));


            } catch (Exception exception) {
                exception.printStackTrace();
            }
            return arrayList;
        } else {
            File file = new File(Environment.getExternalStorageDirectory() + strFolder + "/Media/.Statuses/");
            // A strFolder containing "Business" selects the second package name and
            // Helper.strBusiness; anything else selects the first pair.
            String strFolderName = strFolder.contains("Business") ? Helper.strBusiness : Helper.strWhatsapp;
            String strFolderpackage = strFolder.contains("Business") ? "com.whatsapp.w4b" : "com.whatsapp";


            // The per-app media location is tried first, and any result there ends the search
            // before the older folder is read.
            arrayList = getSdStickers(new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/media/" + strFolderpackage + strFolderName + "/Media/.Statuses"));

            if (arrayList.size() > 0) {
                return arrayList;
            } else if (file.isDirectory()) {
                File[] listFiles = file.listFiles();
                if (listFiles == null)
                    return arrayList;
                // Descending lastModified order puts the newest status first, and DirListFiles
                // keeps that order.
                Arrays.sort(listFiles, new Comparator<File>() {
                    @Override
                    public int compare(File o1, File o2) {
                        if (o1.lastModified() > o2.lastModified()) {
                            return -1;
                        }
                        if (o1.lastModified() < o2.lastModified()) {
                            return 1;
                        }
                        return 0;
                    }
                });

                if (listFiles.length > 0) {
                    arrayList = DirListFiles(listFiles);
                } else {
                    // Reached only when the older primary folder exists but is empty; index 1 of
                    // getExternalFilesDirs is the first secondary volume.
                    int numOfVolumes = ContextCompat.getExternalFilesDirs(_context, null).length;
                    File[] externalDirectory = ContextCompat.getExternalFilesDirs(_context, null);


                    // An unmounted secondary volume is listed as null.
                    if ((numOfVolumes >= 2) && externalDirectory[1] != null) {

                        // Cuts the app-specific path back to the volume root, for example
                        // "/storage/ABCD-1234/Android/data/x/files" becomes "/storage/ABCD-1234".
                        String mainPath = externalDirectory[1].getAbsolutePath().substring(0, externalDirectory[1].getAbsolutePath().indexOf("/Android"));
                        File file_sde = new File(mainPath + "/Android/media/" + (strFolder.contains("Business") ? "com.whatsapp.w4b" : "com.whatsapp") + (strFolder.contains("Business") ? Helper.strBusiness : Helper.strWhatsapp) + "/Media/.Statuses");


                        if (Build.VERSION.SDK_INT >= 30) {
                            arrayList = getSdStickers(file_sde);

                            if (arrayList.size() > 0) {
                                return arrayList;
                            }
                        }

                        // The older folder layout, under the secondary volume root.
                        File file_sd = new File(mainPath + strFolder + "/Media/.Statuses/");




                        File[] listFilesSD = file_sd.listFiles();
                        // listFiles returns null when the folder is missing or unreadable, which
                        // gives an empty result.
                        if (listFilesSD == null)
                            return arrayList;
                        Arrays.sort(listFilesSD, new Comparator<File>() {
                            public int compare(File o1, File o2) {
                                if (o1.lastModified() > o2.lastModified()) {
                                    return -1;
                                }
                                if (o1.lastModified() < o2.lastModified()) {
                                    return 1;
                                }
                                return 0;
                            }
                        });

                        if (listFilesSD.length > 0) {
                            arrayList = DirListFiles(listFilesSD);
                        }

                    } else {
                        Log.d("No images", "Error");
                    }


                }
            }

            return arrayList;
        }
    }

    /**
     * Lists one folder newest first and filters it through DirListFiles; a missing folder or a
     * failed listing yields an empty list, so callers can test size alone.
     */
    public ArrayList<String> getSdStickers(File file) {

        ArrayList<String> arrayList = new ArrayList<>();
        if (file.isDirectory()) {
            File[] listFiles = file.listFiles();

            if (listFiles == null)
                return arrayList;
            Arrays.sort(listFiles, new Comparator<File>() {
                public int compare(File o1, File o2) {
                    if (o1.lastModified() > o2.lastModified()) {
                        return -1;
                    }
                    if (o1.lastModified() < o2.lastModified()) {
                        return 1;
                    }
                    return 0;
                }
            });

            if (listFiles.length > 0) {
                arrayList = DirListFiles(listFiles);
            }
        }

        return arrayList;


    }

    /**
     * Keeps a file only if it is a photo and PrettyTime phrases its age without "week", "month" or
     * "year". For example, "3 days ago" is kept, while a 10-day-old file reads "1 week ago" and is
     * dropped.
     */
    public ArrayList<String> DirListFiles(File[] files) {

        ArrayList<String> arrayList = new ArrayList<>();

        // English, as the age words below are matched in English.
        PrettyTime prettyTime = new PrettyTime(Locale.ENGLISH);
        for (File file : files) {
            String format = prettyTime.format(new Date(file.lastModified()));
            String pathUri = file.getAbsolutePath();

            if (IsFileProper(pathUri) && (!format.contains("week") && !format.contains("month") && !format.contains("year"))) {
                arrayList.add(pathUri);
            }
        }
        return arrayList;
    }

    /**
     * Applies the same age and extension filter as the File overload to content Uri strings, and
     * also drops any entry whose Uri contains ".nomedia" or is empty.
     */
    public ArrayList<String> DirListFiles(DocumentFile[] documentFiles) {

        ArrayList<String> arrayList = new ArrayList<>();

        // English, as the age words below are matched in English.
        PrettyTime prettyTime = new PrettyTime(Locale.ENGLISH);
        for (DocumentFile documentFile : documentFiles) {
            String format = prettyTime.format(new Date(documentFile.lastModified()));
            if (!documentFile.getUri().toString().contains(".nomedia") && !documentFile.getUri().toString().equals("")) {

                String pathUri = documentFile.getUri().toString();

                if (IsFileProper(pathUri) && (!format.contains("week") && !format.contains("month") && !format.contains("year"))) {
                    arrayList.add(pathUri);
                }

            }

        }
        return arrayList;
    }




    /**
     * Takes the text after the last dot, lowercased in the default locale, and checks it against
     * Helper.FILE_EXTN_PHOTO: "a/IMG.JPG" gives "jpg" and passes, while "a/v.mp4" gives "mp4" and
     * fails. With no dot, lastIndexOf is -1 and the whole string is compared.
     */
    private boolean IsFileProper(String pathUri) {


        if (Helper.FILE_EXTN_PHOTO.contains(pathUri.substring(pathUri.lastIndexOf(".") + 1, pathUri.length()).toLowerCase(Locale.getDefault())) ) {
            return true;
        }else {
            return false;
        }





    }
}
