/*
 * Hosts the app's main screen: a drawer, a toolbar menu, a banner ad and three tabbed pages (home,
 * create, edit) in a ViewPager2. On creation it stores itself in a static field, builds the views
 * through initvar, which also loads the banner, and then runs the sticker migration. The migration
 * has two steps: moveSavedSticker writes sticker JSON held in two preference files into files
 * under app storage, then savOldDataDB inserts packs read through StickerDataSaver into the
 * sticker database and deletes those files. Back presses count up a stored counter and open a
 * rating dialog, whose answers lead to the store page or a feedback email.
 */
package lorvalin.whatstickerapp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.github.amlcurran.showcaseview.ShowcaseView;
import com.github.amlcurran.showcaseview.targets.Target;
import com.github.amlcurran.showcaseview.targets.ViewTarget;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import lorvalin.whatstickerapp.editimage.FragmentEditImageList;
import lorvalin.whatstickerapp.helper.AppOpenManager;
import lorvalin.whatstickerapp.helper.GoodExtra;
import lorvalin.whatstickerapp.helper.ImageProcessGood;
import lorvalin.whatstickerapp.makesticker.FragmentStickerPackList;
import lorvalin.whatstickerapp.roomdb.MainDatabase;
import lorvalin.whatstickerapp.roomdb.SavedStickiersActivity;
import lorvalin.whatstickerapp.roomdb.StickerDataBaseMethod;
import lorvalin.whatstickerapp.roomdb.StickerDatabase;
import lorvalin.whatstickerapp.searchsticker.SearchGoodActivity;
import lorvalin.whatstickerapp.statussave.MainStatusActivity;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.Writer;
import java.util.ArrayList;

