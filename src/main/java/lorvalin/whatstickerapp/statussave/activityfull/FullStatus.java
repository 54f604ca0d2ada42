/*
 * Shows a swipeable pager of status images and videos handed over in the intent ("images",
 * "position", "issaved") and lets the user save, share, repost or delete the current one. onCreate
 * reads the extras first, then initZicker builds the pager and page counter, loadAdFive attaches a
 * banner, and setEventClick wires the buttons to the views initZicker found. mPosition, kept
 * current by the page callback, is the index every action uses on imageList. Save, share and
 * repost raise a counter in GoodExtra and, when an ad is due, go through showAdSharepost, which
 * runs the pending action once the interstitial closes. On Android 11 and later, unsaved entries
 * are handled as document URI strings; the other entries are handled as file paths.
 */
package lorvalin.whatstickerapp.statussave.activityfull;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.documentfile.provider.DocumentFile;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.firebase.analytics.FirebaseAnalytics;

import lorvalin.whatstickerapp.R;
import lorvalin.whatstickerapp.helper.GoodExtra;
import lorvalin.whatstickerapp.statussave.ExtraHelper;
import lorvalin.whatstickerapp.statussave.extra.FilePathUtility;
import lorvalin.whatstickerapp.statussave.extra.Helper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class FullStatus extends AppCompatActivity {
    Toolbar mToolbar;
    AppCompatTextView aTexDownload, aTexShare, aTexRepost, aTexPageNumber, aTexDelete;
    ViewPager2 pager;
    ProgressDialog pDialog;
    /**
     * Static, so its value outlives this activity; copyFile sets it to true only after a copy has
     * finished.
     */
    public static boolean isSavedImg;
    public String mDownloadURL;
    CustomPagerAdapter pagerAdapter;
    /**
     * Holds the paths or URI strings shown. The adapter keeps this same list object, so a removal
     * in callBroadCast reaches the pager once notifyDataSetChanged runs. onCreate replaces it with
     * the intent extra before initZicker builds the adapter.
     */
    private ArrayList<String> imageList = new ArrayList<>();
    /**
     * The index of the page on screen. The page callback updates it, and every button reads
     * imageList.get(mPosition).
     */
    int mPosition=0;
    AdView mAdMobAdView;
    /**
     * True when the list comes from the app's own saved folder. It decides whether the delete or
     * the download button is shown and how share and repost build the URI.
     */
    boolean isSaved=false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_status_pager);
        mToolbar = findViewById(R.id.app_bar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        FirebaseAnalytics.getInstance(this).logEvent(FullStatus.class.getSimpleName(),null);
        // The extras must be read before initZicker, because the adapter, the button visibility
        // and the start page all depend on them.
        if (getIntent().getExtras()!=null){
            mDownloadURL = getIntent().getStringExtra("url");
            mPosition =getIntent().getIntExtra("position",0);
            imageList =getIntent().getStringArrayListExtra("images");
            isSaved =getIntent().getBooleanExtra("issaved",false);
        }

        initZicker();
        loadAdFive();
        setEventClick();
    }

    private void initZicker() {

        pDialog=new ProgressDialog(this);
        aTexDownload = findViewById(R.id.txt_download);
        aTexShare = findViewById(R.id.txt_share);
        aTexRepost = findViewById(R.id.txt_repost);
        aTexPageNumber = findViewById(R.id.txt_page_number);
        aTexDelete = findViewById(R.id.txt_delete);

        if (isSaved){
            aTexDelete.setVisibility(View.VISIBLE);
            aTexDownload.setVisibility(View.GONE);
        }else {
            aTexDelete.setVisibility(View.GONE);
            aTexDownload.setVisibility(View.VISIBLE);
        }

        pager = findViewById(R.id.viewpager);
        pagerAdapter = new CustomPagerAdapter(this, this, imageList);
        pager.setAdapter(pagerAdapter);
        // Passing false jumps straight to the tapped item without a scroll animation. For example,
        // position 3 in a list of 10 opens the fourth item, and the counter shows "4/10".
        pager.setCurrentItem(mPosition,false);
        aTexPageNumber.setText(String.valueOf(mPosition+1)+"/"+String.valueOf(imageList.size()));
        // Counts the first page shown here and each later page selection.
        // onAdShowedFullScreenContent resets it to 0.
        GoodExtra.adCounterImage++;
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                mPosition = position;
                aTexPageNumber.setText(String.valueOf(mPosition+1)+"/"+String.valueOf(imageList.size()));
                GoodExtra.adCounterImage++;

            }
        });
    }

    private void setEventClick() {

        aTexDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FirebaseAnalytics.getInstance(FullStatus.this).logEvent("FullStatus_Download",null);
                downloadStatus();
            }
        });
        aTexShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FirebaseAnalytics.getInstance(FullStatus.this).logEvent("FullStatus_Share",null);
                File mfile= new File(imageList.get(mPosition));
                Uri mShareSaveImage;

                //Android 11 and later: unsaved statuses are document URIs
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !isSaved) {
                    mShareSaveImage= DocumentFile.fromSingleUri(FullStatus.this,Uri.parse(imageList.get(mPosition))).getUri();
                } else {
                    mShareSaveImage= FileProvider.getUriForFile(FullStatus.this, getApplicationContext().getPackageName() + ".provider", mfile);
                }
                //show an ad once the counter passes the limit
                GoodExtra.adCounterSaveShare++;
                if (GoodExtra.isAdPeluStatus || GoodExtra.adCounterSaveShare > GoodExtra.adToShowAfter){
                    // The flags (share=true, repost=false) tell showAdSharepost to call shareImage
                    // after the ad.
                    showAdSharepost(mShareSaveImage,true,false);
                }else {
                    shareImage(mShareSaveImage);
                }
            }
        });
        aTexRepost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FirebaseAnalytics.getInstance(FullStatus.this).logEvent("FullStatus_Repost",null);
                File mfile= new File(imageList.get(mPosition));
                Uri mShareSaveImage;
                //Android 11 and later: unsaved statuses are document URIs
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R&& !isSaved) {
                    mShareSaveImage= DocumentFile.fromSingleUri(FullStatus.this,Uri.parse(imageList.get(mPosition))).getUri();
                } else {
                    mShareSaveImage= FileProvider.getUriForFile(FullStatus.this, getApplicationContext().getPackageName() + ".provider", mfile);
                }
                //show an ad once the counter passes the limit
                GoodExtra.adCounterSaveShare++;
                if (GoodExtra.isAdPeluStatus || GoodExtra.adCounterSaveShare > GoodExtra.adToShowAfter){
                    // The flags (share=false, repost=true) make showAdSharepost call repostImage
                    // after the ad.
                    showAdSharepost(mShareSaveImage,false,true);
                }else {
                    repostImage(mShareSaveImage);
                }
            }
        });
        aTexDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FirebaseAnalytics.getInstance(FullStatus.this).logEvent("FullStatus_Delete",null);
                showDeleteAlert();
            }
        });
    }

    public void shareImage(Uri imgShare) {
        Intent share = new Intent(Intent.ACTION_SEND);
        if (imgShare.toString().endsWith(".mp4") || imgShare.toString().endsWith(".3gp")) {
            share.setType("video/*");
        } else {
            share.setType("image/*");
        }
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        share.putExtra(Intent.EXTRA_STREAM, imgShare);
        startActivity(Intent.createChooser(share, "Share"));
    }

    public void repostImage(Uri imgUri) {
        if (imgUri != null){
            Intent share = new Intent(Intent.ACTION_SEND);
            share.putExtra(Intent.EXTRA_STREAM, imgUri);
            share.setType("image/*");
            share.setPackage("com.whatsapp");
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(share, "Share this story to WhatsApp.."));
        }
    }

    /**
     * "Yes" deletes the file at the current position, and any exception is only printed. "No" just
     * closes the dialog.
     */
    private void showDeleteAlert(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Delete");
        builder.setMessage("Are you sure you want to delete?");
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
                try {
                    // The entry is taken as a plain file path. That holds here because the delete
                    // button is visible only when isSaved is true.
                    File  mDelete= new File(imageList.get(mPosition));
                    deleteImage(mDelete);
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Copies the current status into the app's status folder. On Android 11+ it copies from the
     * document URI through FilePathUtility.moveFile. Below that it copies a file path through
     * getFilename and copyFile. A name that already exists there is reported as already saved, and
     * nothing is copied.
     */
    private void downloadStatus() {

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                DocumentFile documentFile = DocumentFile.fromSingleUri(this,Uri.parse(imageList.get(mPosition)));

                // Decodes only "%2F" so that the last segment becomes the file name. For example,
                // "...%2FStatuses%2Fabc.jpg" becomes ".../Statuses/abc.jpg", which gives
                // "abc.jpg".
                String path2 = imageList.get(mPosition).replace("%2F","/");
                String mFilename = path2.substring(path2.lastIndexOf("/") + 1);
                // The target is stStorageDirectory/<app_name>/<folderStoryStatus>, and mkdirs
                // creates any missing parents.
                File statusFolder = new File(ExtraHelper.stStorageDirectory + "/" + getString(R.string.app_name) + "/" + getString(R.string.folderStoryStatus));

                if (!statusFolder.exists()) {
                    statusFolder.mkdirs();
                }
                File mFile = new File(statusFolder.getAbsolutePath() + "/" + mFilename);
                // Duplicates are detected by file name alone, not by content.
                if (mFile.exists()) {
                    Helper.showToast(this, "Status Already Saved !", Toast.LENGTH_LONG);
                } else {
                    // The empty file is created first and then filled by moveFile. A failed move
                    // removes it again and is told, so a later try can save the status.
                    mFile.createNewFile();

                    try {
                        FilePathUtility.moveFile(FullStatus.this,documentFile.getUri().toString(),mFile);
                    }catch (Exception e){
                        e.printStackTrace();
                        mFile.delete();
                        Helper.showToast(this, "Problem, Try Again Later", Toast.LENGTH_LONG);
                        return;
                    }

                    // Registers the new file with the media store so that galleries list it. The
                    // callback only logs the path.
                    MediaScannerConnection.scanFile(this, new String[]{mFile.getAbsolutePath()}, new String[]{"*/*"},
                            new MediaScannerConnection.MediaScannerConnectionClient() {
                                @Override
                                public void onMediaScannerConnected() {
                                }

                                @Override
                                public void onScanCompleted(String path, Uri uri) {
                                    Log.d("path: ", path);
                                }
                            });

                    //show an ad once the counter passes the limit
                    GoodExtra.adCounterSaveShare++;
                    if (GoodExtra.isAdPeluStatus || GoodExtra.adCounterSaveShare > GoodExtra.adToShowAfter){
                        // An empty URI is passed because neither flag is set, so after the ad only
                        // the "Saved" toast runs.
                        showAdSharepost(Uri.parse(""),false,false);
                    }else {
                        Helper.showToast(this, "Saved Successfully", Toast.LENGTH_LONG);
                    }
                }
            } else {
                // getFilename already creates the empty target, or returns null when that name
                // exists.
                File mFilename = getFilename(imageList.get(mPosition));
                File mFile = new File(imageList.get(mPosition));
                if (mFilename == null) {
                    Helper.showToast(this, "Status Already Saved !", Toast.LENGTH_LONG);
                } else {
                    copyFile(mFile, mFilename);
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Works out the target file in the status folder the same way downloadStatus does. As a side
     * effect it creates the file empty, so the caller must fill it or delete it. It returns null
     * when a file of that name already exists.
     */
    public File getFilename(String selected) throws IOException {
        String path = selected.replace("%2F","/");
        String filename = path.substring(path.lastIndexOf("/") + 1);
        File statusFolder = new File(ExtraHelper.stStorageDirectory + "/" + getString(R.string.app_name) + "/" + getString(R.string.folderStoryStatus));
        File mFile = new File(statusFolder.getAbsolutePath() + "/" + filename);

        if (!statusFolder.exists()) {
            statusFolder.mkdirs();
        }
        if (!mFile.exists()) {
            mFile.createNewFile();
            return mFile;
        } else {
            return null;
        }
    }

    /**
     * Copies in 1 KB chunks. A failed copy removes the target again and is told; the flag, media
     * scan and ad/toast steps below run only after a copy.
     */
    public void copyFile(File src, File dst) throws IOException {
        FileInputStream input;
        try {
            input = new FileInputStream(src);
            FileOutputStream output = new FileOutputStream(dst);
            byte[] buffer = new byte[1024];

            int read;
            // Each write uses the count read, so the last partial chunk is copied exactly. For
            // example, a 2500-byte file is copied as 1024, 1024 and 452 bytes.
            while ((read = input.read(buffer)) != -1) {
                output.write(buffer, 0, read);
            }

            input.close();
            output.flush();
            output.close();
        } catch (FileNotFoundException notFound) {
            Log.e("tag", notFound.getMessage());
            dst.delete();
            Helper.showToast(this, "Problem, Try Again Later", Toast.LENGTH_LONG);
            return;
        } catch (Exception e) {
            Log.e("tag", e.getMessage());
            dst.delete();
            Helper.showToast(this, "Problem, Try Again Later", Toast.LENGTH_LONG);
            return;
        }
        isSavedImg = true;

        // From API 19 on, the file is scanned directly. Older versions send ACTION_MEDIA_MOUNTED
        // with the file URI to trigger a rescan.
        if (Build.VERSION.SDK_INT >= 19) {
            MediaScannerConnection.scanFile(this, new String[]{dst.getAbsolutePath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                public void onScanCompleted(String str, Uri uri) {
                }
            });
        } else {
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.fromFile(dst)));
        }

        //show an ad once the counter passes the limit
        GoodExtra.adCounterSaveShare++;
        if (GoodExtra.isAdPeluStatus || GoodExtra.adCounterSaveShare > GoodExtra.adToShowAfter){
            showAdSharepost(Uri.parse(""),false,false);
        }else {
            Helper.showToast(this, "Saved Successfully", Toast.LENGTH_LONG);
        }

    }

    /**
     * A missing file only shows an error toast. Otherwise the file is deleted and callBroadCast
     * updates the media store, the list and the pager.
     */
    public void deleteImage(File mFile) {
        if (mFile.exists()) {
            mFile.delete();
            callBroadCast(mFile);
        } else {
            Helper.showToast(this, "Problem occured while deleting", Toast.LENGTH_LONG);
        }
    }

    /**
     * After the rescan, it removes the current entry from the list it shares with the adapter,
     * rewrites the counter and notifies the adapter. For example, deleting at position 2 of 5
     * shows "3/4" and the item that was at index 3. Removing the last item leaves the activity.
     * The counter is raised here without any ad check.
     */
    public void callBroadCast(File mFile) {
        if (Build.VERSION.SDK_INT >= 19) {
            MediaScannerConnection.scanFile(this, new String[]{mFile.getAbsolutePath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                public void onScanCompleted(String str, Uri uri) {
                }
            });
        } else {
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.fromFile(mFile)));
        }

        GoodExtra.adCounterSaveShare++;
        Helper.showToast(this, "Deleted", Toast.LENGTH_LONG);
        // The removal has to come before notifyDataSetChanged so that the adapter sees the shorter
        // list.
        imageList.remove(mPosition);
        aTexPageNumber.setText(String.valueOf(mPosition+1)+"/"+String.valueOf(imageList.size()));
        pagerAdapter.notifyDataSetChanged();

        if (imageList.size() == 0){
            onBackPressed();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The toolbar's up arrow behaves the same as the back key.
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        try {
            // Sets the exit animation after the finish. Any failure is swallowed, so it can't
            // block leaving.
            overridePendingTransition(R.anim.aniright_in,R.anim.right_outani);
        }catch (Exception e){

        }
    }

    /**
     * Builds one page per entry: a VideoFragment for ".mp4" or ".3gp" with the entry under
     * "vidurl", otherwise an ImageFragment with it under "picurl". It reads the list the activity
     * passed in, so later removals change its count.
     */
    public class CustomPagerAdapter extends FragmentStateAdapter {

        private Context mContext;
        ArrayList<String> mImagePaths;
        FragmentActivity fragmentActivity;

        public CustomPagerAdapter(FragmentActivity fragmentActivity, Context mContext, ArrayList<String> mImagePaths) {
            super(fragmentActivity);
            this.mContext = mContext;
            this.mImagePaths = mImagePaths;
            this.fragmentActivity = fragmentActivity;

        }

        @Override
        public Fragment createFragment(int position) {

                if (mImagePaths.get(position).endsWith(".mp4") || mImagePaths.get(position).endsWith(".3gp")) {

                    Bundle dataBundle = new Bundle();
                    dataBundle.putString("vidurl",mImagePaths.get(position));
                    VideoFragment detailFragment = new VideoFragment();
                    detailFragment.setArguments(dataBundle);
                    return detailFragment;
                } else {
                    Bundle dataBundle = new Bundle();
                    dataBundle.putString("picurl",mImagePaths.get(position));
                    ImageFragment detailFragment = new ImageFragment();
                    detailFragment.setArguments(dataBundle);
                    return detailFragment;
                }

        }

        @Override
        public int getItemCount() {
            return mImagePaths.size();
        }

        /**
         * Using the path's hash as the id, together with containsItem, lets ViewPager2 drop the
         * deleted page's fragment after notifyDataSetChanged instead of reusing fragments by
         * position. Two equal paths get the same id.
         */
        @Override
        public long getItemId(int position) {
            return mImagePaths.get(position).hashCode();
        }

        @Override
        public boolean containsItem(long itemId) {
            // Ids are the paths' hashes, not positions.
            for (String path : mImagePaths) {
                // A linear scan over all paths, so each call costs time in proportion to the list
                // size.
                if (path.hashCode() == itemId) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Adds an AdMob banner whose unit id is read from the "key_banner" preference. The container
     * is hidden when loading fails or when the list is empty.
     */
    private void loadAdFive(){
        AdRequest mAdRequest = new AdRequest.Builder().build();
        mAdMobAdView = new AdView(this);
        RelativeLayout rlAdvertisement = findViewById(R.id.admob_adview_home);
        mAdMobAdView.setAdSize(AdSize.BANNER);
        mAdMobAdView.setAdUnitId(GoodExtra.getGmPrefString(this,"key_banner"));
        mAdMobAdView.loadAd(mAdRequest);
        try {
            rlAdvertisement.removeAllViews();
            rlAdvertisement.addView(mAdMobAdView);
        }catch (Exception e){
            e.printStackTrace();
        }

        mAdMobAdView.setAdListener(new AdListener(){
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                super.onAdFailedToLoad(adError);
                rlAdvertisement.setVisibility(View.GONE);
            }
        });

        if (imageList.size()<=0){
            rlAdvertisement.setVisibility(View.GONE);
        }
    }

    /**
     * If an interstitial is cached in GoodExtra.mBigAd, it shows "Loading..." and, 1000 ms later,
     * closes the dialog and shows the ad; the pending action runs when the ad is dismissed. With
     * no cached ad, the action runs at once. The action is a share if isShare is set, else a
     * repost if isRepost is set, else the "Saved" toast. Both paths ask GoodExtra to load another
     * ad.
     */
    private void showAdSharepost(Uri save_uri,boolean isShare,boolean isRepost){
        if (GoodExtra.mBigAd != null) {

            pDialog.setMessage("Loading...");
            pDialog.setCanceledOnTouchOutside(false);
            pDialog.show();
            // The Handler is bound to the calling thread's looper, here the UI thread, so the ad
            // is shown from that thread after the delay.
            new Handler().postDelayed(new Runnable()
            {
                public void run()
                {
                    Thread thread = new Thread(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            if (pDialog != null && pDialog.isShowing()) {
                                pDialog.dismiss();
                            }
                        }
                    });
                    thread.start();
                    GoodExtra.mBigAd.show(FullStatus.this);

                }
            },1000);
            // The callback is registered right away, before the delayed show, so it is already in
            // place when the ad appears.
            GoodExtra.mBigAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    if (isShare){
                        shareImage(save_uri);
                    }else if (isRepost){
                        repostImage(save_uri);
                    }else {
                        Helper.showToast(FullStatus.this, "Saved Successfully" , Toast.LENGTH_LONG);
                    }
                    // Asks for a fresh ad, because a shown interstitial can't be shown again.
                    GoodExtra.loadAdOnceMore(FullStatus.this);
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    // Cleared so the next call takes the no-ad branch, which runs the pending
                    // action now.
                    GoodExtra.mBigAd = null;
                    showAdSharepost(save_uri, isShare, isRepost);

                }

                @Override
                public void onAdShowedFullScreenContent() {
                    // Showing an ad resets both counters and the flag, so the next ad waits until
                    // the counter passes the threshold again.
                    GoodExtra.adCounterImage =0;
                    GoodExtra.adCounterSaveShare =0;
                    GoodExtra.isAdPeluStatus = false;
                }
            });
        } else {
            if (isShare){
                shareImage(save_uri);
            }else if (isRepost){
                repostImage(save_uri);
            }else {
                Helper.showToast(FullStatus.this, "Saved Successfully" , Toast.LENGTH_LONG);
            }
            GoodExtra.loadAdOnceMore(FullStatus.this);
        }
    }
}
