/*
 * Shows the user's own sticker packs in a vertical list and a horizontal strip of stickers read
 * from the WhatsApp sticker folder, and runs the flows that create a pack, open its details and
 * add it to WhatsApp. onCreateView registers every result launcher first, then fills
 * stickerPackList from StickerBookGood, builds the pack adapter and starts a background whitelist
 * check that updates the packs in place. On Android 11 and up, phone stickers are read through a
 * folder URI kept in the "whatsapp_pref" preferences; on older versions they are read once storage
 * permission is granted. Launcher callbacks, the EventBus subscriber and onResume re-enter
 * setData, callAsynctask or permissionValidation, all working on the same fields.
 */
package lorvalin.whatstickerapp.makesticker;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.storage.StorageManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.documentfile.provider.DocumentFile;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;

import lorvalin.whatstickerapp.AdapterStickerPackListLocal;
import lorvalin.whatstickerapp.AllStickerModelClass;
import lorvalin.whatstickerapp.GoodStickerlistChecker;
import lorvalin.whatstickerapp.HowToStickers;
import lorvalin.whatstickerapp.MainActivity;
import lorvalin.whatstickerapp.R;
import lorvalin.whatstickerapp.StickerBookGood;
import lorvalin.whatstickerapp.StickerPackDetailsMaker;
import lorvalin.whatstickerapp.StickerPackListItemViewHolderNew;
import lorvalin.whatstickerapp.StickerPackMaker;
import lorvalin.whatstickerapp.eventBus.PermissionUpdateModel;
import lorvalin.whatstickerapp.helper.BackgroundTask;
import lorvalin.whatstickerapp.helper.GoodExtra;
import lorvalin.whatstickerapp.helper.PermissionUtils;
import lorvalin.whatstickerapp.helper.iUtils;
import lorvalin.whatstickerapp.phonesticker.AdapterSeeMoreStickers;
import lorvalin.whatstickerapp.phonesticker.AddStickersLocalActivity;
import lorvalin.whatstickerapp.roomdb.MainDatabase;
import lorvalin.whatstickerapp.roomdb.StickerDataBaseMethod;
import lorvalin.whatstickerapp.roomdb.StickerDatabase;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Host fragment for both sticker sections; most of its state lives in package-private fields that
 * launcher callbacks and background tasks read and replace.
 */
public  class FragmentStickerPackList extends Fragment {

    CardView cardViewVideo, cardViewMain, cardViewPermission;
    TextView imgSeeMore, createSticker, txtCreatedPacks, noSticker;
    AppCompatTextView txtDescriptionPermission, tvPermissionButton;

    public static FragmentStickerPackList newInstance() {
        return new FragmentStickerPackList();
    }

    private RecyclerView packRecyclerView;
    private LinearLayoutManager packLayoutManager;

    View view;
    /**
     * The same list object goes to the pack adapter and to the whitelist task, and
     * createNewStickerPackAndOpenIt appends to it, so setData replacing it also detaches any later
     * additions from the old adapter.
     */
    List<StickerPackMaker> stickerPackList = new ArrayList<>();

    private static final String TAG = "StickerPackList";
    /**
     * Upper bound on preview images per pack row; recalculateColumnCount never passes more than
     * this to the adapter.
     */
    private static final int STICKER_PREVIEW_DISPLAY_LIMIT = 5;
    private AdapterStickerPackListLocal allStickerPacksListAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Kept in a field because loadPhoneStickers, callAsynctask and recalculateColumnCount read
        // resources and child views from it after this method returns.
        view = inflater.inflate(R.layout.create_sticker_fragment, container, false);

        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
        // Logs one event named after this class, with no parameters, each time the view is
        // created.
        mFirebaseAnalytics.logEvent(FragmentStickerPackList.class.getSimpleName(), null);

        //database initialization
        StickerDatabase stickerDatabase = MainDatabase.getInstance(getActivity()).getAppDatabase();
        // Used only by createNewStickerPackAndOpenIt to store newly created packs.
        stickerData = new StickerDataBaseMethod(getActivity(), stickerDatabase);

