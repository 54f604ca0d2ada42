/*
 * Launch screen that loads remote settings once, waits, may show an app-open ad, and then routes
 * to the next screen. When online, a single read of the Firebase database root copies ad unit
 * keys, ad frequency counters, update settings and an in-house ad list into preferences, GoodExtra
 * statics and the static adList. Offline, or on a database error, it goes straight to
 * startApplication. startApplication either shows an update dialog or, after a three-second timer,
 * tries the app-open ad held by AppOpenManager before initGood picks MainActivity or
 * OptionActivity.
 */
package lorvalin.whatstickerapp;

import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.KeyEvent;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import lorvalin.whatstickerapp.helper.AdDetails;
import lorvalin.whatstickerapp.helper.AppOpenManager;
import lorvalin.whatstickerapp.helper.GoodExtra;

import java.util.ArrayList;

public class SplashActivity extends BaseActivity {
    /**
     * Base address for category requests. startApplication replaces it with the serverlink
     * preference whenever that is non-empty, and because the field is static the change lasts for
     * the rest of the process.
     */
    public static String MAIN_URL = "http://stickers.example/api/category/";
    public static String APPADS_URL = "http://stickers.example/api/";
    /**
     * Shared with OptionActivity's pager. It is replaced on each read that has an adList node, and
     * otherwise keeps its earlier contents for the life of the process.
     */
    public static ArrayList<AdDetails> adList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        overridePendingTransition(0, 0);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        // With no connection the database is not read at all, so startApplication works from
        // whatever preferences earlier runs or notification taps left behind.
        if (GoodExtra.isOnline(SplashActivity.this)) {
            // The single-value listener fires once with the whole root snapshot, so every setting
            // below comes from one read. Each key is copied only if present, which leaves older
            // stored values in place otherwise.
            FirebaseDatabase.getInstance().getReference().addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                    if (dataSnapshot.exists()) {

                        if (dataSnapshot.child("key_banner").exists()) {
                            String keyBanner = dataSnapshot.child("key_banner").getValue(String.class);
                            GoodExtra.setGmPrefString(SplashActivity.this, keyBanner, "key_banner");
                        }

                        if (dataSnapshot.child("key_big").exists()) {
                            String keyBig = dataSnapshot.child("key_big").getValue(String.class);
                            GoodExtra.setGmPrefString(SplashActivity.this, keyBig, "key_big");
                        }

                        if (dataSnapshot.child("key_open_ad").exists()) {
                            String keyOpenAd = dataSnapshot.child("key_open_ad").getValue(String.class);
                            GoodExtra.setGmPrefString(SplashActivity.this, keyOpenAd, "key_open_ad");
                        }
                        if (dataSnapshot.child("key_native_ad").exists()) {
                            String keyNativeAd = dataSnapshot.child("key_native_ad").getValue(String.class);
                            GoodExtra.setGmPrefString(SplashActivity.this, keyNativeAd, "key_native_ad");
                        }

                        if (dataSnapshot.child("adToShowAfter").exists()) {
                            // The counter arrives as a Long and is narrowed to int for GoodExtra's
                            // static field, which lasts only for this process.
                            long adToShowAfter = dataSnapshot.child("adToShowAfter").getValue(Long.class);
                            GoodExtra.adToShowAfter = (int) adToShowAfter;

                        }
                        if (dataSnapshot.child("adToShowAfterPackAdd").exists()) {
                            long adToShowAfterPackAdd = dataSnapshot.child("adToShowAfterPackAdd").getValue(Long.class);
                            GoodExtra.adToShowAfterPackAdd = (int) adToShowAfterPackAdd;

                        }

                        if (dataSnapshot.child("key_notification_setting").exists()) {
                            String skey_notification_setting = dataSnapshot.child("key_notification_setting").getValue(String.class);
                            GoodExtra.setGmPrefString(SplashActivity.this, skey_notification_setting, "key_notification_setting");
                        }

                        // The database uses the same link, update, version and msg names as the
                        // notification payload and writes them under the same preference keys, so
                        // whichever source wrote last wins.
                        if (dataSnapshot.child("link").exists()) {
                            String slink = dataSnapshot.child("link").getValue(String.class);
                            GoodExtra.setGmPrefString(SplashActivity.this, slink, "package_name");
                        }
                        if (dataSnapshot.child("update").exists()) {
                            String supdate = dataSnapshot.child("update").getValue(String.class);
                            GoodExtra.setGmPrefString(SplashActivity.this, supdate, "update_type");
                        }
                        if (dataSnapshot.child("version").exists()) {
                            String sversion = dataSnapshot.child("version").getValue(String.class);
                            GoodExtra.setGmPrefString(SplashActivity.this, sversion, "version");
                        }
                        if (dataSnapshot.child("msg").exists()) {
                            String smsg = dataSnapshot.child("msg").getValue(String.class);
                            GoodExtra.setGmPrefString(SplashActivity.this, smsg, "msg");
                        }

                        if (dataSnapshot.child("adShowMy").exists()) {
                            boolean adShowMy =  dataSnapshot.child("adShowMy").getValue(Boolean.class);
                            GoodExtra.setBooleanPrefrnce(SplashActivity.this, adShowMy, "adShowMy");
                        }

                        if (dataSnapshot.child("fullscreenhide").exists()) {
                            boolean fullscreenhide =  dataSnapshot.child("fullscreenhide").getValue(Boolean.class);

                            GoodExtra.setBooleanPrefrnce(SplashActivity.this, fullscreenhide, "fullscreenhide");
                        }

                        if (dataSnapshot.child("adList").exists()) {
                            // Cleared before refilling so that a second read in the same process
                            // does not append duplicate ads.
                            if (adList!=null&&adList.size()>0){
                                adList.clear();
                            }
                            // Entries sit one level deeper, under adList inside adList, and each
                            // child is mapped to AdDetails by field name.
                            for (DataSnapshot adSnapshot : dataSnapshot.child("adList").child("adList").getChildren()) {
                                AdDetails adDetails = adSnapshot.getValue(AdDetails.class);
                                if(adList!=null) {
                                    adList.add(adDetails);
                                }
                            }
                        }
                    }
                    // Routing runs whether or not the root snapshot exists, just as it does in
                    // onCancelled below.
                    startApplication();
                }
                @Override
                public void onCancelled(@NonNull DatabaseError databaseError) {
                    startApplication();
                }
            });
        } else {
            startApplication();
        }
    }
    private void startApplication() {
        String newversionCode = GoodExtra.getGmPrefString(this, "version");
        if(!GoodExtra.getGmPrefString(this,"serverlink").equals("")){
            MAIN_URL = GoodExtra.getGmPrefString(this,"serverlink");
        }
        // An update is offered only when update_type contains update and the stored version
        // differs from the literal 1.65. For example, update_type update with version 1.70 gives a
        // dialog the user can dismiss, and mustupdate gives one they cannot. Any other value
        // containing update shows no dialog and starts no timer.
        if (GoodExtra.getGmPrefString(this, "update_type").contains("update") && !newversionCode.equals("1.65")) {
            if (GoodExtra.getGmPrefString(this, "update_type").equals("update")) {
                displayBox(this, true);
            } else if (GoodExtra.getGmPrefString(this, "update_type").equals("mustupdate")) {
                displayBox(this, false);
            }
        } else {
            // Runs for three seconds with one-second ticks; only onFinish does work, so the ticks
            // are ignored.
            new CountDownTimer(3000, 1000) {
                @Override
                public void onFinish() {
                    Application mGoodApp = getApplication();
                    // When the application is not a MyGoodApp, the ad step is skipped and routing
                    // happens at once, since the dismiss callback below casts to MyGoodApp.
                    if (!(mGoodApp instanceof MyGoodApp)) {
                        initGood();
                        return;
                    }
                    // One callback serves both show attempts below; a dismissed ad or a failure to
                    // show both end in initGood.
                    FullScreenContentCallback fullScreenContentCallback =
                            new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    // Set the ad reference to null so you don't show the ad a second time.
                                    AppOpenManager.appOpenAd = null;
                                    // The showing flag is reset before the application is asked
                                    // for another ad, and then routing continues.
                                    AppOpenManager.isShowingAd = false;
                                    ((MyGoodApp)mGoodApp).showAdIfAvailable();
                                    initGood();
                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                    initGood();
                                }

                                @Override
                                public void onAdShowedFullScreenContent() {
                                    // Called when fullscreen content is shown.
                                    AppOpenManager.isShowingAd = true;
                                }
                            };
                    // If the manager has already loaded an ad, it is shown now. Otherwise one more
                    // check follows after two seconds, and if there is still no ad, routing
                    // proceeds, so the user waits about five seconds in all before initGood.
                    if(AppOpenManager.appOpenAd !=null){
                        AppOpenManager.appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
                        AppOpenManager.appOpenAd.show(SplashActivity.this);
                    }else {
                        // The no-argument Handler binds to the current thread's looper, here the
                        // main thread that runs onFinish.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if(AppOpenManager.appOpenAd !=null){
                                    AppOpenManager.appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
                                    AppOpenManager.appOpenAd.show(SplashActivity.this);
                                }else {
                                    initGood();
                                }
                            }
                        },2000);
                    }
                }
                @Override
                public void onTick(long millisUntilFinished) {

                }
            }.start();
        }
    }

    public void initGood() {
        // MyGoodApp sets the data extra when a notification tap has no link, which sends the user
        // straight to MainActivity; a normal launch goes to OptionActivity. Both branches finish
        // the splash so that back does not return to it.
        if (getIntent().hasExtra("data")) {
            startActivity(new Intent(getApplicationContext(), MainActivity.class));
            finish();
        } else {
            startActivity(new Intent(this, OptionActivity.class));
            finish();
        }
    }

    /**
     * Shows the stored msg with a single Update button; cancelable decides whether dismissing
     * continues into the app or closes the splash.
     */
    public void displayBox(Context mContext, boolean cancelable) {
        AlertDialog.Builder build = new AlertDialog.Builder(mContext);
        build.setIcon(R.mipmap.ic_launcher);
        build.setTitle(getString(R.string.app_name));
        build.setMessage(GoodExtra.getGmPrefString(this, "msg")).setPositiveButton("Update", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Opens the store page for the package_name preference through
                // MainActivity.rateApp, then finishes without routing onward.
                openAppInPlay(GoodExtra.getGmPrefString(mContext, "package_name"));
                dialog.dismiss();
                finish();
            }
        });
        final AlertDialog dialog = build.create();
        // With cancelable false, back presses and outside taps cannot cancel the dialog, so only
        // the key listener or the button can close it.
        dialog.setCancelable(cancelable);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            public void onCancel(DialogInterface dialogInterface) {
                if (cancelable) {
                    initGood();
                } else {
                    finish();
                }
            }
        });
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Back is handled here because dismiss does not fire the cancel listener.
                // Returning true for every key also swallows all other keys while the dialog is
                // open.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialog.dismiss();
                    if (cancelable) {
                        initGood();
                    } else {
                        finish();
                    }
                }
                return true;
            }
        });
        dialog.show();
    }

    private void openAppInPlay(String appPackageName) {
        // Delegates to MainActivity's static helper, passing this activity as the context.
        MainActivity.rateApp(appPackageName, this);
    }
}
