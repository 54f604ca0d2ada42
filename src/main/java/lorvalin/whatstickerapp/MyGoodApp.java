/*
 * Application subclass that sets up multidex, the mobile ads SDK, OneSignal push notifications,
 * the Fresco image pipeline and an app-open ad manager when the process starts. A notification tap
 * runs a callback that copies the payload's extra data into preferences through GoodExtra. It then
 * opens a web page, a store page or SplashActivity, depending on the launch URL and the link
 * value. SplashActivity later reads the same preference keys, such as version, update_type, msg
 * and serverlink, to decide its flow.
 */
package lorvalin.whatstickerapp;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.onesignal.OneSignal;

import lorvalin.whatstickerapp.helper.AppOpenManager;
import lorvalin.whatstickerapp.helper.GoodExtra;

import org.json.JSONException;
import org.json.JSONObject;

public class MyGoodApp  extends MultiDexApplication {
    /**
     * Created at the end of onCreate, so showAdIfAvailable must not be called before the
     * application has finished creating.
     */
    AppOpenManager appOpenManager;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installs the secondary dex files as soon as the base context is attached, before
        // onCreate runs any code that may live in them.
        MultiDex.install(this);
    }

    public void onCreate() {
        super.onCreate();
        initAdsAndNotifications();
        Fresco.initialize(this);
        appOpenManager = new AppOpenManager(this);
    }
    public void showAdIfAvailable() {
        // Gives activities such as SplashActivity a way to ask the one manager owned by the
        // application for the next app-open ad.
        appOpenManager.showAdIfAvailable();
    }

    private void initAdsAndNotifications() {
        // The initialization result is ignored; the empty listener only satisfies the API.
        MobileAds.initialize( this,new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        // OneSignal setup, including the tap handler, is skipped entirely on devices whose
        // manufacturer string equals lava, ignoring case.
        if(!Build.MANUFACTURER.equalsIgnoreCase("lava")) {
            OneSignal.initWithContext( this);
            OneSignal.setAppId( "YOUR_ONESIGNAL_APP_ID");
            OneSignal.setNotificationOpenedHandler(result -> {
                // Every field defaults to an empty string, so a payload without additionalData
                // still overwrites all seven preferences below with empty values.
                String israte = "";
                String package_name = "";
                String ad = "";
                String updateType = "";
                String version = "";
                String msg = "";
                String serverlink = "";
                String launchURL = result.getNotification().getLaunchURL();
                try {
                    // A JSONException partway through leaves the fields read so far set and the
                    // rest empty, and the handler still goes on to save and route.
                    if (result.toJSONObject().getJSONObject("notification").has("additionalData")) {
                        JSONObject additionalData = result.toJSONObject().getJSONObject("notification").getJSONObject("additionalData");
                        israte = additionalData.has("israte") ? additionalData.getString("israte") : "";
                        ad = additionalData.has("ad") ? additionalData.getString("ad") : "";
                        // The payload's link key is stored as package_name and update as
                        // update_type, the same keys SplashActivity reads.
                        package_name = additionalData.has("link") ? additionalData.getString("link") : "";
                        updateType = additionalData.has("update") ? additionalData.getString("update") : "";
                        version = additionalData.has("version") ? additionalData.getString("version") : "";
                        msg = additionalData.has("msg") ? additionalData.getString("msg") : "";
                        serverlink =additionalData.has("serverlink")?additionalData.getString("serverlink"):"";
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                GoodExtra.setGmPrefString(getApplicationContext(), israte, "israte");
                GoodExtra.setGmPrefString(getApplicationContext(), ad, "ad");
                GoodExtra.setGmPrefString(getApplicationContext(), package_name, "package_name");
                GoodExtra.setGmPrefString(getApplicationContext(), updateType, "update_type");
                GoodExtra.setGmPrefString(getApplicationContext(), version, "version");
                GoodExtra.setGmPrefString(getApplicationContext(), msg, "msg");
                GoodExtra.setGmPrefString(getApplicationContext(), serverlink, "serverlink");

                // A launch URL starting with http takes priority over the link value; for example,
                // with no launch URL and link pkg.name, the tap opens the store page for pkg.name.
                if (launchURL != null && launchURL.startsWith("http")){
                    performNotifiClick(launchURL);
                } else {
                    performNotifiClick(package_name);
                }
            });
        }
    }
    /**
     * Routes by value: an http prefix opens it with a view intent, null or empty opens
     * SplashActivity tagged with the data extra, and anything else is treated as a package name.
     * NEW_TASK is set because these starts come from the application context, not an activity.
     */
    private void performNotifiClick(String packagename) {
        if (packagename != null && packagename.startsWith("http")) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(packagename)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } else if (packagename == null || packagename.equals("")) {
            Intent splashIntent = new Intent(getApplicationContext(), SplashActivity.class);
            // SplashActivity.initGood only checks that this extra is present, and then goes
            // straight to MainActivity instead of OptionActivity.
            splashIntent.putExtra("data", "sticker");
            splashIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(splashIntent);
        } else {
            Intent storeIntent = new Intent(Intent.ACTION_VIEW);
            storeIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + packagename));
            // Limiting the intent to the store app package makes startActivity throw
            // ActivityNotFoundException when that app is absent, which triggers the fallback
            // below.
            storeIntent.setPackage("com.android.vending");
            storeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                startActivity(storeIntent);
            } catch (ActivityNotFoundException notFound) {
                // No store app installed: open the page in a browser
                startActivity(storeIntent.setPackage(null));
            }
        }
    }
}