        // Must run before setData and the click listeners below: the adapters and listeners are
        // handed the launchers, and the Activity Result API only accepts registration before the
        // fragment reaches STARTED.
        customActivityResult();
        // Called before setData, which reads StickerBookGood.getListStickersLocal.
        StickerBookGood.initLocal(getActivity());

        tvPermissionButton = view.findViewById(R.id.tvTabCreatePermission);
        txtDescriptionPermission = view.findViewById(R.id.no_status);
        cardViewPermission = view.findViewById(R.id.card_view_permission);

        createSticker = view.findViewById(R.id.create_sticker);
        noSticker = view.findViewById(R.id.no_sticker);

        imgSeeMore = view.findViewById(R.id.black_see_more);

        txtCreatedPacks = view.findViewById(R.id.txt_created_packs);

        cardViewMain = view.findViewById(R.id.card_view_main);
        packRecyclerView = view.findViewById(R.id.sticker_pack_list);

        createSticker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                BottomSheetFragment bottomSheetFragment = new BottomSheetFragment();
                // The sheet is shown through the child fragment manager; getTag() is still null
                // here because the sheet has not been added yet.
                bottomSheetFragment.show(getChildFragmentManager(), bottomSheetFragment.getTag());
            }
        });

        imgSeeMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Launched through mLauncherAddPhoneSticker so the "identifier" and "dorefresh"
                // extras the screen returns reach the callback registered in customActivityResult.
                Intent intent = new Intent(getActivity(), AddStickersLocalActivity.class);
                intent.putExtra("size", 30);
                mLauncherAddPhoneSticker.launch(intent);
                // Passing 0 for both animations switches off the transition into the new screen.
                getActivity().overridePendingTransition(0,0);
            }
        });

        linvideo = view.findViewById(R.id.lin_video);
        linPhoneSticker = view.findViewById(R.id.lin_see_more);

        cardViewVideo = view.findViewById(R.id.card_view_video);
        cardViewVideo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Passes a fixed video id to HowToStickers.
                HowToStickers.seeVideoU(getActivity(), "1JRsiGvDbuI");
            }
        });
        // Order matters: setData needs the pack views bound above, loadPhoneStickers assigns prefs
        // and the permission card's click listener, and permissionValidation runs last, so its
        // card state is what shows until a background load finishes and hides the card.
        setData();
        loadPhoneStickers();

        permissionValidation();

        return view;
    }

    /**
     * Delivered only between onStart and onStop, and, with no thread mode given, on the thread
     * that posted the event; it acts only when GoodExtra.checkStringValue accepts the update
     * string.
     */
    @Subscribe
    public void onPermissionUpdate(final PermissionUpdateModel permissionUpdateModel) {
        {
            if (GoodExtra.checkStringValue(permissionUpdateModel.getStUpdate())) {
                Log.e("AppName", "Permission Received... :) :)");
                permissionValidation();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with the unregister in onStop so each start has exactly one registration;
        // EventBus rejects a second register of the same subscriber.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Re-reads local packs, toggles empty-state views and always rebuilds the adapter through
     * showStickerPackList, even for an empty list. The whitelist task starts before that adapter
     * exists, but its onPostExecute runs later on the main thread and by then notifies the adapter
     * created here.
     */
    private void setData() {
        stickerPackList = StickerBookGood.getListStickersLocal();
        if (stickerPackList.size() > 0) {
            packRecyclerView.setVisibility(View.VISIBLE);
            noSticker.setVisibility(View.GONE);
            linvideo.setVisibility(View.GONE);
            txtCreatedPacks.setVisibility(View.VISIBLE);
            whiteListCheckAsyncTask = new WhiteListCheckAsyncTask(getActivity());
            whiteListCheckAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, stickerPackList);
        } else {
            txtCreatedPacks.setVisibility(View.GONE);
            packRecyclerView.setVisibility(View.GONE);
            noSticker.setVisibility(View.VISIBLE);
            linvideo.setVisibility(View.VISIBLE);
        }

        showStickerPackList(stickerPackList);
    }


    /**
     * Kept so onPause can cancel the running check; setData and the add-pack callback overwrite it
     * with a new task.
     */
    WhiteListCheckAsyncTask whiteListCheckAsyncTask;
    /**
     * Assigned in loadPhoneStickers; the callbacks that re-read "whatsapp" from it rely on that
     * having run first.
     */
    SharedPreferences prefs;
    /**
     * String form of the folder URI the user picked, or "" when none is stored;
     * getDataFromWhatsAppFolder parses it each time.
     */
    public String nameDataPrefs;
    List<AllStickerModelClass> allStickers = new ArrayList<>();
    ActivityResultLauncher<Intent> mLauncherDocument;
    ActivityResultLauncher<String> mLauncherPermission;
    ActivityResultLauncher<Intent> mLauncherStickerDetails;
    ActivityResultLauncher<Intent> mLauncherAddPhoneSticker, mLauncherAddPack;

    AdapterSeeMoreStickers allPhoneStickersAdapter;
    LinearLayout linvideo, linPhoneSticker;
    RecyclerView recyclerView;
    StickerDataBaseMethod stickerData;
    /**
     * Static, so it outlives this fragment instance; onResume clears it and fires MainActivity's
     * permission event whenever it holds a value GoodExtra.checkStringValue accepts.
     */
    public static String stPermission = "";

    /**
     * Chooses how to reach phone stickers. On Android 11 and up with no stored folder, the card
     * asks the user to pick one; with a stored folder, it loads when storage permission is held,
     * else only if the folder still lists. Below Android 11 it loads only with permission.
     */
    private void loadPhoneStickers() {
        cardViewPermission.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // checkPermission(true) only queries; the false call also launches the system
                // permission request. With permission already held, below Android 11 a click does
                // nothing more.
                if (!checkPermission(true)) {
                    checkPermission(false);
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        // On Android 11 and up, a click with permission held opens the folder
                        // picker; its result lands in mLauncherDocument.
                        grantAndroid11StorageAccessPermission();
                    }
                }

            }
        });
        recyclerView = view.findViewById(R.id.recylerview);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        prefs = requireActivity().getSharedPreferences("whatsapp_pref", Context.MODE_PRIVATE);
        nameDataPrefs = prefs.getString("whatsapp", "");
        // Queried without prompting, so opening the tab never pops a permission dialog by itself.
        boolean permission = checkPermission(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (permission) {
                if (nameDataPrefs.equals("")) {
                    cardViewPermission.setVisibility(View.VISIBLE);
                } else {
                    callAsynctask();
                }
            } else {
                if (nameDataPrefs.equals("")) {
                    cardViewPermission.setVisibility(View.VISIBLE);
                } else {
                    // Null when the stored folder is gone, not a directory or unreadable, such as
                    // after the user revokes the persisted grant, so the card is shown again.
                    DocumentFile[] documentFiles = getDataFromWhatsAppFolder();
                    if (documentFiles != null) {
                        callAsynctask();
                    } else {
                        cardViewPermission.setVisibility(View.VISIBLE);
                    }

                }
            }
        } else {
            if (permission) {
                cardViewPermission.setVisibility(View.GONE);
                txtDescriptionPermission.setVisibility(View.GONE);
                callAsynctask();
            } else {
                cardViewPermission.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Loads phone stickers off the main thread into a new allStickers list, and the first run to
     * complete builds the adapter over it.
     */
    private void callAsynctask() {
        // The load ends in a new adapter over the list it reads.
        allPhoneStickersAdapter = null;
        // Hidden up front so the card does not stay on screen while the load runs.
        cardViewPermission.setVisibility(View.GONE);
        txtDescriptionPermission.setVisibility(View.GONE);
        new BackgroundTask(getActivity()) {
            @Override
            public void doInBackground() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    // A new list, so the one the shown adapter holds does not change under it.
                    allStickers = new ArrayList<>();
                    try {
                        // If the folder cannot be read this is null, the loop throws inside the
                        // try, and allStickers stays the empty list made above, so onPostExecute
                        // hides the section.
                        DocumentFile[] documentFiles = getDataFromWhatsAppFolder();
                        for (int i = 0; i < documentFiles.length; i++) {
                            Uri uri = documentFiles[i].getUri();
                            AllStickerModelClass allStickerModelClass = new AllStickerModelClass();
                            allStickerModelClass.setName(getString(R.string.app_name));
                            allStickerModelClass.setStickerUri(uri);
                            allStickerModelClass.setPath(documentFiles[i].getUri().toString());
                            allStickerModelClass.setFilename(documentFiles[i].getUri().getLastPathSegment());
                            // Entries whose URI contains ".nomedia" or is empty are skipped; the
                            // model is built first and then dropped.
                            if (!documentFiles[i].getUri().toString().contains(".nomedia") && !documentFiles[i].getUri().toString().equals("")) {
                                allStickers.add(allStickerModelClass);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                } else {
                    // Below Android 11 the whole list comes from StickerBookGood using file access
                    // granted by the storage permission.
                    allStickers = StickerBookGood.getDataStickers(getActivity());
                }
            }

            @Override
            public void onPostExecute() {
                recyclerView.setVisibility(View.VISIBLE);

                cardViewPermission.setVisibility(View.GONE);
                txtDescriptionPermission.setVisibility(View.GONE);
                if (allPhoneStickersAdapter == null) {
                    // An empty result hides the whole phone-sticker section, including the
                    // see-more link, rather than showing an empty strip.
                    if (allStickers.size() > 0) {
                        linPhoneSticker.setVisibility(View.VISIBLE);
                        cardViewMain.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.VISIBLE);
                        int imageSize = view.getResources().getDimensionPixelSize(R.dimen.sticker_pack_details_image_size);
                        int imagePadding = view.getResources().getDimensionPixelSize(R.dimen.sticker_pack_details_image_padding);
                        // The adapter gets mLauncherAddPhoneSticker, so screens it opens report
                        // back to the same callback as the see-more link.
                        allPhoneStickersAdapter = new AdapterSeeMoreStickers(imageSize, imagePadding, allStickers, getActivity(), FragmentStickerPackList.this, mLauncherAddPhoneSticker);
                        recyclerView.setAdapter(allPhoneStickersAdapter);
                    } else {
                        recyclerView.setVisibility(View.GONE);
                        cardViewMain.setVisibility(View.GONE);
                        linPhoneSticker.setVisibility(View.GONE);
                    }

                }
            }
        }.execute();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Lets another screen request a permission refresh: the flag is cleared before firing so
        // the event goes out once per set value.
        if (GoodExtra.checkStringValue(stPermission)) {
            stPermission = "";
            ((MainActivity) getActivity()).firePermissionEvent();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // cancel(true) may interrupt the background loop, and a cancelled AsyncTask calls
        // onCancelled instead of onPostExecute, so no notify happens for it.
        if (whiteListCheckAsyncTask != null && !whiteListCheckAsyncTask.isCancelled()) {
            whiteListCheckAsyncTask.cancel(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Creates a new adapter and layout manager on every call. The global layout listener reruns
     * the column count on each layout pass, because item widths are only known after measuring;
     * listeners are added on each call and never removed.
     */
    public void showStickerPackList(List<StickerPackMaker> stickerPackList) {
        allStickerPacksListAdapter = new AdapterStickerPackListLocal(stickerPackList, onAddButtonClickedListener, true, this.requireActivity(), mLauncherStickerDetails);


        packRecyclerView.setAdapter(allStickerPacksListAdapter);
        packLayoutManager = new LinearLayoutManager(getActivity());
        packLayoutManager.setOrientation(RecyclerView.VERTICAL);
        packRecyclerView.setLayoutManager(packLayoutManager);
        packRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                recalculateColumnCount();
            }
        });
    }

    /**
     * Opens a chooser to add the given sticker pack to WhatsApp.
     *
     * @param context         context to be used
     * @param position        not used
     * @param IdentifierValue identifier of the sticker pack
     * @param stName          name of the sticker pack
     */
    public void launchAddPackToChooser(Activity context, int position, String IdentifierValue, String stName) {

        Intent intent = createIntentToAddStickerPack(IdentifierValue, stName);

        try {
            // The chooser result goes to mLauncherAddPack, which reruns the whitelist check; with
            // no activity able to handle the intent, only a toast is shown.
            mLauncherAddPack.launch(Intent.createChooser(intent, context.getString(R.string.add_to_whatsapp)));

        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, R.string.error_adding_sticker_pack, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Builds WhatsApp's enable-sticker-pack intent; the authority extra is the same string the
     * whitelist check passes, so both refer to the same provider.
     */
    public Intent createIntentToAddStickerPack(String identifier, String name) {
        Intent intent = new Intent();
        intent.setAction("com.whatsapp.intent.action.ENABLE_STICKER_PACK");
        intent.putExtra("sticker_pack_id", identifier);
        intent.putExtra("sticker_pack_authority", "lorvalin.whatstickerapp.stickercontentprovidernew");
        intent.putExtra("sticker_pack_name", name);
        return intent;
    }

    /**
     * Fits preview images into the first visible row: a 600 px row with 96 px previews gives 600 /
     * 96 = 6, clamped to the limit of 5; a 50 px row gives 0, raised to 1. It does nothing while
     * no view holder is laid out.
     */
    private void recalculateColumnCount() {
        int previewSize = 0;
        try {
            previewSize = view.getResources().getDimensionPixelSize(R.dimen.sticker_pack_list_item_preview_image_size);
        } catch (Exception e) {
        }
        int firstVisibleItemPosition = packLayoutManager.findFirstVisibleItemPosition();
        StickerPackListItemViewHolderNew viewHolder = (StickerPackListItemViewHolderNew) packRecyclerView.findViewHolderForAdapterPosition(firstVisibleItemPosition);
        if (viewHolder != null) {
            final int max = Math.max(viewHolder.imageRowView.getMeasuredWidth() / previewSize, 1);
            int numColumns = Math.min(STICKER_PREVIEW_DISPLAY_LIMIT, max);
            allStickerPacksListAdapter.setMaxNumberOfStickersInARow(numColumns);
        }
    }

    /**
     * Inner class so onPostExecute can reach the fragment's current adapter; the activity is held
     * weakly so a running task does not keep it alive.
     */
    public class WhiteListCheckAsyncTask extends AsyncTask<List<StickerPackMaker>, Void, List<StickerPackMaker>> {
        private final WeakReference<FragmentActivity> stickerPackListActivityWeakReference;

        WhiteListCheckAsyncTask(FragmentActivity stickerPackListActivity) {
            this.stickerPackListActivityWeakReference = new WeakReference<>(stickerPackListActivity);
        }

        @SafeVarargs
        @Override
        protected final List<StickerPackMaker> doInBackground(List<StickerPackMaker>... lists) {
            // Flags are set on the same StickerPackMaker objects the adapter shows, so notifying
            // the adapter is enough to show them; the list returned is the one passed in.
            List<StickerPackMaker> stickerPackList = lists[0];
            FragmentActivity stickerPackListActivity = stickerPackListActivityWeakReference.get();
            // With the activity gone, packs are returned unchanged and no check runs.
            if (stickerPackListActivity == null) {
                return stickerPackList;
            }
            try {

                // An exception from any pack's check ends the loop, leaving that pack and the rest
                // with their previous flag.
                for (StickerPackMaker stickerPack : stickerPackList) {
                    stickerPack.setIsWhite(GoodStickerlistChecker.isWhitelisted(stickerPackListActivity, stickerPack.identifier, "lorvalin.whatstickerapp.stickercontentprovidernew"));
                }
            } catch (Exception e) {
            }
            return stickerPackList;
        }

        @Override
        protected void onPostExecute(List<StickerPackMaker> stickerPackList) {
            FragmentActivity stickerPackListActivity = stickerPackListActivityWeakReference.get();
            // No refresh once the activity is gone.
            if (stickerPackListActivity != null) {
                allStickerPacksListAdapter.notifyDataSetChanged();
            }
        }

    }

    /**
     * WhatsApp needs at least 3 stickers per pack: a pack with 2 gets the dialog, a pack with 3
     * goes to the chooser. The 200 passed as position is ignored.
     */
    private AdapterStickerPackListLocal.OnAddButtonClickedListener onAddButtonClickedListener = stickerPack -> {
        if (stickerPack.getStickers().size() >= 3) {
            launchAddPackToChooser(getActivity(), 200, stickerPack.identifier, stickerPack.name);
        } else {
            final AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
                    .setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create();
            alertDialog.setTitle("Invalid Action");
            alertDialog.setMessage("In order to be applied to WhatsApp, the sticker pack must have at least 3 stickers. Please add more stickers first.");
            alertDialog.show();
        }
    };

    /**
     * Registers all five launchers; each callback below feeds back into setData, callAsynctask or
     * permissionValidation.
     */
    private void customActivityResult() {
        mLauncherPermission = registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
            // Below Android 11 the grant is enough to load at once. From Android 11 the folder
            // must still be picked, so the card switches to "Get Stickers" and, as checkPermission
            // now passes, the next click opens the folder picker.
            if (isGranted) {
                cardViewPermission.setVisibility(View.GONE);
                txtDescriptionPermission.setVisibility(View.GONE);
                ((MainActivity) getActivity()).firePermissionEvent();
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                    callAsynctask();
                    cardViewPermission.setVisibility(View.GONE);
                    txtDescriptionPermission.setVisibility(View.GONE);
                } else {
                    cardViewPermission.setVisibility(View.VISIBLE);
                    tvPermissionButton.setText("Get Stickers");
                    txtDescriptionPermission.setVisibility(View.VISIBLE);
                }
            } else {
                cardViewPermission.setVisibility(View.VISIBLE);
            }
        });


        mLauncherDocument = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                // A null result means the picker was dismissed and nothing changes.
                if (result.getData() != null) {
                    Uri uri = result.getData().getData();
                    int takeFlags = Intent.FLAG_GRANT_READ_URI_PERMISSION;
                    try {
                        // Persisting read access keeps the stored URI readable after restarts; if
                        // the grant cannot be persisted, the exception is logged and the URI is
                        // still stored.
                        requireContext().getContentResolver().takePersistableUriPermission(uri, takeFlags);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Field and preferences are updated together, so this load and later ones read
                    // the same folder.
                    nameDataPrefs = uri.toString();
                    SharedPreferences sharedPreferences = requireActivity().getSharedPreferences("whatsapp_pref", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString("whatsapp", uri.toString());
                    editor.apply();

                    final Handler handler = new Handler(Looper.getMainLooper());
                    // Load and permission event run 500 ms later on the main thread.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            callAsynctask();
                            ((MainActivity) getActivity()).firePermissionEvent();
                        }
                    }, 500);
                }
            }
        });
        mLauncherAddPack = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                // A cancelled result carrying data ends here; any other result reruns the
                // whitelist check on the current list and counts one more pack add in
                // GoodExtra.adAddPackCount.
                if (result.getResultCode() == Activity.RESULT_CANCELED && result.getData() != null) {
                    String message = result.getData().getStringExtra("validation_error");
                } else {
                    whiteListCheckAsyncTask = new WhiteListCheckAsyncTask(getActivity());
                    whiteListCheckAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, stickerPackList);

                    GoodExtra.adAddPackCount++;
                    if (GoodExtra.adAddPackCount < GoodExtra.adToShowAfterPackAdd) {
                        if (GoodExtra.isAdFirst) {
                        }
                    }
                }
            }
        });
        mLauncherAddPhoneSticker = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                // Only an OK result with data is handled. A non-empty "identifier" opens that
                // pack's details and reloads the pack list; a true "dorefresh" re-reads the stored
                // folder and reloads phone stickers.
                if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
                    String identifier = result.getData().getStringExtra("identifier");

                    if (!identifier.equals("")) {
                        Intent intent = new Intent(getActivity(), StickerPackDetailsMaker.class);
                        intent.putExtra("show_up_button", true);
                        intent.putExtra("sticker_pack", identifier);
                        mLauncherStickerDetails.launch(intent);
                        setData();
                    }

                    boolean ischange = result.getData().getBooleanExtra("dorefresh", false);
                    if (ischange) {
                        nameDataPrefs = prefs.getString("whatsapp", "");
                        callAsynctask();
                    }
                }

            }
        });
        mLauncherStickerDetails = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                // The details screen reports three flags on OK: a sticker was added (reload
                // packs), the folder changed (reload phone stickers) or permission changed (re-run
                // permissionValidation).
                if (result.getResultCode() == Activity.RESULT_OK) {
                    boolean isSticker = result.getData().getBooleanExtra("isstickeradded", false);
                    if (isSticker) {
                        setData();
                    }
                    boolean ischange = result.getData().getBooleanExtra("dorefresh", false);
                    if (ischange) {
                        nameDataPrefs = prefs.getString("whatsapp", "");
                        callAsynctask();
                    }

                    boolean ispermission = result.getData().getBooleanExtra("ispermission", false);
                    if (ispermission) {
                        permissionValidation();
                    }
                }
            }
        });
    }

    /**
     * Builds an identifier from the name plus a random number from 1 to 99998, so "Cats" becomes
     * e.g. "Cats4217", and a store link from the package name. The pack is saved, appended to the
     * shown list and opened in the details screen, whose result returns to
     * mLauncherStickerDetails.
     */
    public void createNewStickerPackAndOpenIt(String stickerPackName, String creatorName, boolean isAnimated) {
        final String storeUri = "https://play.google.com/store/apps/details?id=" + getActivity().getPackageName();
        final String identifier = stickerPackName + (new Random().nextInt(99999 - 1) + 1);
        StickerPackMaker sticker = new StickerPackMaker(identifier, stickerPackName, creatorName, "", "", "", "", storeUri, isAnimated);
        stickerData.insertSticker(sticker);
        stickerPackList.add(sticker);
        // Works only because the adapter holds this same list object; after a setData the adapter
        // would be rebuilt over the new list.
        allStickerPacksListAdapter.notifyDataSetChanged();
        if (stickerPackList.size() > 0) {
            txtCreatedPacks.setVisibility(View.VISIBLE);
            packRecyclerView.setVisibility(View.VISIBLE);
            noSticker.setVisibility(View.GONE);
            linvideo.setVisibility(View.GONE);
        } else {
            txtCreatedPacks.setVisibility(View.GONE);
            packRecyclerView.setVisibility(View.GONE);
            noSticker.setVisibility(View.VISIBLE);
            linvideo.setVisibility(View.VISIBLE);
        }
        Intent intent = new Intent(getActivity(), StickerPackDetailsMaker.class);
        intent.putExtra("show_up_button", true);
        intent.putExtra("sticker_pack", identifier);
        mLauncherStickerDetails.launch(intent);

    }

    /**
     * Three outcomes: no permission shows "Allow Permission" without the description; permission
     * below Android 11 loads directly and hides the card; permission on Android 11 and up shows
     * "Get Stickers" with the description, since a folder is still needed.
     */
    public void permissionValidation() {
        if (checkPermission(true)) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                callAsynctask();
                cardViewPermission.setVisibility(View.GONE);
                txtDescriptionPermission.setVisibility(View.GONE);
            } else {
                tvPermissionButton.setText("Get Stickers");
                cardViewPermission.setVisibility(View.VISIBLE);
                txtDescriptionPermission.setVisibility(View.VISIBLE);
            }
        } else {
            tvPermissionButton.setText("Allow Permission");
            cardViewPermission.setVisibility(View.VISIBLE);
            txtDescriptionPermission.setVisibility(View.GONE);
        }
    }

    /**
     * Returns null when the URI yields no document or the target is missing, not a directory or
     * unreadable, otherwise the folder's direct children.
     */
    private DocumentFile[] getDataFromWhatsAppFolder() {
        DocumentFile file = DocumentFile.fromTreeUri(requireContext().getApplicationContext(), Uri.parse(nameDataPrefs));
        if (file != null) {
            if (file.exists() && file.isDirectory() && file.canRead()) {
                return file.listFiles();
            }
        }
        return null;
    }

    /**
     * Prefers WhatsApp over WhatsApp Business and, for each, the folder under Android/media when
     * it exists, else the folder at the storage root. That path is joined onto the picker's
     * default start URI so the picker opens there; the chosen folder comes back to
     * mLauncherDocument.
     */
    public void grantAndroid11StorageAccessPermission() {
        StorageManager storageManager = (StorageManager) requireActivity().getSystemService(Context.STORAGE_SERVICE);
        String documentPath;
        if (iUtils.isMyPackedgeInstalled(requireActivity(), "com.whatsapp")) {
            if (new File(Environment.getExternalStorageDirectory() + "/Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Stickers").isDirectory()) {
                documentPath = "Android%2Fmedia%2Fcom.whatsapp%2FWhatsApp%2FMedia%2FWhatsApp Stickers";
            } else {
                documentPath = Environment.getExternalStorageDirectory() + "/WhatsApp/Media/WhatsApp Stickers";
            }
        } else if (iUtils.isMyPackedgeInstalled(requireActivity(), "com.whatsapp.w4b")) {
            if (new File(Environment.getExternalStorageDirectory() + "/Android/media/com.whatsapp.w4b/WhatsApp Business/Media/WhatsApp Business Stickers").isDirectory()) {
                documentPath = "Android%2Fmedia%2Fcom.whatsapp.w4b%2FWhatsApp Business%2FMedia%2FWhatsApp Business Stickers";
            } else {
                documentPath = Environment.getExternalStorageDirectory() + "/WhatsApp Business/Media/WhatsApp Business Stickers";
            }
        } else {
            // Neither app found: only an error toast, and no picker opens.
            iUtils.ShowToastError(requireActivity(), "WhatsApp/WhatsApp Business Not Installed");
            return;
        }
        // createOpenDocumentTreeIntent needs Android 10 or later; the only caller here reaches
        // this method on Android 11 and up.
        Intent intent = storageManager.getPrimaryStorageVolume().createOpenDocumentTreeIntent();
        String rot = "/root/";
        String doc = "/document/";
        Uri uri = intent.getParcelableExtra("android.provider.extra.INITIAL_URI");
        String uri3 = uri.toString();
        // The start URI gets "/document/" in place of "/root/" and the path after an encoded
        // colon, the document-id form the picker reads from EXTRA_INITIAL_URI.
        uri3 = uri3.replace(rot, doc);
        uri3 = uri3 + "%3A" + documentPath;
        uri = Uri.parse(uri3);
        intent.putExtra("android.provider.extra.INITIAL_URI", uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_PREFIX_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
        mLauncherDocument.launch(intent);
    }

    /**
     * Returns true when PermissionUtils.hasMarsallow() is false or write storage permission is
     * granted. With isCheck false and no grant it also launches the request but still returns
     * false; the answer arrives later in the mLauncherPermission callback.
     */
    public boolean checkPermission(boolean isCheck) {
        if (PermissionUtils.hasMarsallow()) {
            //storage write permission
            if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                if (!isCheck) {
                    mLauncherPermission.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
                return false;
            }
        }
        return true;
    }
}
