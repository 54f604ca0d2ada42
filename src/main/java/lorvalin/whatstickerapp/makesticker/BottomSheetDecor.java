/*
 * Shows sticker decorations in a bottom sheet, with one tab and one pager page per category
 * fetched from the server. The category list is kept in a static cache, so only the first sheet
 * with an empty cache makes the network call; later sheets rebuild tabs and pages straight from
 * the cache. The sheet itself receives the Retrofit reply in onResponse or onFailure. It then
 * fills a ViewPager2 and a TabLayout, which two listeners keep on the same position. Each page
 * fragment gets its category's image list, the result callback set through
 * setStickerBottomsheetResult, and this sheet's dialog.
 */
package lorvalin.whatstickerapp.makesticker;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import lorvalin.whatstickerapp.GlideApp;
import lorvalin.whatstickerapp.R;
import lorvalin.whatstickerapp.SplashActivity;
import lorvalin.whatstickerapp.api.ResponseDecor;
import lorvalin.whatstickerapp.api.ResponseSubDecor;
import lorvalin.whatstickerapp.api.StickersData;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class BottomSheetDecor extends BottomSheetDialogFragment implements Callback<ResponseDecor> {
    /**
     * Index of the last selected tab, shared by every instance, so a reopened sheet starts on the
     * category the user last viewed.
     */
    public static int pagerNumber=0;
    /**
     * Category cache shared by every instance; it stays filled after the sheet closes, and an
     * empty list means nothing has been fetched yet.
     */
    public static ArrayList<ResponseSubDecor> stickerPackList=new ArrayList<>();
    Activity mActivity;
    DecorationMainAdapter myPagerAdapter;
    private TabLayout mtabLayout;
    ProgressBar progressBar;
    private ViewPager2 viewPager2;
    /**
     * No-argument constructor the fragment framework uses when it recreates the fragment.
     */
    public BottomSheetDecor(){

    }
    public BottomSheetDecor(Activity activity){
        this.mActivity=activity;
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.bottom_sticker_decoration,container,false);
        FirebaseAnalytics mFireFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
        mFireFirebaseAnalytics.logEvent(BottomSheetDecor.class.getSimpleName(), null);
        return view;
    }
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.bottom_sticker_decoration, null, false);
        dialog.setContentView(view);
        // Peek height is the activity window's measured height minus 120 pixels, so a 2000-pixel
        // window gives a 1880-pixel peek.
        int height = getActivity().getWindow().getDecorView().getMeasuredHeight() - 120;
        // Must follow setContentView, because only then does the inflated view have the sheet
        // container as its parent.
        BottomSheetBehavior behavior = BottomSheetBehavior.from((View)view.getParent());
        behavior.setPeekHeight(height);
        return dialog;
    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewPager2 = view.findViewById(R.id.view_pager);
        progressBar = view.findViewById(R.id.progressbar);
        mtabLayout = view.findViewById(R.id.tabs);
        // An empty cache starts a fetch, and the progress bar stays up until the reply; a filled
        // cache is shown at once with no network call.
        if(stickerPackList!=null && stickerPackList.size()==0){
            callDecorationList();
        }else{
            progressBar.setVisibility(View.GONE);
            showDecorationList(stickerPackList);
        }
        // Tab taps move the pager and record the position in pagerNumber, and page swipes select
        // the matching tab, so the two stay in step either way.
        mtabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override public void onTabSelected(TabLayout.Tab tab) { pagerNumber=tab.getPosition(); viewPager2.setCurrentItem(tab.getPosition()); }
            @Override public void onTabUnselected(TabLayout.Tab tab) { }
            @Override public void onTabReselected(TabLayout.Tab tab) { }
        });
        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override public void onPageSelected(int position) { super.onPageSelected(position); mtabLayout.selectTab(mtabLayout.getTabAt(position)); }
        });
    }
    /**
     * Builds a Retrofit client with lenient Gson on each call and queues the request with this
     * sheet as the callback, so the reply arrives in onResponse or onFailure.
     */
    public void callDecorationList(){
        progressBar.setVisibility(View.VISIBLE);
        Gson gson = new GsonBuilder().setLenient().create();
        Retrofit main = new Retrofit.Builder()
                .baseUrl(SplashActivity.MAIN_URL)
                .addConverterFactory(GsonConverterFactory.create(gson)).build();
        StickersData mainAPI = main.create(StickersData.class);
        Call<ResponseDecor> call = mainAPI.loadDecorationStickers("6");
        call.enqueue(this);
    }
    @Override
    public void onResponse(Call<ResponseDecor> call, Response<ResponseDecor> response) {
        progressBar.setVisibility(View.GONE);
        try {
            // Replaces the shared cache, so a second sheet's reply adds no copies. A null body or
            // null data throws here and ends in the catch below.
            stickerPackList = new ArrayList<>(response.body().getData());
            // A non-empty reply fills the tabs and pages; an empty one shows a message and closes
            // the sheet.
            if (stickerPackList.size() > 0)
                showDecorationList(stickerPackList);
            else{
                Toast.makeText(getActivity(), "No Stickers Found, Try Again Later", Toast.LENGTH_SHORT).show();
                dismiss();
            }
        } catch (Exception e) {
            // If the toast or the dismiss fails, for example once the sheet has already gone, the
            // error is dropped.
            try {
                Toast.makeText(getActivity(), "Something went wrong, please try again later", Toast.LENGTH_SHORT).show();
                dismiss();
            }catch (Exception ignored){}
        }
    }
    @Override
    public void onFailure(Call<ResponseDecor> call, Throwable t) {
        t.printStackTrace();
        try {
            progressBar.setVisibility(View.GONE);
            Toast.makeText(getActivity(), "Something went wrong, please try again later", Toast.LENGTH_SHORT).show();
            dismiss();
        }catch (Exception ignored){}
    }
    private void showDecorationList(List<ResponseSubDecor> list){
        myPagerAdapter = new DecorationMainAdapter(getActivity(), list);
        viewPager2.setAdapter(myPagerAdapter);
        // Adds one tab per category, in list order, so tab i matches page i.
        for (int i = 0; i < list.size(); i++) {
            mtabLayout.addTab(mtabLayout.newTab().setCustomView(createTabItemView(list.get(i).getCategory_image_96())));
        }
        // Restores the stored position. With pagerNumber 2, the sheet opens on the third category.
        mtabLayout.selectTab(mtabLayout.getTabAt(pagerNumber));
        viewPager2.setCurrentItem(pagerNumber);

    }
    /**
     * Pager adapter with one page per category, built from the list passed in.
     */
    public class DecorationMainAdapter extends FragmentStateAdapter {
        private List<ResponseSubDecor> list;
        public DecorationMainAdapter(@NonNull FragmentActivity fragmentActivity,List<ResponseSubDecor> list) {
            super(fragmentActivity);
            this.list=list;
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        @Override
        public Fragment createFragment(int position) {
            // Each page gets its category's image list under the key "images".
            Bundle bundle=new Bundle();
            bundle.putStringArrayList("images",list.get(position).getImages());
            // The callback field is read here, so it has to be set before the pages are created;
            // pages made earlier keep the value they got.
            FragmentDecor fragment = new FragmentDecor(stickerBottomsheetResult,getDialog());
            fragment.setArguments(bundle);
            return fragment;
        }
    }
    /**
     * Glide fills the image asynchronously, so the view is returned empty and the icon shows once
     * it has loaded.
     */
    public View createTabItemView(String link) {
        ImageView img = new ImageView(getContext());
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        GlideApp.with(getContext())
                .load(link)
                .into(img);
        return img;
    }
    @Override
    public int getTheme() {
        return R.style.CustomBottomSheetDialogTheme;
    }
    /**
     * Result listener passed on to every page fragment; it is null until
     * setStickerBottomsheetResult is called.
     */
    StickerBottomsheetResult stickerBottomsheetResult;

    public void setStickerBottomsheetResult(StickerBottomsheetResult stickerBottomsheetResult) {
        this.stickerBottomsheetResult = stickerBottomsheetResult;
    }

    /**
     * Receives a filename string from the page fragments that are given this callback.
     */
    public interface StickerBottomsheetResult{
        public void onStickerBottomsheetResult(String filename);
    }
}
