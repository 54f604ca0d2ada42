/*
 * Shows the WhatsApp or WhatsApp Business status media in three pages once storage access exists,
 * and shows a permission panel otherwise. The spinner stores the chosen app index under
 * "chooseapp", and permissionValidation reads it to pick which stored grant to check. On API 30+
 * access is a document-tree grant: the explanation dialog leads to
 * grantAndroid11StorageAccessPermission, which opens the system folder picker at the statuses
 * folder, and onActivityResult persists the returned URI under that app's key. Below API 30 the
 * WRITE_EXTERNAL_STORAGE runtime permission is used. Each granted path swaps the two panels and
 * calls initView to build the pager, and an EventBus event received between onStart and onStop
 * re-runs the validation.
 */
package lorvalin.whatstickerapp.statussave;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.provider.DocumentsContract;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.documentfile.provider.DocumentFile;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import co.ceryle.segmentedbutton.SegmentedButtonGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.firebase.analytics.FirebaseAnalytics;

import lorvalin.whatstickerapp.BaseActivity;
import lorvalin.whatstickerapp.MainActivity;
import lorvalin.whatstickerapp.R;
import lorvalin.whatstickerapp.eventBus.PermissionUpdateModel;
import lorvalin.whatstickerapp.helper.AppOpenManager;
import lorvalin.whatstickerapp.helper.GoodExtra;
import lorvalin.whatstickerapp.helper.PermissionUtils;
import lorvalin.whatstickerapp.helper.iUtils;
import lorvalin.whatstickerapp.statussave.fragment.StatusImageFragment;
import lorvalin.whatstickerapp.statussave.fragment.StatusSavedFragment;
import lorvalin.whatstickerapp.statussave.fragment.StatusVideoFragment;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MainStatusActivity extends BaseActivity {

    Toolbar toolbar;
    String isAllowPersmission ;
    private LinearLayout linearWhatsAppData, linearWhatsAppPermission;
    private TextView txtDescriptionPermission;
    private CardView grantpermissionand11;
    ViewPager2 mPager;
    MyPagerAdapter myPagerAdapter;
    /**
     * Assigned the current instance in onCreate, so other code can reach the running activity
     * through this static field.
     */
    public static Activity mainActivityStatus;
    private static final int OPEN_DOCOMENT_TREE_REQUEST_CODE = 1012;
    private static final int MY_PERMISSIONS_REQUEST_WRITE_STORAGE = 123;
    /**
     * Set to true only in onRequestPermissionsResult after a runtime grant; onBackPressed turns it
     * into the result code.
     */
    boolean isPermissionGranted = false;
    private  TextView create_sticker;
    AdView mAdMobAdView;
    /**
     * Stays false until the spinner's first selection callback, so that first callback always runs
     * permissionValidation even when the stored index already matches.
     */
    boolean isItemSelected = false;
    String appName = "WhatsApp";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_whats_app_status);
        mainActivityStatus = this;

        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(this);
        analytics.logEvent(MainStatusActivity.class.getSimpleName(), null);
        loadAdFive();
        toolbar = findViewById(R.id.toolbarStatus);
        setSupportActionBar(toolbar);
        // The home/up arrow appears only when the "page_option" string equals "sticker", ignoring
        // case.
        if(GoodExtra.getGmPrefString(MainStatusActivity.this,"page_option").equalsIgnoreCase("sticker")){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        getSupportActionBar().setTitle("");

        linearWhatsAppData = findViewById(R.id.linearWhatsAppData);
        linearWhatsAppPermission = findViewById(R.id.linearWhatsAppPermission);
        grantpermissionand11 = findViewById(R.id.btnGrandPermission);
        create_sticker = findViewById(R.id.create_sticker);
        txtDescriptionPermission = findViewById(R.id.no_status);
        mPager = findViewById(R.id.viewPagerStatus);
        // Swiping is disabled, so pages change only through the segmented buttons. An offscreen
        // limit of 2 keeps all three pages alive around the current one.
        mPager.setUserInputEnabled(false);
        mPager.setOffscreenPageLimit(2);

        create_sticker.setOnClickListener(view -> {
            // On API 30+ the button opens the explanation dialog that leads to the folder picker.
            // Below that, checkPermission(false) requests the runtime permission if it is missing.
            if (Build.VERSION.SDK_INT >= 30) {
                openDailogStatusPermission();
            }else {
                checkPermission(false);
            }
        });

        // No validation runs directly in onCreate; it is triggered by the spinner's initial
        // selection callback.
        setSpinner();
    }


    private void setSpinner() {

        Spinner spinner = findViewById(R.id.spinner);
        String[]  options = {"WhatsApp", "WhatsApp Business"};
        ArrayAdapter spinnerArrayAdapter = new ArrayAdapter(this, R.layout.spinner_item, options);
        spinner.setAdapter(spinnerArrayAdapter);
        // The stored index is restored only when it is below 2, the two valid positions. For
        // example, a stored 1 selects "WhatsApp Business", and an unset key reads as 0, which
        // selects "WhatsApp".
        if(ExtraHelper.getIntegerPref(MainStatusActivity.this, "chooseapp")<2){
            spinner.setSelection(ExtraHelper.getIntegerPref(MainStatusActivity.this, "chooseapp"));
        }
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                appName = parent.getItemAtPosition(position).toString();
                // Validation runs when the picked position differs from the stored one, or on the
                // first callback. Example: stored 1, first callback at 1, runs because
                // isItemSelected is false; the user then picks 0, which differs from 1, so 0 is
                // stored and validation runs again. Reselecting the already stored app later does
                // nothing.
                if(ExtraHelper.getIntegerPref(MainStatusActivity.this, "chooseapp")!=position || !isItemSelected){
                    ExtraHelper.setIntegerPref(MainStatusActivity.this, position, "chooseapp");
                    permissionValidation();
                }
                isItemSelected = true;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                appName = spinner.getSelectedItem().toString();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Reports RESULT_OK only when the runtime permission was granted during this session; a
        // tree grant on API 30+ never sets the flag.
        if(isPermissionGranted){
            setResult(Activity.RESULT_OK);
        }else{
            setResult(Activity.RESULT_CANCELED);
        }
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.how_to,menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_stickers:

                // With page_option "sticker", the stickers action only finishes this activity;
                // otherwise it starts MainActivity.
                if(GoodExtra.getGmPrefString(MainStatusActivity.this,"page_option").equalsIgnoreCase("sticker")){
                    Log.e("MainActivity", "finish");
                    finish();
                }else {
                    startActivity(new Intent(MainStatusActivity.this, MainActivity.class));
                }
                return true;
            case R.id.action_howto:
                startActivity(new Intent(this, HowtoUseStatus.class));
                return true;
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void permissionValidation() {

        // Choice 0 reads the WhatsApp key and any other value reads the Business key, matching how
        // onActivityResult writes them.
        if(ExtraHelper.getIntegerPref(MainStatusActivity.this, "chooseapp")==0){
            isAllowPersmission = ExtraHelper.getStringPrefrnce(MainStatusActivity.this, ExtraHelper.IS_ALLOW_GRAND_PERMISSION);
        }else {
            isAllowPersmission = ExtraHelper.getStringPrefrnce(MainStatusActivity.this, ExtraHelper.IS_ALLOW_GRAND_PERMISSION_WB);

        }
        if (Build.VERSION.SDK_INT >= 30) {
            // The data panel shows only when checkStringValue accepts the stored URI and the tree
            // can be listed. getDataFromWhatsAppFolder returns null if the tree is missing, not a
            // directory or unreadable; an empty listing still counts as access.
            if (!GoodExtra.checkStringValue(isAllowPersmission) || getDataFromWhatsAppFolder() == null) {

                linearWhatsAppData.setVisibility(View.GONE);
                linearWhatsAppPermission.setVisibility(View.VISIBLE);

            } else {
                initView();
                linearWhatsAppData.setVisibility(View.VISIBLE);
                linearWhatsAppPermission.setVisibility(View.GONE);
            }
        }else{
            // With true, checkPermission only checks and never prompts, so a change of spinner
            // choice alone never raises a permission request.
            if(checkPermission(true)){
                linearWhatsAppData.setVisibility(View.VISIBLE);
                linearWhatsAppPermission.setVisibility(View.GONE);
                initView();
            }else{
                linearWhatsAppData.setVisibility(View.GONE);
                linearWhatsAppPermission.setVisibility(View.VISIBLE);
            }
        }

    }
    /**
     * A package counts as installed when its package info resolves; NameNotFoundException means it
     * is absent.
     */
    private boolean isPackageInstalled(String packageename) {
        PackageManager packageManager = getPackageManager();
        try {
            packageManager.getPackageInfo(packageename, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * The dialog cannot be dismissed by tapping outside it. Allow dismisses it and opens the
     * picker; Cancel only dismisses it and leaves the permission panel showing.
     */
    public void openDailogStatusPermission() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.custom_status_permission, null);

        final LinearLayout cancel_btn = view.findViewById(R.id.btn_cancel);
        final LinearLayout allow_btn = view.findViewById(R.id.btn_allow);

        builder.setView(view);
        final AlertDialog alertDialog = builder.create();

        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();


        cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                alertDialog.dismiss();

            }
        });

        allow_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                grantAndroid11StorageAccessPermission();

            }
        });

    }

    public void grantAndroid11StorageAccessPermission() {
        System.out.println("mydhfhsdkfsd 00");

        StorageManager sm = (StorageManager) getSystemService(Context.STORAGE_SERVICE);
        // Stays empty only on the early-return paths, so the picker always receives a non-empty
        // relative path.
        String pkgNameFilePath = "";

        // Path separators are written as %2F, and the space in "WhatsApp Business" as %20, so the
        // path, relative to the volume, can be appended to the document URI. The Android/media
        // location is preferred when that folder exists.
        if(ExtraHelper.getIntegerPref(MainStatusActivity.this, "chooseapp")==0) {
            if (isPackageInstalled("com.whatsapp")) {
                if (new File(Environment.getExternalStorageDirectory(), "/Android/media/com.whatsapp/WhatsApp/Media/.Statuses").isDirectory())
                    pkgNameFilePath = "Android" + "%2F" + "media" + "%2F" + "com.whatsapp" + "%2F" + "WhatsApp" + "%2F" + "Media" + "%2F" + ".Statuses";
                else
                    pkgNameFilePath = "WhatsApp" + "%2F" + "Media" + "%2F" + ".Statuses";
            } else {
                // When the chosen app is not installed, an error toast is shown and no picker
                // opens; the two branches use different install checks.
                iUtils.ShowToastError(MainStatusActivity.this, "WhatsApp Not Installed");
                return;
            }
        }else{
            if (iUtils.isMyPackedgeInstalled(MainStatusActivity.this, "com.whatsapp.w4b")) {
                if (new File(Environment.getExternalStorageDirectory(), "/Android/media/com.whatsapp.w4b/WhatsApp Business/Media/.Statuses").isDirectory())
                    pkgNameFilePath = "Android" + "%2F" + "media" + "%2F" + "com.whatsapp.w4b" + "%2F" + "WhatsApp%20Business" + "%2F" + "Media" + "%2F" + ".Statuses";
                else
                    pkgNameFilePath = "WhatsApp%20Business" + "%2F" + "Media" + "%2F" + ".Statuses";
            } else {
                iUtils.ShowToastError(MainStatusActivity.this, "WhatsApp Business Not Installed");
                return;
            }
        }
        // getPrimaryStorageVolume and createOpenDocumentTreeIntent are available from API 29, and
        // this method is reached only from the API 30+ dialog.
        StorageVolume volume = sm.getPrimaryStorageVolume();
        Intent intent = volume.createOpenDocumentTreeIntent();
        // Point the document picker's initial location at the statuses folder
        Uri uri = intent.getParcelableExtra(DocumentsContract.EXTRA_INITIAL_URI);
        String uriString = uri.toString();
        // The picker's default initial URI is a root URI; rewriting it as a document URI and
        // appending "%3A" (an encoded colon) plus the path forms a document id of volume:path. For
        // example, a URI ending in /root/primary becomes one ending in
        // /document/primary%3AWhatsApp%2FMedia%2F.Statuses.
        uriString = uriString.replace("/root/", "/document/");
        uriString += "%3A" + pkgNameFilePath;
        uri = Uri.parse(uriString);

        intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, uri);
        // Read, write, prefix and persistable grants are requested, but onActivityResult persists
        // only the read grant.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_PREFIX_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
        startActivityForResult(intent, OPEN_DOCOMENT_TREE_REQUEST_CODE);


    }

    private DocumentFile[] getDataFromWhatsAppFolder() {
        String stringUri = "";
        if(ExtraHelper.getIntegerPref(MainStatusActivity.this, "chooseapp")  ==0){
            stringUri = ExtraHelper.getStringPrefrnce(MainStatusActivity.this, ExtraHelper.IS_ALLOW_GRAND_PERMISSION);
        }else {
            stringUri = ExtraHelper.getStringPrefrnce(MainStatusActivity.this, ExtraHelper.IS_ALLOW_GRAND_PERMISSION_WB);

        }
        // The stored string is treated as a tree URI. The result is null unless the tree exists,
        // is a directory and is readable; callers test only for null.
        DocumentFile fromTreeUri = DocumentFile.fromTreeUri(getApplicationContext(), Uri.parse(stringUri));
        if (fromTreeUri != null && fromTreeUri.exists() && fromTreeUri.isDirectory() && fromTreeUri.canRead()) {

            return fromTreeUri.listFiles();

        }
        return null;
    }

    /**
     * With check true this only checks. With check false it also prompts when access is missing.
     * Returns true when hasMarsallow() is false or the permission is granted.
     */
    public boolean checkPermission(boolean check) {
        boolean hasPermission;
        // When hasMarsallow() is true and the permission is not granted, the result is false. The
        // request, made only when check is false, completes in onRequestPermissionsResult under
        // code 123.
        if (PermissionUtils.hasMarsallow() && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            hasPermission = false;
            if (!check) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_WRITE_STORAGE);
            }
        } else {
            hasPermission = true;
        }
        return hasPermission;
    }

    public void checkAgain() {
        // When the system says a rationale should be shown, a dialog explains the request and Yes
        // requests again; otherwise the request is made directly.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
            alertBuilder.setCancelable(true);
            alertBuilder.setTitle("User Permission");
            alertBuilder.setMessage("Allow Permission To Access New Features");
            alertBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_WRITE_STORAGE);
                }
            });
            AlertDialog alert = alertBuilder.create();
            alert.show();
            return;
        }

        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_WRITE_STORAGE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The result is ignored on API 30+, where the tree grant is used instead. A denial leaves
        // the panels unchanged.
        if (requestCode == MY_PERMISSIONS_REQUEST_WRITE_STORAGE && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && Build.VERSION.SDK_INT < 30) {
            initView();
            isPermissionGranted = true;
            linearWhatsAppData.setVisibility(View.VISIBLE);
            linearWhatsAppPermission.setVisibility(View.GONE);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent resultData) {
        super.onActivityResult(requestCode, resultCode, resultData);
        // A cancelled picker leaves the panels unchanged.
        if (requestCode == OPEN_DOCOMENT_TREE_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                Uri data = resultData.getData();
                try {
                    // Persisting the read grant keeps the URI usable after the app restarts. A
                    // failure is only logged and the URI is still stored, so the next validation's
                    // listing decides access.
                    getContentResolver().takePersistableUriPermission(data, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }catch (Exception e){
                    e.printStackTrace();
                }

                // The URI is saved under the key for the app chosen now, so a picker opened for
                // one app never overwrites the other app's grant.
                if(ExtraHelper.getIntegerPref(MainStatusActivity.this, "chooseapp") ==0){
                    ExtraHelper.setStringPrefrnce(MainStatusActivity.this, data.toString(), ExtraHelper.IS_ALLOW_GRAND_PERMISSION);
                }else {
                    ExtraHelper.setStringPrefrnce(MainStatusActivity.this, data.toString(), ExtraHelper.IS_ALLOW_GRAND_PERMISSION_WB);

                }
                // The data panel is shown without re-listing the tree here; the next
                // permissionValidation call checks it.
                linearWhatsAppData.setVisibility(View.VISIBLE);
                linearWhatsAppPermission.setVisibility(View.GONE);
                initView();
                return;
            }
        }

    }

    private void initView() {
        // A fresh adapter is created on every call, so each successful validation, including an
        // app switch, rebuilds all three pages.
        myPagerAdapter = new MyPagerAdapter(this);
        mPager.setAdapter(myPagerAdapter);

        SegmentedButtonGroup segmentedGroup = findViewById(R.id.segmentStatusGroup);
        // The segmented group is reset to its first button to match the new adapter, which starts
        // at page 0. Button positions map directly to pager positions: 0 video, 1 images, 2 saved.
        segmentedGroup.setPosition(0);
        segmentedGroup.setOnClickedButtonListener(position -> {
            mPager.setCurrentItem(position);
        });
    }

    public class MyPagerAdapter extends FragmentStateAdapter {
        public MyPagerAdapter(@NonNull FragmentActivity fragmentActivity) {
            super(fragmentActivity);
        }
        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // Positions match the segmented buttons. getItemCount returns 3, so the pager only
            // asks for positions 0 to 2.
            switch (position) {
                case 0:
                    return StatusVideoFragment.newInstance();
                case 1:
                    return StatusImageFragment.newInstance();
                case 2:
                    return StatusSavedFragment.newInstance();
                default:
                    return null;
            }
        }

        @Override
        public int getItemCount() {
            return 3;
        }
    }

    @Subscribe
    public void onPermissionUpdate(PermissionUpdateModel permissionUpdateModel){

        // The validation re-runs only when checkStringValue accepts the event's update string.
        if (GoodExtra.checkStringValue(permissionUpdateModel.getStUpdate())){
            permissionValidation();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration lasts from onStart to onStop, so events posted while the activity is
        // stopped are not delivered to it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Builds a banner view whose ad unit id comes from the "key_banner" preference string and
     * places it as the only child of the advertisement container. If the ad fails to load, the
     * whole container is hidden.
     */
    private void loadAdFive() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdMobAdView = new AdView(this);
        RelativeLayout rlAdvertisement = findViewById(R.id.admob_adview_home);
        mAdMobAdView.setAdSize(AdSize.BANNER);
        mAdMobAdView.setAdUnitId(GoodExtra.getGmPrefString(MainStatusActivity.this,"key_banner"));
        mAdMobAdView.loadAd(adRequest);
        try {

            // An exception while swapping the container's views is only logged, so a missing
            // container does not stop onCreate.
            rlAdvertisement.removeAllViews();
            rlAdvertisement.addView(mAdMobAdView);
        }catch (Exception exception){
            exception.printStackTrace();
        }
        mAdMobAdView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                rlAdvertisement.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static app-open ad state and destroys the shared native ad when one exists,
        // so they are not reused after this activity is gone.
        AppOpenManager.appOpenAd = null;
        AppOpenManager.isShowingAd = false;
        if (GoodExtra.nativeAdMain != null) {
            GoodExtra.nativeAdMain.destroy();
        }
    }

}
