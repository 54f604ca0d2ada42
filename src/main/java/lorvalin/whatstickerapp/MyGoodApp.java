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
    AppOpenManager appOpenManager;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    public void onCreate() {
        super.onCreate();
        inione();
        Fresco.initialize(this);
        appOpenManager = new AppOpenManager(this);
    }
    public void showAdIfAvailable() {
        appOpenManager.showAdIfAvailable();
    }

    private void inione() {
        MobileAds.initialize( this,new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        if(!Build.MANUFACTURER.equalsIgnoreCase("lava")) {
            OneSignal.initWithContext( this);
            OneSignal.setAppId( "YOUR_ONESIGNAL_APP_ID");
            OneSignal.setNotificationOpenedHandler(result -> {
                String israte = "";
                String package_name = "";
                String ad = "";
                String updateType = "";
                String version = "";
                String msg = "";
                String serverlink = "";
                String launchURL = result.getNotification().getLaunchURL();
                try {
                    if (result.toJSONObject().getJSONObject("notification").has("additionalData")) {
                        JSONObject jSONObject = result.toJSONObject().getJSONObject("notification").getJSONObject("additionalData");
                        israte = jSONObject.has("israte") ? jSONObject.getString("israte") : "";
                        ad = jSONObject.has("ad") ? jSONObject.getString("ad") : "";
                        package_name = jSONObject.has("link") ? jSONObject.getString("link") : "";
                        updateType = jSONObject.has("update") ? jSONObject.getString("update") : "";
                        version = jSONObject.has("version") ? jSONObject.getString("version") : "";
                        msg = jSONObject.has("msg") ? jSONObject.getString("msg") : "";
                        serverlink =jSONObject.has("serverlink")?jSONObject.getString("serverlink"):"";
                    }

                } catch (JSONException e2) {
                    e2.printStackTrace();
                }
                GoodExtra.setGmPrefString(getApplicationContext(), israte, "israte");
                GoodExtra.setGmPrefString(getApplicationContext(), ad, "ad");
                GoodExtra.setGmPrefString(getApplicationContext(), package_name, "package_name");
                GoodExtra.setGmPrefString(getApplicationContext(), updateType, "update_type");
                GoodExtra.setGmPrefString(getApplicationContext(), version, "version");
                GoodExtra.setGmPrefString(getApplicationContext(), msg, "msg");
                GoodExtra.setGmPrefString(getApplicationContext(), serverlink, "serverlink");

                if (launchURL != null && launchURL.startsWith("http")){
                    performNotifiClick(launchURL);
                } else {
                    performNotifiClick(package_name);
                }
            });
        }
    }
    private void performNotifiClick(String packagename) {
        if (packagename != null && packagename.startsWith("http")) {
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse(packagename)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } else if (packagename == null || packagename.equals("")) {
            Intent intent2 = new Intent(getApplicationContext(), SplashActivity.class);
            intent2.putExtra("data", "sticker");
            intent2.setFlags(268566528);
            startActivity(intent2);
        } else {
            Intent intent3 = new Intent("android.intent.action.VIEW");
            intent3.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + packagename));
            intent3.setPackage("com.android.vending");
            intent3.addFlags(268435456);
            try {
                startActivity(intent3);
            } catch (ActivityNotFoundException notFound) {
                // No store app installed: open the page in a browser
                startActivity(intent3.setPackage(null));
            }
        }
    }
}