public class MainActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Registered as a field initializer so it exists before the activity starts, which the result
     * API requires. The status screen is opened through it from both the toolbar menu and the
     * drawer, and only a RESULT_OK return fires the shared permission event.
     */
    ActivityResultLauncher<Intent> statusLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {

                    // There are no request codes
                    if (result.getResultCode() == Activity.RESULT_OK)
                        GoodExtra.firePermissionEvent();
                }
            });

    /**
     * Container for the banner; loadAd fills it, and the page callback and the ad failure listener
     * show or hide it.
     */
    RelativeLayout rlAdvertisement;

    /**
     * Shared by every showRateAlert call; the dialog's button listeners dismiss whatever this
     * field holds when they are clicked.
     */
    public static AlertDialog alertDialog;
    /**
     * Set in onCreate so static code elsewhere can reach the current main activity.
     */
    public static Activity mainActivity;
    DrawerLayout drawerLayout;
    NavigationView navigationView;
    Toolbar toolbarMain;
    private ViewPager2 mPager;
    private TabLayout mtabLayout;
    MyPagerAdapter myPagerAdapter;

    boolean doubleBackToExitPressedOnce = false;
    /**
     * Threshold for the stored back-press counter in isTimeForRate; once the counter reaches this
     * value, exiting is held back and the rating dialog is shown.
     */
    private static int LAUNCHES_COUNT = 5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        mainActivity = this;

        // The UI is built before the migration runs, so the screen and the ad request are set up
        // even if the migration is slow or its writes fail.
        initvar();
        moveSavedSticker();
    }

    public void firePermissionEvent() {
        GoodExtra.firePermissionEvent();
    }


    /**
     * A preference value that is empty or only whitespace is skipped, and the matching preference
     * file is left as it is. A write overwrites any file already there.
     */
    public void moveSavedSticker() {
        SharedPreferences sharedPreferencesstwo = getSharedPreferences("GMStickertwo",
                MODE_PRIVATE);
        String savedStickerJasons = sharedPreferencesstwo.getString("stickerbooktwo", "");
        if (!savedStickerJasons.trim().equals("")) {

            ImageProcessGood.dirChecker(getFilesDir().getAbsolutePath());
            try {
                File file = new File(getFilesDir() + "/" + "gmsticker.json");


                try (Writer output = new BufferedWriter(new FileWriter(file))) {
                    output.write(savedStickerJasons);
                }

                // The preferences are cleared only after the file write has finished without an
                // exception, so a failed write keeps the JSON and the next onCreate tries again.
                // clear() removes every key in that preference file, not just the sticker key.
                sharedPreferencesstwo.edit().clear().apply();
            } catch (Exception e) {
            }
        }
        SharedPreferences sharedPreferencesLocal = getSharedPreferences("GMStickerlocal",
                Context.MODE_PRIVATE);
        String localStickMakerJason = sharedPreferencesLocal.getString("stickerbooklocal", "");
        if (!localStickMakerJason.trim().equals("")) {
            ImageProcessGood.dirChecker(getFilesDir().getAbsolutePath());
            try {
                File file = new File(getFilesDir() + "/" + "gmstickermaker.json");


                try (Writer output = new BufferedWriter(new FileWriter(file))) {
                    output.write(localStickMakerJason);
                }
                sharedPreferencesLocal.edit().clear().apply();
            } catch (Exception e) {
            }
        }
        // Runs even when both preference values were empty, so the database import is attempted on
        // every onCreate.
        savOldDataDB();
    }

    /**
     * Also assigns the stickerData field, the only place in this class where it is set.
     */
    public void savOldDataDB() {

        StickerDatabase stickerDatabase=MainDatabase.getInstance(getApplicationContext()).getAppDatabase();
        stickerData = new StickerDataBaseMethod(this, stickerDatabase);

        ArrayList<StickerPackGood> readStickerJsonGood = StickerDataSaver.readStickerSJSONGood(this);

        // A null list skips the inserts, but the JSON file below is still deleted.
        if (readStickerJsonGood != null) {
            for (int i = 0; i < readStickerJsonGood.size(); i++) {

                stickerData.insertSticker(readStickerJsonGood.get(i));
            }

        }

        // Removed after the import so that a later onCreate does not insert the same packs again,
        // unless the preferences held new JSON.
        File file = new File(getFilesDir() + "/" + "gmsticker.json");

        if (file.exists()) {
            file.delete();
        }

        ArrayList<StickerPackGood> readStickerJsonMaker = StickerDataSaver.readStickersJSONLocal(this);

        // Returning here skips the delete at the end, so on a null list the maker JSON file stays
        // in place.
        if (readStickerJsonMaker == null) {
            return;
        }
        for (int i = 0; i < readStickerJsonMaker.size(); i++) {
            StickerPackGood onMaker = readStickerJsonMaker.get(i);
            // Each pack read from the local JSON becomes a StickerPackMaker. It takes identifier,
            // name, store link and the animated flag, plus a fixed text and four empty strings.
            // The remaining fields are copied over one by one so the stored pack keeps its tray
            // image, cache and version values.
            StickerPackMaker stickerPackMaker = new StickerPackMaker(onMaker.identifier, onMaker.name, "Click on VIEW MORE to download more stickers", "", "", "", "",
                    onMaker.androidPlayStoreLink, onMaker.isAnimated);

            stickerPackMaker.trayImageUri = onMaker.trayImageUri;
            stickerPackMaker.avoidCache = onMaker.avoidCache;
            stickerPackMaker.imageDataVersion = onMaker.imageDataVersion;
            stickerPackMaker.stickersAddedIndex = onMaker.stickersAddedIndex;
            stickerPackMaker.isWhitelisted = onMaker.isWhitelisted;
            stickerPackMaker.totalSize = onMaker.totalSize;
            stickerPackMaker.stickersString = onMaker.stickersString;

            stickerPackMaker.setStickers(onMaker.stickers);

            stickerData.insertSticker(stickerPackMaker);

        }

        File filemaker = new File(getFilesDir() + "/" + "gmstickermaker.json");
        if (filemaker.exists()) {
            filemaker.delete();
        }


    }

    /**
     * Besides building the views, this starts the banner load and calls GoodExtra.loadAdOnceMore.
     */
    private void initvar() {
        toolbarMain = findViewById(R.id.toolbarMain);
        loadAd();

        try {
            toolbarMain.setTitle("Stickers");
            setSupportActionBar(toolbarMain);
        } catch (Exception e) {

        }

        drawerLayout = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(
                this, drawerLayout, toolbarMain, R.string.navigation_drawer_open,
                R.string.navigation_drawer_close);

        drawerLayout.addDrawerListener(actionBarDrawerToggle);
        actionBarDrawerToggle.getDrawerArrowDrawable().setColor(getResources().getColor(R.color.colorAccent));
        actionBarDrawerToggle.syncState();

        navigationView = findViewById(R.id.navigationMain);
        navigationView.setNavigationItemSelectedListener(this);

        GoodExtra.loadAdOnceMore(this);

        mPager = findViewById(R.id.view_pager);
        // A limit of 2 with three pages keeps every page alive whichever one is selected. From
        // page 0, pages 1 and 2 are both within two steps.
        mPager.setOffscreenPageLimit(2);
        mtabLayout = findViewById(R.id.tabs);


        myPagerAdapter = new MyPagerAdapter(this);
        mPager.setAdapter(myPagerAdapter);


        // The mediator reads both arrays by page position, so each must have at least as many
        // entries as MyPagerAdapter.getItemCount, which returns 3.
        String[] titles = {"Home", "Create", "Edit"};
        int[] tabIcons = {
                R.drawable.ic_home_green,
                R.drawable.ic_creategrey,
                R.drawable.ic_editimage_gray
        };

        new TabLayoutMediator(mtabLayout, mPager,
                new TabLayoutMediator.TabConfigurationStrategy() {
                    @Override
                    public void onConfigureTab(@androidx.annotation.NonNull TabLayout.Tab tab, int position) {
                        tab.setText(titles[position]);
                        tab.setIcon(tabIcons[position]);
                    }
                }
        ).attach();

        // The banner is hidden on the home page and shown on the other two. setMinimumHeight takes
        // pixels, so 50 is a raw pixel value, not dp.
        mPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);

                // On page 0 the container is hidden only when an AdView exists. Since loadAd
                // creates one before this callback is registered, the container is always hidden
                // here.
                if (position == 0) {
                    if (mAdMobAdView != null) {
                        rlAdvertisement.setMinimumHeight(0);
                        rlAdvertisement.setVisibility(View.GONE);
                    }

                } else {
                    rlAdvertisement.setMinimumHeight(50);
                    rlAdvertisement.setVisibility(View.VISIBLE);
                }

            }
        });

        // Gives the selected tab its green icon and sets the other two to grey. Each case names
        // the other tabs by position, so adding a tab means updating every case.
        mtabLayout.addOnTabSelectedListener(
                new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {

                        int selectPosition = tab.getPosition();

                        switch (selectPosition) {

                            case 0:
                                tab.setIcon(R.drawable.ic_home_green);

                                mtabLayout.getTabAt(1).setIcon(R.drawable.ic_creategrey);

                                mtabLayout.getTabAt(2).setIcon(R.drawable.ic_editimage_gray);

                                break;

                            case 1:
                                tab.setIcon(R.drawable.ic_creategreen);
                                mtabLayout.getTabAt(0).setIcon(R.drawable.ic_home_grey);


                                mtabLayout.getTabAt(2).setIcon(R.drawable.ic_editimage_gray);


                                break;

                            case 2:
                                tab.setIcon(R.drawable.ic_editimage);

                                mtabLayout.getTabAt(0).setIcon(R.drawable.ic_home_grey);

                                mtabLayout.getTabAt(1).setIcon(R.drawable.ic_creategrey);


                                break;

                        }

                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {

                    }

                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {

                    }

                }
        );

        drawerLayout = findViewById(R.id.drawer_layout);
    }


    private void openDrawer() {
        drawerLayout.openDrawer(GravityCompat.START);
    }

    private void closeDrawer() {
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        }
    }

    private void showTutorial() {
        if (!GoodExtra.getGmPrefString(this, "pelutimesaver").equals("yes")) {
            GoodExtra.setGmPrefString(this, "yes", "pelutimesaver");
            final Target target = new Target() {
                @Override
                public Point getPoint() {
                    ViewTarget viewTarget = new ViewTarget(toolbarMain.findViewById(R.id.tvHomeStatusSaver));
                    return viewTarget.getPoint();
                }
            };
            ShowcaseView sv = new ShowcaseView.Builder(this)
                    .withNewStyleShowcase()
                    .setContentTitle("WhatsApp Status Saver")
                    .setContentText("Save WhatsApp/WhatsApp Business Status")
                    .setStyle(R.style.CustomShowcaseTheme2)
                    .build();
            sv.setTarget(target);
            sv.setButtonText("OK");
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * The home item opens the drawer; the status and search items open other screens. Anything
     * else is passed to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {

            case android.R.id.home:
                openDrawer();
                return true;

            case R.id.tvHomeStatusSaver:
                // When the stored page option is "status", in any letter case, this activity
                // finishes instead of starting the status screen. The drawer's status item does
                // the same.
                if (GoodExtra.getGmPrefString(this, "page_option").equalsIgnoreCase("status")) {
                    finish();
                } else {
                    Intent intentStatus = new Intent(this, MainStatusActivity.class);
                    statusLauncher.launch(intentStatus);
                }
                return true;

            case R.id.action_search:
                startActivity(new Intent(this, SearchGoodActivity.class));
                return true;

            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }

    /**
     * ACTION_SENDTO with a bare mailto: URI matches only email apps. When none is installed,
     * startActivity throws and the toast is shown. The body template ends with the app's version
     * name.
     */
    public void reqSticker() {
        try {
            String[] TO = {"support@sticker-team.example"};
            Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
            emailIntent.setData(Uri.parse("mailto:"));

            emailIntent.putExtra(Intent.EXTRA_EMAIL, TO);
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Request Sticker");
            emailIntent.putExtra(Intent.EXTRA_TEXT, "Sticker Name :\n\n" + "| Optional Fields |\n\n" + "Country :\n\n" + "Language :\n\n\n" + "App : Stickers" + "\n\n" + "Version : " + BuildConfig.VERSION_NAME);
            emailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            startActivity(emailIntent);


        } catch (Exception e) {
            Toast.makeText(this, "There are no email app installed on your device.", Toast.LENGTH_SHORT).show();
        }

    }


    /**
     * Static so the rating dialog can call it with any activity. The text passed in is added after
     * a fixed prompt and the version line; the drawer passes an empty string, and the feedback
     * form passes the trimmed user text.
     */
    public static void reportIssue(String msg, Activity activity) {
        try {
            String[] TO = {"support@sticker-team.example"};
            Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
            emailIntent.setData(Uri.parse("mailto:"));

            emailIntent.putExtra(Intent.EXTRA_EMAIL, TO);
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Contact Sticker Team");
            emailIntent.putExtra(Intent.EXTRA_TEXT, "Version" + " " + BuildConfig.VERSION_NAME + "\n" + "Let Us Know What Kind Of Problems You Are Facing Or Tell Us Any Suggestion/Feature :" + "\n\n\n" + msg);
            emailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(emailIntent);


        } catch (Exception e) {
            Toast.makeText(activity, "There are no email app installed on your device.", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Sends plain text through a chooser. The share text holds a store link built from this app's
     * package name.
     */
    public void shareApp() {
        try {
            Intent sendIntent = new Intent();
            sendIntent.setType("text/plain");
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
            sendIntent.putExtra(Intent.EXTRA_TEXT, "\nBest Stickers For Whatsapp, Create Sticker & Save WhatsApp Status In One App, Download Now" + "\n\nhttps://play.google.com/store/apps/details?id=" + getPackageName());
            startActivity(Intent.createChooser(sendIntent, "Choose one"));
        } catch (Exception e) {
        }
    }

    /**
     * First asks the store app to open the listing by setting its package.
     */
    public static void rateApp(String packageName, Activity activity) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
        intent.setPackage("com.android.vending");
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException notFound) {
            // No store app installed: open the page in a browser
            activity.startActivity(intent.setPackage(null));
        }

    }


    /**
     * An open drawer only closes. Otherwise the home page index is reset, and the activity closes
     * only when isTimeForRate returns true; a false result leaves it open behind the rating
     * dialog.
     */
    @Override
    public void onBackPressed() {
        if (drawerLayout != null && drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            FragmentHome.page = 0;
            if (isTimeForRate(this)) {
                super.onBackPressed();
            }
        }


    }

    AdView mAdMobAdView;

    /**
     * Clears static state that would otherwise outlive this activity: the home page index, the
     * app-open ad and its showing flag, and the main native ad, which is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        FragmentHome.page = 0;
        AppOpenManager.appOpenAd = null;
        AppOpenManager.isShowingAd = false;
        if (GoodExtra.nativeAdMain != null) {
            GoodExtra.nativeAdMain.destroy();
        }
    }


    /**
     * Returns true, allowing exit, when "dontshowagain" is "true" or the counter is still below
     * LAUNCHES_COUNT. Each call that reaches the else branch stores the incremented count. For
     * example, a stored 3 becomes 4 and returns true, and the next call makes 5, opens the dialog
     * and returns false.
     */
    public boolean isTimeForRate(Activity context) {
        boolean isTime = false;
        if (GoodExtra.getGmPrefString(context, "dontshowagain").equals("true")) {
            isTime = true;
        } else {
            long launch_count = GoodExtra.getLongCount(context, "launch_rate");
            launch_count++;
            GoodExtra.setLongCount(context, launch_count, "launch_rate");
            // The counter is not reset here, so until a dialog button resets it, every later back
            // press reopens the dialog.
            if (launch_count >= LAUNCHES_COUNT) {
                isTime = false;
                showRateAlert(context, true);
            } else {
                isTime = true;
            }
        }
        return isTime;
    }


    /**
     * doFinish is true when this is reached from a back press and false from the drawer's rate
     * item. It controls whether the Exit button is shown and whether Exit and No Thanks reset the
     * counter. Each call inflates a new view and replaces the static alertDialog.
     */
    public static void showRateAlert(Activity mContext, boolean doFinish) {

        // Stores "false" under "israte" each time the dialog is shown.
        GoodExtra.setGmPrefString(mContext, "false", "israte");

        LayoutInflater inflater = LayoutInflater.from(mContext);
        View rateView = inflater.inflate(R.layout.dailog_custom_rateus, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setView(rateView);

        alertDialog = builder.create();
        alertDialog.show();


        LinearLayout layout_rate = rateView.findViewById(R.id.layout_rate);
        LinearLayout layout_form = rateView.findViewById(R.id.layout_form);

        TextView submit_form = rateView.findViewById(R.id.submit_form);
        TextView cancel_form = rateView.findViewById(R.id.cancel_form);
        AppCompatEditText edt_feedback = rateView.findViewById(R.id.edt_feedback);

        TextView txtExit = rateView.findViewById(R.id.txtExit);
        TextView txtNoThanks = rateView.findViewById(R.id.txtNoThanks);
        TextView txtAlreadyDone = rateView.findViewById(R.id.txtAlreadyDone);
        TextView txtRate = rateView.findViewById(R.id.txtRate);
        AppCompatRatingBar rating_bar = rateView.findViewById(R.id.dialog_rating_rating_bar);

        if (!doFinish) {
            txtExit.setVisibility(View.GONE);
        }

        // The rate label turns black once any star is chosen and goes back to the dark primary
        // color when the rating returns to 0.
        rating_bar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {

                if (rating > 0) {
                    txtRate.setTextColor(ContextCompat.getColor(mContext, R.color.black));
                } else {
                    txtRate.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimaryDark));


                }
            }
        });

        cancel_form.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();

            }
        });

        // Exit resets the counter to 1 and closes the activity. From 1, back presses raise it to
        // 2, 3 and 4, and the fourth press makes 5 and shows the dialog again.
        txtExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (doFinish)
                    GoodExtra.setLongCount(mContext, 1, "launch_rate");

                alertDialog.dismiss();

                if (doFinish) {
                    FragmentHome.page = 0;
                    mContext.finish();
                }
            }
        });
        txtNoThanks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (doFinish)
                    GoodExtra.setLongCount(mContext, 1, "launch_rate");

                alertDialog.dismiss();


            }
        });

        txtRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Four or more stars stop future prompts and open the store page. One to three and
                // a half stars switch the dialog to the feedback form. Zero stars do nothing, and
                // the dialog stays open.
                if (rating_bar.getRating() >= 4) {

                    GoodExtra.setGmPrefString(mContext, "true", "dontshowagain");

                    rateApp(mContext.getPackageName(), mContext);
                    alertDialog.dismiss();
                } else if (rating_bar.getRating() > 0) {
                    layout_form.setVisibility(View.VISIBLE);
                    layout_rate.setVisibility(View.GONE);
                }
            }
        });

        submit_form.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                // The dialog is dismissed before the email app is launched with the typed
                // feedback.
                reportIssue(edt_feedback.getText().toString().trim(), mContext);
            }
        });
    }

    /**
     * The drawer is closed before any item is handled, so it is already shut when the user returns
     * from another screen.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        if (drawerLayout != null && drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        }
        switch (item.getItemId()) {

            case R.id.tvHomeStatusSaver:
                if (GoodExtra.getGmPrefString(this, "page_option").equalsIgnoreCase("status")) {
                    finish();
                } else {
                    Intent intentStatus = new Intent(this, MainStatusActivity.class);
                    statusLauncher.launch(intentStatus);
                }
                return true;


            case R.id.tvHomeSavedSticker:

                Intent intentSaved = new Intent(this, SavedStickiersActivity.class);
                startActivity(intentSaved);

                return true;

            case R.id.tvHomeHowToUse:

                Intent intentHowToUse = new Intent(this, HowToStickers.class);
                intentHowToUse.putExtra("frommain", true);
                startActivity(intentHowToUse);

                return true;

            case R.id.tvHomeRateUs:

                showRateAlert(this, false);

                return true;

            case R.id.tvHomeReportProblem:

                reportIssue("", this);

                return true;

            case R.id.tvHomeShareApp:

                shareApp();

                return true;

            case R.id.tvHomePrivacyPolicy:
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.privacy_link))));
                } catch (Exception e) {
                    Toast.makeText(this, "No Browser Found To Open WebPage", Toast.LENGTH_SHORT).show();
                }

                return true;

            case R.id.tvHomeRequestSticker:
                reqSticker();

                return true;

            // Unknown items still report that they were handled.
            default:
                return true;
        }
    }

    /**
     * The banner's ad unit id is read from the stored "key_banner" preference. Any views already
     * in the container are removed before the new AdView is added.
     */
    private void loadAd() {
        AdRequest request = new AdRequest.Builder().build();
        mAdMobAdView = new AdView(this);

        rlAdvertisement = findViewById(R.id.admob_adview_home);
        mAdMobAdView.setAdSize(AdSize.BANNER);
        mAdMobAdView.setAdUnitId(GoodExtra.getGmPrefString(this,"key_banner"));

        mAdMobAdView.loadAd(request);

        try {
            rlAdvertisement.removeAllViews();
            rlAdvertisement.addView(mAdMobAdView);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A failed load hides the container. Selecting a page other than home makes it visible
        // again.
        mAdMobAdView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                super.onAdFailedToLoad(adError);
                rlAdvertisement.setVisibility(View.GONE);

            }
        });
    }

    StickerDataBaseMethod stickerData;

    /**
     * Maps page positions to fragments: 0 is home, 1 the sticker pack list, 2 the image edit list.
     * FragmentStateAdapter creates a fragment only when the pager needs that page.
     */
    public class MyPagerAdapter extends FragmentStateAdapter {


        public MyPagerAdapter(@NonNull FragmentActivity fragmentActivity) {
            super(fragmentActivity);
        }


        @NonNull
        @Override
        public Fragment createFragment(int position) {
            switch (position) {
                case 0:
                    return FragmentHome.newInstance();

                case 1:
                    return FragmentStickerPackList.newInstance();

                case 2:
                    return FragmentEditImageList.newInstance();
            }
            return null;
        }

        @Override
        public int getItemCount() {
            // Must stay equal to the number of switch cases above and to the tab titles and icons
            // set in initvar.
            return 3;
        }
    }
}
