/*
 * Shows a paged list of sticker categories fetched with Retrofit, plus a pager of promoted apps
 * that are not installed. onCreateView requests the current page, and onResponse either builds the
 * adapter through setList on a first load or appends to the same list on a scroll load. Scroll
 * loads start in the listener from initLoadMore, which sets isLoading; loadMore adds a null
 * placeholder row that onResponse or onFailure removes. page and listItems are static and are
 * shared across instances. callAppList fills the ad pager, and setList may open a one-off dialog
 * for the first promoted app.
 */
package lorvalin.whatstickerapp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import lorvalin.whatstickerapp.api.AppListData;
import lorvalin.whatstickerapp.api.AppListMainData;
import lorvalin.whatstickerapp.api.StickersData;
import lorvalin.whatstickerapp.helper.GoodExtra;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class FragmentHome extends Fragment implements Callback<ResponseMain> {


    public static FragmentHome newInstance() {
        // A new instance starts with an empty list, so it loads from the first page.
        page = 0;
        FragmentHome fragment = new FragmentHome();
        return fragment;
    }

    RecyclerView recyclerView;
    NestedScrollView nestedScrollView;
    /**
     * page is static, so it is shared by every FragmentHome instance; newInstance sets it back to
     * 0 for a new instance's empty list.
     */
    public static int page = 0;
    /**
     * Holds fetched categories, plus ad marker entries built with CategoryAllData(true), plus one
     * trailing null while a scroll load is pending.
     */
    private final List<CategoryAllData> stickerPackList = new ArrayList<>();
    LinearLayoutManager packLayoutManager;
    public AdapterParentMain allStickerPacksListAdapter;
    boolean isLoading = false;
    ProgressBar progressBar;
    TextView txtRefresh;
    /**
     * Counts every category received across all responses of this instance, so it equals 1 only
     * once: just before the second category overall.
     */
    int adPos=0;
    CardView cardViewAds;
    ImageView imgCloseAd;
    private ViewPager2 viewPager;
    private LinearLayout pager_indicator;
    private int dotsCount;
    private ImageView[] dots;
    /**
     * Static, so setList can read apps stored by setPager, including apps stored by an earlier
     * instance.
     */
    private static List<AppListData> listItems = new ArrayList();
    private ViewPagerAdapter mAdapter;
    /**
     * Static, so showCustomAd's button handlers dismiss whichever dialog was created last.
     */
    public static AlertDialog alertDialog;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.activity_main_first, container, false);

        recyclerView = inflate.findViewById(R.id.rv_parent);
        nestedScrollView = inflate.findViewById(R.id.nested_scroll_view);

        packLayoutManager = new LinearLayoutManager(requireActivity());
        recyclerView.setLayoutManager(packLayoutManager);

        progressBar = inflate.findViewById(R.id.progressbar);
        txtRefresh = inflate.findViewById(R.id.try_again);
        viewPager = inflate.findViewById(R.id.pager_introduction);
        pager_indicator = inflate.findViewById(R.id.viewPagerCountDots);
        cardViewAds = inflate.findViewById(R.id.card_viewsticker);
        imgCloseAd = inflate.findViewById(R.id.img_close);

        imgCloseAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cardViewAds.setVisibility(View.GONE);
            }
        });

        // The retry text appears only after a failed first load, so this retry repeats the same
        // page, which was not advanced.
        txtRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                txtRefresh.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                callApiStart(page);
            }
        });

        callApiStart(page);

        // The app list is fetched only below API level R (30), and only when the "update_type"
        // preference is not "noads". Otherwise cardViewAds keeps the visibility set in its layout.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R && !GoodExtra.getGmPrefString(requireActivity(),"update_type").equals("noads")) {
            callAppList();
        }

        return inflate;
    }

    public void setPager(List<AppListData> listItems) {
        // This assigns the static listItems, so setList and later instances see this list.
        this.listItems= listItems;
        mAdapter = new ViewPagerAdapter(requireActivity(),this.listItems);
        viewPager.setAdapter(mAdapter);
        // Dots are built only for two or more apps. With a single app the indicator is hidden, and
        // the pager is still shown.
        if (this.listItems.size() > 1)
            setUiPageViewController();
        else
            pager_indicator.setVisibility(View.GONE);
    }

    private void setUiPageViewController() {
        // One dot per adapter page, each with 4 px side margins, and the first dot starts
        // selected. For example, with 3 apps, selecting page 2 resets dots 0 to 2 to
        // non_selected_dot and then marks dot 2 selected.
        dotsCount = mAdapter.getItemCount();
        dots = new ImageView[dotsCount];

        for (int i = 0; i < dotsCount; i++) {
            dots[i] = new ImageView(requireActivity());
            dots[i].setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.non_selected_dot));

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            params.setMargins(4, 0, 4, 0);

            pager_indicator.addView(dots[i], params);
        }

        dots[0].setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.selected_dot));

        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);

                for (int i = 0; i < dotsCount; i++) {
                    dots[i].setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.non_selected_dot));
                }

                dots[position].setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.selected_dot));

            }
        });
    }

    private void initLoadMore() {
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // on scroll change we are checking when users scroll as bottom.
                if (v.getChildAt(v.getChildCount() - 1) != null) {
                    // The scroll is at the bottom when scrollY reaches the child's height minus
                    // the view's height, and it only counts while moving down. For example, with a
                    // 2000 px child in an 800 px view, the check fires once scrollY is at least
                    // 1200 and larger than before.
                    if ((scrollY >= (v.getChildAt(v.getChildCount() - 1).getMeasuredHeight() - v.getMeasuredHeight())) && scrollY > oldScrollY) {
                        //code to fetch more data for endless scrolling
                        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        if (!isLoading) {
                            // isLoading is set before loadMore so further scroll events start no
                            // second request. onResponse or onFailure clears it.
                            if (layoutManager != null && layoutManager.findLastVisibleItemPosition() == stickerPackList.size() - 1) {
                                //bottom of list!
                                isLoading = true;
                                loadMore();
                            }
                        }
                    }
                }
            }
        });
    }

    private void loadMore() {
        // The placeholder is added through post, but the request starts at once without waiting
        // for it. onResponse and onFailure remove the last entry on the assumption that it is this
        // null row.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                // null entry acts as the loading row at the end of the list
                if (allStickerPacksListAdapter != null && stickerPackList.size() != 0) {
                    stickerPackList.add(null);
                    if (stickerPackList.size() != 0)
                        allStickerPacksListAdapter.notifyItemInserted(stickerPackList.size() - 1);
                }
            }
        });
        callApiStart(page);
    }

    public void callApiStart(int page) {
        // On a scroll load the null row serves as the loading indicator, so the progress bar is
        // shown only for a first load or a retry.
        if (!isLoading) {
            progressBar.setVisibility(View.VISIBLE);
        }

        // A new client and Retrofit instance are built on every call, with 1000-second connect,
        // read and write timeouts.
        OkHttpClient httpClient = new OkHttpClient.Builder()
                .connectTimeout(1000, TimeUnit.SECONDS)
                .readTimeout(1000, TimeUnit.SECONDS)
                .writeTimeout(1000, TimeUnit.SECONDS).build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(SplashActivity.MAIN_URL)
                .client(httpClient)
                .addConverterFactory(GsonConverterFactory.create()).build();

        // The page number is sent as a string, and the reply comes back to this fragment's
        // onResponse or onFailure.
        retrofit.create(StickersData.class).loadGoodAlCategory(StickerBookGood.getCertiFromLocal(requireActivity()), "4", String.valueOf(page)).enqueue(this);
    }

    @Override
    public void onResponse(Call<ResponseMain> call, Response<ResponseMain> response) {
        try {
            if (isLoading) {
                // This removes the placeholder row added by loadMore. For example, with 10
                // categories plus the null row (size 11), index 10 is removed and
                // notifyItemRemoved(10) is called.
                if (stickerPackList.size() > 0) {
                    stickerPackList.remove(stickerPackList.size() - 1);
                    int scrollPosition = stickerPackList.size();
                    if (allStickerPacksListAdapter != null)
                        allStickerPacksListAdapter.notifyItemRemoved(scrollPosition);
                }
            } else {
                progressBar.setVisibility(View.GONE);
            }


            List<CategoryAllData> list = new ArrayList<>();
            // A non-success response has a null body. The resulting exception goes to the catch
            // below, which shows the retry text on a first load and lets a later scroll load more.
            for (int i=0;i < response.body().getData().size();i++){
                // The ad marker goes in only while isLoading is false, and adPos is 1 only once.
                // So if the first response has exactly one item, the second item arrives during a
                // scroll load and no marker is ever added.
                if (adPos == 1){
                    if (!isLoading) {
                        CategoryAllData categoryAllData = new CategoryAllData(true);
                        list.add(categoryAllData);
                    }
                }
                CategoryAllData categoryAllData = response.body().getData().get(i);
                list.add(categoryAllData);
                adPos++;
            }

            this.stickerPackList.addAll(list);

            // This tests the whole list, not this response. After a successful first page, an
            // empty later page still clears isLoading and advances page.
            if (this.stickerPackList.size() > 0) {

                if (!isLoading) {
                    // On a first load the adapter is created here, and setList is also what
                    // attaches the scroll listener.
                    setList(stickerPackList);
                } else {
                    if (allStickerPacksListAdapter != null) {
                        allStickerPacksListAdapter.notifyDataSetChanged();
                    }
                    isLoading = false;
                }
                // page advances only after data is accepted, so a failed or empty first load
                // requests the same page again.
                page++;
            } else {
                // The toast is shown only when a first load returns nothing. A scroll load that
                // returns nothing while the list is still empty shows no toast and leaves
                // isLoading set.
                if (!isLoading)
                    Toast.makeText(requireActivity(), "No Stickers Found, Try Again Later", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // On a first load the progress bar is already hidden at this point, so only the retry
            // text is needed.
            if (!isLoading) {
                txtRefresh.setVisibility(View.VISIBLE);
            } else {
                if (allStickerPacksListAdapter != null) {
                    allStickerPacksListAdapter.notifyDataSetChanged();
                }
                isLoading = false;
            }
        }
    }

    @Override
    public void onFailure(Call<ResponseMain> call, Throwable t) {
        t.printStackTrace();
        try {
            // A failed first load shows the retry text. A failed scroll load drops the placeholder
            // and clears isLoading, so the next bottom scroll requests the same page again.
            if (!isLoading) {
                recyclerView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                txtRefresh.setVisibility(View.VISIBLE);
            } else {
                if (stickerPackList.size() != 0) {
                    stickerPackList.remove(stickerPackList.size() - 1);
                    int scrollPosition = stickerPackList.size();
                    if (allStickerPacksListAdapter != null)
                        allStickerPacksListAdapter.notifyItemRemoved(scrollPosition);
                }
                isLoading = false;
            }
        } catch (Exception e) {

        }
    }

    public void setList(List<CategoryAllData> list) {
        // The dialog opens only if the "ad" preference reads "0" and promoted apps have already
        // been stored in listItems. If the app list arrives after the first page, nothing is shown
        // on this call.
        if (GoodExtra.getGmPrefString(requireActivity(), "ad").equalsIgnoreCase("0")) {
            if (listItems != null && listItems.size() > 0)
                showCustomAd(requireActivity(), listItems.get(0));
        }

        allStickerPacksListAdapter = new AdapterParentMain(list, requireActivity());

        recyclerView.setAdapter(allStickerPacksListAdapter);

        // isLoading is cleared before the scroll listener is attached, so the first bottom scroll
        // can start a load. No scroll load can start before the adapter exists.
        isLoading = false;

        initLoadMore();
    }

    public void callAppList() {
        // A lenient Gson is used for the app-list response. This client has no custom timeouts.
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(SplashActivity.APPADS_URL)
                .addConverterFactory(GsonConverterFactory.create(gson)).build();
        retrofit.create(StickersData.class).callAdList("4")
                .enqueue(new Callback<AppListMainData>() {
                    @Override
                    public void onResponse(Call<AppListMainData> call, retrofit2.Response<AppListMainData> response) {
                        try {
                            if (response.isSuccessful()) {
                                List<AppListData> appListData = response.body().getData();
                                List<AppListData> notInstalled = new ArrayList<>();
                                // Each item's link is checked as a package name. Only apps that
                                // are not installed go to the pager, and the card is shown only if
                                // at least one remains.
                                for (int i = 0; i < appListData.size(); i++) {
                                    if (!checkIfAppPresent(appListData.get(i).getLink())) {
                                        notInstalled.add(appListData.get(i));
                                    }
                                }
                                if (notInstalled.size() > 0) {
                                    cardViewAds.setVisibility(View.VISIBLE);
                                    setPager(notInstalled);
                                }
                            }
                        } catch (Exception e) {

                        }

                    }

                    @Override
                    public void onFailure(Call<AppListMainData> call, Throwable t) {
                    }
                });
    }

    public static void showCustomAd(Activity mContext, AppListData appListData) {
        // This writes "9" under "ad" through GoodExtra.setGmPrefString before building the dialog.
        GoodExtra.setGmPrefString(mContext, "9", "ad");
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.custom_ad, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setView(view);
        alertDialog = builder.create();
        // The dialog is not cancelable, so only the install and close buttons dismiss it.
        alertDialog.setCancelable(false);
        alertDialog.show();

        AppCompatTextView installMoreApps = view.findViewById(R.id.install);
        AppCompatTextView closeMoreApps = view.findViewById(R.id.btn_close);

        AppCompatImageView appCover = view.findViewById(R.id.sticker_preview);
        AppCompatImageView appIcon = view.findViewById(R.id.imgAppIcon);
        AppCompatTextView appTitle = view.findViewById(R.id.appTitle);
        AppCompatTextView appDesc = view.findViewById(R.id.appDesc);

        GlideApp.with(mContext).load(appListData.getIcon()).into(appIcon);
        GlideApp.with(mContext).load(appListData.getCover()).into(appCover);
        appTitle.setText(appListData.getName());
        appDesc.setText(appListData.getDescription());

        installMoreApps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Install first opens the app's link through MainActivity.rateApp, then dismisses
                // the dialog.
                MainActivity.rateApp(appListData.getLink(), mContext);
                alertDialog.dismiss();
            }
        });

        closeMoreApps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
    }

    private boolean checkIfAppPresent(String packageName) {
        try {
            // getPackageInfo throws NameNotFoundException when no package by that name is
            // installed, and that exception is turned into false.
            requireActivity().getPackageManager().getPackageInfo(
                    packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
