/*
 * Shows a two-column grid of images saved in an app folder under the public Downloads directory,
 * once write-storage permission is held. onCreateView binds the views, registers three
 * activity-result launchers and runs permissionValidation. That method either reveals the list and
 * calls setData, or shows a permission card. setData runs FetchImages: its background step fills
 * statusPaths through getSavedStories, and its post step builds a new AdapterEditImage and
 * switches the empty state on or off. The picker and details launchers reload the list on
 * RESULT_OK. An EventBus subscription, live between onStart and onStop, reruns the permission
 * check when a PermissionUpdateModel arrives.
 */
package lorvalin.whatstickerapp.editimage;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import lorvalin.whatstickerapp.HowToStickers;
import lorvalin.whatstickerapp.MainActivity;
import lorvalin.whatstickerapp.R;
import lorvalin.whatstickerapp.cropper.CropImageActivity;
import lorvalin.whatstickerapp.eventBus.PermissionUpdateModel;
import lorvalin.whatstickerapp.helper.GoodExtra;
import lorvalin.whatstickerapp.helper.PermissionUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FragmentEditImageList extends Fragment {

    View view;
    RelativeLayout relativeLayout;
    AdapterEditImage adapterEditImage;
    private LinearLayoutManager layoutManager;
    private View createSticker;
    TextView txtNoSticker;
    private RecyclerView packRecyclerView;
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Paths shown by the grid, newest first. FetchImages replaces this reference instead of
     * changing the list in place, so each adapter keeps the list it was built with.
     */
    private ArrayList<String> statusPaths = new ArrayList<>();
    ActivityResultLauncher<Intent> imgPickerLAuncher;
    ActivityResultLauncher<Intent> mLauncherStickerDetails,mLauncherGrandPermission;


    CardView cardViewGetPermission, cardViewWatchVideo;
    LinearLayout liNvideo;
    TextView tvDescription;


    /**
     * Request code used by every requestPermissions call here; onRequestPermissionsResult ignores
     * results that carry any other code.
     */
    private static final int MY_PERMISSIONS_REQUEST_WRITE_STORAGE = 123;

    public FragmentEditImageList() {

    }

    public static FragmentEditImageList newInstance() {
        return new FragmentEditImageList();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_edit_image, container, false);
        initGood(view);
        // Launchers are registered here, before the fragment is started, as the Activity Result
        // API requires.
        customActivityResult();
        return view;
    }

    private void initGood(View view) {
        relativeLayout=view.findViewById(R.id.relativeStatusSaveMainLayout);
        createSticker = view.findViewById(R.id.create_status);
        txtNoSticker = view.findViewById(R.id.no_status);

        cardViewGetPermission = view.findViewById(R.id.card_view_permission);

        tvDescription=view.findViewById(R.id.txt_description);

        packRecyclerView = view.findViewById(R.id.status_pack_list);
        createSticker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                openFile();
            }
        });

        liNvideo=view.findViewById(R.id.lin_video);
        cardViewWatchVideo = view.findViewById(R.id.card_view);
        cardViewWatchVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HowToStickers.seeVideoU(getActivity(), "cURKA5GsQUE");
            }
        });

        // Two columns. The field is typed as LinearLayoutManager, which GridLayoutManager extends.
        layoutManager = new GridLayoutManager(getActivity(), 2);
        packRecyclerView.setLayoutManager(layoutManager);
        swipeRefreshLayout = view.findViewById(R.id.swiperefresh);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh only stops the spinner and does not reload; reloads come from
                // setData.
                swipeRefreshLayout.setRefreshing(false);
            }
        });

        cardViewGetPermission.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Checks first without prompting. Only when the permission is missing does the
                // second call, with false, raise the system request.
                if(checkPermission(true)){

                    setData();

                }else {

                    checkPermission(false);
                }


            }
        });

        // Runs last, so every view it shows or hides is already bound.
        permissionValidation();
    }

    /**
     * Switches between the permission prompt (description and card) and the list layout. Loading
     * starts only when the permission is held.
     */
    private void permissionValidation() {
        if (checkPermission(true)) {
            tvDescription.setVisibility(View.GONE);
            cardViewGetPermission.setVisibility(View.GONE);
            relativeLayout.setVisibility(View.VISIBLE);
            setData();

        } else {

            tvDescription.setVisibility(View.VISIBLE);
            cardViewGetPermission.setVisibility(View.VISIBLE);
            relativeLayout.setVisibility(View.GONE);

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == MY_PERMISSIONS_REQUEST_WRITE_STORAGE) {

            // An empty grantResults array counts as a denial; the system returns one when the
            // request is interrupted.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                // On Android 11 and later the description is hidden; below that it stays visible
                // while the card is hidden. Both branches tell MainActivity through
                // firePermissionEvent and load the list.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
                    setData();
                    ((MainActivity) getActivity()).firePermissionEvent();

                    tvDescription.setVisibility(View.GONE);
                    cardViewGetPermission.setVisibility(View.GONE);
                    relativeLayout.setVisibility(View.VISIBLE);

                } else {


                    tvDescription.setVisibility(View.VISIBLE);
                    cardViewGetPermission.setVisibility(View.GONE);
                    relativeLayout.setVisibility(View.VISIBLE);

                    ((MainActivity) getActivity()).firePermissionEvent();
                    setData();


                }

            } else {

                tvDescription.setVisibility(View.VISIBLE);
                cardViewGetPermission.setVisibility(View.VISIBLE);
                relativeLayout.setVisibility(View.GONE);

            }
        }
        return;
    }

    public void checkAgain() {
        // The rationale check is true after an earlier denial without "don't ask again", so the
        // dialog explains first. Yes asks again, and cancelling leaves the state as it was.
        if (shouldShowRequestPermissionRationale(
                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setCancelable(true);
            builder.setTitle("User Permission");
            builder.setMessage("Write Storage permission is necessary to Access Stickers");
            builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            MY_PERMISSIONS_REQUEST_WRITE_STORAGE);
                }
            });
            AlertDialog dialog = builder.create();
            dialog.show();
        } else {

            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    MY_PERMISSIONS_REQUEST_WRITE_STORAGE);
        }
    }


    /**
     * With permCheck true this only reports. With false, a missing permission also triggers
     * requestPermissions, whose answer lands in onRequestPermissionsResult. When
     * PermissionUtils.hasMarsallow() is false the check is skipped and true is returned.
     */
    public boolean checkPermission(boolean permCheck) {
        if (PermissionUtils.hasMarsallow() && ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {

             if (! permCheck){

                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        MY_PERMISSIONS_REQUEST_WRITE_STORAGE);
            }
            return false;
        }
        return true;
    }

    @SuppressLint("NewApi")
    private void customActivityResult() {

        // RESULT_OK from the crop screen bumps the counter, shows the spinner and reloads the
        // list. FetchImages clears the spinner when it finishes.
        imgPickerLAuncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                if (result.getResultCode() == Activity.RESULT_OK) {

                    GoodExtra.adCounterSta++;
                    swipeRefreshLayout.setRefreshing(true);
                    setData();
                }
            }
        });


        // Handed to each AdapterEditImage, so a details screen that returns RESULT_OK reloads the
        // grid.
        mLauncherStickerDetails = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                if (result.getResultCode() == Activity.RESULT_OK) {

                   swipeRefreshLayout.setRefreshing(true);
                    setData();

                }
            }
        });

        mLauncherGrandPermission = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {


                // Only acts on Android 11 and later, where access is judged by
                // Environment.isExternalStorageManager and not by the result code. On older
                // versions the result is ignored.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {


                    if (Environment.isExternalStorageManager()) {

                        ((MainActivity) getActivity()).firePermissionEvent();
                        setData();


                        tvDescription.setVisibility(View.GONE);
                        cardViewGetPermission.setVisibility(View.GONE);
                        relativeLayout.setVisibility(View.VISIBLE);

                    } else {
                        tvDescription.setVisibility(View.VISIBLE);
                        cardViewGetPermission.setVisibility(View.VISIBLE);
                        relativeLayout.setVisibility(View.GONE);

                        Toast.makeText(getActivity(), "Allow permission for storage access!", Toast.LENGTH_SHORT).show();

                    }
                }


            }
        });
    }


    public void setData() {
        // Runs on the thread pool executor, so the scan is not queued behind other AsyncTasks on
        // the serial default executor.
        new FetchImages().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }


    public void openFile() {
        Toast.makeText(getActivity(), "Opening Image Selection Option", Toast.LENGTH_SHORT).show();

        Intent mainIntent = new Intent(getActivity(), CropImageActivity.class);
        // CropImageActivity reads the isStatus extra. A RESULT_OK answer reloads the list through
        // the imgPickerLAuncher callback.
        mainIntent.putExtra("isStatus", true);
        imgPickerLAuncher.launch(mainIntent);

    }

    public ArrayList<String> getSavedStories() {
        ArrayList<String> items = new ArrayList<>();
        // The folder is Downloads/app_name/folderImageStatus, with both names taken from string
        // resources. getString needs the fragment to be attached to a context.
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                + "/" + getString(R.string.app_name)
                + "/" + getString(R.string.folderImageStatus));

        // A missing folder, or a path that is a plain file, gives an empty list.
        if (file.isDirectory()) {

            File files[] = file.listFiles();


            // newest files first
            Arrays.sort(files, new Comparator() {
                // Sorts by lastModified, newest first. For times 200 and 100, compare returns -1,
                // so the file at 200 comes first; equal times return 0.
                public int compare(Object o1, Object o2) {

                    if (((File) o1).lastModified() > ((File) o2).lastModified()) {
                        return -1;
                    } else if (((File) o1).lastModified() < ((File) o2).lastModified()) {
                        return +1;
                    } else {
                        return 0;
                    }
                }

            });

            // Every entry is added, subdirectories included, with no filter on file type.
            if (files.length > 0) {
                for (File value : files) {
                    items.add(value.getAbsolutePath());
                }
            } else {

                Log.d("No images", "Error");
            }
        }


        return items;
    }



    @Subscribe
    public void onPermissionUpdate(PermissionUpdateModel permissionUpdateModel) {
        // Reruns permissionValidation only when GoodExtra.checkStringValue accepts the update
        // string.
        if (GoodExtra.checkStringValue(permissionUpdateModel.getStUpdate())) {
            permissionValidation();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The fragment is registered only while started, so events never reach a stopped fragment.
        // Each register is paired with the unregister in onStop.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Loads the saved image paths off the main thread. onPreExecute starts an empty list, leaving
     * the shown adapter its own, and doInBackground then swaps in a new list. If the scan throws,
     * the empty list stays and the empty state is shown.
     */
    private class FetchImages extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {

            if (statusPaths.size() > 0) {
                statusPaths = new ArrayList<>();
            }
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                // Any exception leaves statusPaths as the list started in onPreExecute. For
                // example, listFiles() returning null makes Arrays.sort throw here.
                statusPaths = getSavedStories();
            } catch (Exception ignored) {
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {

            // A new adapter is built on every load. It receives the fragment and the details
            // launcher along with the paths.
            adapterEditImage = new AdapterEditImage(getActivity(), statusPaths, FragmentEditImageList.this,mLauncherStickerDetails);

            packRecyclerView.setAdapter(adapterEditImage);
            // An empty list hides the grid and shows the no-image text and the video row;
            // otherwise the reverse.
            if (statusPaths.size() == 0) {
                packRecyclerView.setVisibility(View.GONE);
                txtNoSticker.setVisibility(View.VISIBLE);

                liNvideo.setVisibility(View.VISIBLE);

            } else {
                packRecyclerView.setVisibility(View.VISIBLE);
                txtNoSticker.setVisibility(View.GONE);
                liNvideo.setVisibility(View.GONE);
            }

            // Clears the spinner that the picker and details callbacks turned on.
            swipeRefreshLayout.setRefreshing(false);

        }
    }


}
