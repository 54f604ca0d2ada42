/*
 * Finds video statuses the messaging app leaves on the device, plus files already saved into this
 * app's own folder, and returns them as string lists for the status screens. getFilePathF picks
 * the source. On Android 11 and later it lists the folder tree the user granted, whose URI is held
 * in preferences. Earlier versions probe fixed paths in turn: the Android/media location, then the
 * legacy folder, then places on a secondary volume. Each directory listing is sorted newest first
 * and passed to a DirListFiles overload, which keeps only video extensions whose age is under a
 * week, while getSavedAllStory keeps saved videos and photos with no age limit.
 */
package lorvalin.whatstickerapp.statussave.extra;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import androidx.core.content.ContextCompat;
import androidx.documentfile.provider.DocumentFile;

import lorvalin.whatstickerapp.R;
import lorvalin.whatstickerapp.statussave.ExtraHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;

import org.ocpsoft.prettytime.PrettyTime;

public class StatusVideoStuff {
    private static final String TAG = "test";
    /**
     * Used for the chooseapp preference and for finding external volumes;
     * getDataFromWhatsAppFolder reads the URI preference through its own parameter instead.
     */
    private Context _context;

    public StatusVideoStuff(Context _context) {
        this._context = _context;
    }

    /**
     * Returns an empty list when the path is not a directory, cannot be listed (listFiles gives
     * null) or is empty; otherwise the entries, sorted newest first, go through the File overload
     * of DirListFiles, so only recent videos come back as absolute paths.
     */
    public ArrayList<String> getSdStickers(File file) {

        ArrayList<String> sdfileName = new ArrayList<>();
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files == null) {
                return sdfileName;
            }
            // newest first
            Arrays.sort(files, new Comparator<File>() {
                // A larger lastModified sorts earlier, e.g. times 200 and 100 give -1 and the 200
                // file comes first; equal times compare as 0 and keep their listing order, since
                // Arrays.sort on objects is stable.
                public int compare(File o1, File o2) {

                    if (o1.lastModified() > o2.lastModified()) {
                        return -1;
                    } else if (o1.lastModified() < o2.lastModified()) {
                        return 1;
                    } else {
                        return 0;
                    }

                }
            });
            if (files.length > 0) {
                sdfileName = DirListFiles(files);
            }
        }
        return sdfileName;
    }


    /**
     * Resolves the tree granted through the storage access framework: chooseapp 0 selects the
     * plain app's stored URI string and any other value the business app's, and the listing is
     * returned only when the tree exists, is a directory and is readable, otherwise null.
     */
    private DocumentFile[] getDataFromWhatsAppFolder(Context context) {
        String whatsAppFolderURI;
        if (ExtraHelper.getIntegerPref(_context, "chooseapp") == 0) {
            whatsAppFolderURI = ExtraHelper.getStringPrefrnce(context, ExtraHelper.IS_ALLOW_GRAND_PERMISSION);
        } else {
            whatsAppFolderURI = ExtraHelper.getStringPrefrnce(context, ExtraHelper.IS_ALLOW_GRAND_PERMISSION_WB);
        }

        DocumentFile pickedDir = DocumentFile.fromTreeUri(context.getApplicationContext(), Uri.parse(whatsAppFolderURI));

        if (pickedDir != null) {
            if (pickedDir.exists() && pickedDir.isDirectory() && pickedDir.canRead()) {
                return pickedDir.listFiles();
            } else {
                return null;
            }
        }
        return null;
    }

    /**
     * Returns recent video statuses for a folder such as "/WhatsApp" or "/WhatsApp Business":
     * content URI strings on Android 11+, absolute paths below it, and an empty list when nothing
     * is found.
     */
    public ArrayList<String> getFilePathF(Context context, String folder) {
        ArrayList<String> fileName = new ArrayList<>();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            try {
                // A null listing from getDataFromWhatsAppFolder makes the loop in DirListFiles
                // throw; the catch then leaves fileName as the empty list.
                fileName = DirListFiles(getDataFromWhatsAppFolder(context));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // With folder "/WhatsApp" this is <external storage>/WhatsApp/Media/.Statuses/; it is
            // only read after the Android/media path below yields nothing.
            File file = new File(Environment.getExternalStorageDirectory() + folder + "/Media/.Statuses/");
            String packageName = "com.whatsapp";
            String appFolder = "/WhatsApp";
            // Any folder name containing "Business" switches package and subfolder, giving
            // <external storage>/Android/media/com.whatsapp.w4b/WhatsApp Business/Media/.Statuses.
            if (folder.contains("Business")) {
                packageName = "com.whatsapp.w4b";
                appFolder = "/WhatsApp Business";
            }

            File filesSD = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/media/" + packageName + appFolder + "/Media/.Statuses");
            fileName = getSdStickers(filesSD);
            // A non-empty result here ends the search, so legacy-folder entries are never merged
            // in.
            if (fileName.size() > 0) {
                return fileName;
            }


            if (file.isDirectory()) {
                File[] files = file.listFiles();
                if (files == null) {
                    return fileName;
                }
                Arrays.sort(files, new Comparator<File>() {
                    @Override
                    public int compare(File o1, File o2) {

                        if (o1.lastModified() > o2.lastModified()) {
                            return -1;
                        } else if (o1.lastModified() < o2.lastModified()) {
                            return 1;
                        } else {
                            return 0;
                        }

                    }
                });

                // If the legacy folder has entries, their filtered result is used even when the
                // filter removes them all; the secondary volume is tried only when the folder is
                // empty.
                if (files.length > 0) {
                    fileName = DirListFiles(files);
                } else if (fileName.size() == 0) {
                    // fall back to the secondary (SD card) storage volume
                    int numOfVolumes = ContextCompat.getExternalFilesDirs(_context, null).length;
                    File[] externalStorageVolumes = ContextCompat.getExternalFilesDirs(_context, null);
                    // An unmounted secondary volume is listed as null.
                    if (numOfVolumes >= 2 && externalStorageVolumes[1] != null) {
                        String sdAbsolute = externalStorageVolumes[1].getAbsolutePath();
                        // Cuts the app-specific path back to the volume root, e.g.
                        // /storage/XXXX-XXXX/Android/data/<package>/files becomes
                        // /storage/XXXX-XXXX.
                        sdAbsolute = sdAbsolute.substring(0, externalStorageVolumes[1].getAbsolutePath().indexOf("/Android"));

                        String sdAppFolder = "/WhatsApp";
                        String sdPackageName = "com.whatsapp";
                        if (folder.contains("Business")) {
                            sdPackageName = "com.whatsapp.w4b";
                            sdAppFolder = "/WhatsApp Business";
                        }

                        File filesSa = new File(sdAbsolute + "/Android/media/" + sdPackageName + sdAppFolder + "/Media/.Statuses");
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            fileName = getSdStickers(filesSa);
                            if (fileName.size() > 0) {
                                return fileName;
                            }
                        }
                        file = new File(sdAbsolute + folder + "/Media/.Statuses/");
                        // Starts as an empty array so the length check below skips the filter when
                        // the folder is missing.
                        File[] sdFiles = {};
                        if (file.isDirectory()) {
                            sdFiles = file.listFiles();
                            if (sdFiles == null) {
                                return fileName;
                            }
                            Arrays.sort(sdFiles, new Comparator<File>() {
                                public int compare(File o1, File o2) {

                                    if (o1.lastModified() > o2.lastModified()) {
                                        return -1;
                                    } else if (o1.lastModified() < o2.lastModified()) {
                                        return 1;
                                    } else {
                                        return 0;
                                    }

                                }
                            });
                        }

                        if (sdFiles.length > 0) {
                            fileName = DirListFiles(sdFiles);
                        }
                    }
                } else {
                    Log.d("No images", "Error");
                }
            }
        }
        return fileName;
    }


    /**
     * Keeps each entry's URI string when it lacks ".nomedia", is not empty, has a video extension
     * and its age text names no week, month or year; a null array makes the loop throw.
     */
    @SuppressLint("DefaultLocale")
    public ArrayList<String> DirListFiles(DocumentFile[] files) {
        // English, as the age words below are matched in English.
        PrettyTime p = new PrettyTime(Locale.ENGLISH);
        ArrayList<String> filesName = new ArrayList<>();
        for (DocumentFile file : files) {
            // PrettyTime gives relative text, e.g. a file from two days back reads like "2 days
            // ago" and passes, while anything phrased in weeks or longer is dropped.
            String age = p.format(new Date(file.lastModified()));

            String absolutePath = file.getUri().toString();
            if (!file.getUri().toString().contains(".nomedia")) {
                // only keep supported files newer than a week
                if (!absolutePath.equals("") && IsSupportedFileF(absolutePath) && !age.contains("week") && !age.contains("month") && !age.contains("year")) {
                    filesName.add(absolutePath);
                }
            }
        }
        return filesName;
    }

    /**
     * Same age and extension filter for plain files, returning absolute paths, with no separate
     * .nomedia or empty-path test.
     */
    @SuppressLint("DefaultLocale")
    public ArrayList<String> DirListFiles(File[] files) {
        // English, as the age words below are matched in English.
        PrettyTime p = new PrettyTime(Locale.ENGLISH);
        ArrayList<String> filesName = new ArrayList<>();
        for (File file : files) {
            final String age = p.format(new Date(file.lastModified()));

            String absolutePath = file.getAbsolutePath();
            if (IsSupportedFileF(absolutePath) && !age.contains("week") && !age.contains("month") && !age.contains("year")) {
                filesName.add(absolutePath);
            }


        }
        return filesName;
    }

    /**
     * Looks up the text after the last dot, lowercased, in Helper.FILE_EXTN_VIDEO, e.g. "/a/b.MP4"
     * gives "mp4"; with no dot, lastIndexOf returns -1 and the whole path is looked up.
     */
    private boolean IsSupportedFileF(String filePath) {
        String ext = filePath.substring((filePath.lastIndexOf(".") + 1), filePath.length());

        if (Helper.FILE_EXTN_VIDEO.contains(ext.toLowerCase(Locale.getDefault()))) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Reads <stStorageDirectory>/<app name>/<story folder name> newest first, keeping files whose
     * extension is in the video or the photo set; a missing, unlistable or empty folder gives an
     * empty list.
     */
    public ArrayList<String> getSavedAllStory(Context context) {

        ArrayList<String> sourceFilePathList = new ArrayList<>();
        File savedFolder = new File(ExtraHelper.stStorageDirectory + "/" + context.getString(R.string.app_name) + "/" + context.getString(R.string.folderStoryStatus));

        if (savedFolder.isDirectory()) {
            File[] filesAll = savedFolder.listFiles();
            if (filesAll == null) {
                return sourceFilePathList;
            }
            Arrays.sort(filesAll, new Comparator<File>() {
                public int compare(File o1, File o2) {

                    if (o1.lastModified() > o2.lastModified()) {
                        return -1;
                    } else if (o1.lastModified() < o2.lastModified()) {
                        return 1;
                    } else {
                        return 0;
                    }

                }
            });
            if (filesAll.length > 0) {
                for (File file : filesAll) {
                    String filePath = file.getAbsolutePath();
                    if (Helper.FILE_EXTN_VIDEO.contains(filePath.substring(filePath.lastIndexOf(".") + 1, filePath.length()).toLowerCase(Locale.getDefault()))) {
                        sourceFilePathList.add(filePath);
                    } else if (Helper.FILE_EXTN_PHOTO.contains(filePath.substring(filePath.lastIndexOf(".") + 1, filePath.length()).toLowerCase(Locale.getDefault()))) {
                        sourceFilePathList.add(filePath);
                    }
                }

            } else {
                Log.d("No images", "Error");
            }
        }
        return sourceFilePathList;
    }

}
