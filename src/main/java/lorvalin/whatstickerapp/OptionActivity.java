/*
 * Home screen with two paths, a stickers section and a status saver, plus a privacy link, a native
 * ad and an optional pager of in-house ads. The pager reads the static SplashActivity.adList
 * filled from the remote database. Its visibility and its page indicator both depend on that
 * list's size and on the adShowMy preference. Each card records the chosen section under the
 * page_option preference before navigating.
 */
package lorvalin.whatstickerapp;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.ads.nativead.MediaView;

import lorvalin.whatstickerapp.helper.AdFragment;
import lorvalin.whatstickerapp.helper.GoodExtra;
import lorvalin.whatstickerapp.helper.PermissionUtils;
import lorvalin.whatstickerapp.statussave.MainStatusActivity;

import me.relex.circleindicator.CircleIndicator3;

public class OptionActivity extends AppCompatActivity {
    ViewPager2 mPager;
    MyPagerAdapter myPagerAdapter;
    CardView cardViewStatus, cardViewStickers,cardViewAd;
    ImageView imgPrivacy;
    RelativeLayout relNativeAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_option);
        // Requested on every creation of this screen, before any views are bound.
        PermissionUtils.getNotificationPermission(this);
        cardViewStatus = findViewById(R.id.card_status);
        cardViewStickers = findViewById(R.id.card_stickers);
        relNativeAd = findViewById(R.id.admob_native_home);
        cardViewAd=findViewById(R.id.card_ad);
        imgPrivacy = findViewById(R.id.imgPrivacy);

        // Finishing here means back from MainActivity does not return to this screen, while the
        // status card below leaves this activity on the stack.
        cardViewStickers.setOnClickListener(v -> {
            GoodExtra.setGmPrefString(OptionActivity.this, "sticker", "page_option");
            startActivity(new Intent(OptionActivity.this, MainActivity.class));
            finish();
            overridePendingTransition(R.anim.anileft_in, R.anim.left_outani);
        });
        cardViewStatus.setOnClickListener(v -> {
            GoodExtra.setGmPrefString(OptionActivity.this, "status", "page_option");
            startActivity(new Intent(OptionActivity.this, MainStatusActivity.class));
            overridePendingTransition(R.anim.anileft_in, R.anim.left_outani);
        });
        imgPrivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Catching any exception covers devices with no app able to view the privacy
                    // URL; a short toast is shown instead of a crash.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.privacy_link))));
                } catch (Exception e) {
                    Toast.makeText(OptionActivity.this, "No Browser Found To Open WebPage", Toast.LENGTH_SHORT).show();
                }
            }
        });
        View adView = findViewById(R.id.includeView);
        MediaView mediaView = findViewById(R.id.ad_media);
        // The media view inside the included ad layout is made visible before the native ad is
        // loaded into it.
        mediaView.setVisibility(View.VISIBLE);
        GoodExtra.loadAdmobNativeAd(this, relNativeAd, adView, true);
        // The pager is built only when the shared list holds at least one ad and the adShowMy flag
        // is true; otherwise the whole ad card is hidden.
        if (SplashActivity.adList.size() > 0 && GoodExtra.getbooleanPrefrnceAd(this, "adShowMy")) {
            setAdPager();
        } else {
            cardViewAd.setVisibility(View.GONE);
        }
    }

    public void setAdPager() {
        mPager = findViewById(R.id.viewPagerStatus);
        myPagerAdapter = new MyPagerAdapter(this);
        mPager.setAdapter(myPagerAdapter);
        CircleIndicator3 indicator = findViewById(R.id.indicator);
        // The dots appear only with two or more ads. The adShowMy check repeats the caller's
        // condition.
        if (SplashActivity.adList.size() > 1 && GoodExtra.getbooleanPrefrnceAd(this, "adShowMy")) {
            indicator.setViewPager(mPager);
        } else {
            indicator.setVisibility(View.GONE);
        }
    }

    /**
     * Creates one AdFragment per entry of the shared list and reads the list live, so the page
     * count follows whatever SplashActivity.adList holds when the pager asks.
     */
    public class MyPagerAdapter extends FragmentStateAdapter {
        public MyPagerAdapter(FragmentActivity fa) {
            super(fa);
        }

        @Override
        public int getItemCount() {
            return SplashActivity.adList.size();
        }

        @Override
        public Fragment createFragment(int position) {
            return AdFragment.newInstance(SplashActivity.adList.get(position));
        }

    }
}
