/*
 * Feeds a ViewPager2 with one page per AppListData entry. Each page is a new FragmentCustomAd
 * whose argument bundle carries the entry's icon, name, description and link as strings.
 */
package lorvalin.whatstickerapp;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import lorvalin.whatstickerapp.api.AppListData;

import java.util.List;

public class ViewPagerAdapter extends FragmentStateAdapter {


    /**
     * Kept by reference, so the page count tracks the list's current size.
     */
    private final List<AppListData> list;

    public ViewPagerAdapter( FragmentActivity fragmentActivity, List<AppListData> list){
        super(fragmentActivity);

        this.list = list;

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        String img = list.get(position).getIcon();
        String appName = list.get(position).getName();
        String appDesc = list.get(position).getDescription();
        String link = list.get(position).getLink();

        // Passing data as arguments rather than through a constructor lets the framework restore
        // it when it recreates the fragment.
        Bundle bundle = new Bundle();
        // set fragment arguments
        bundle.putString("icon", img);
        bundle.putString("name", appName);
        bundle.putString("desc", appDesc);
        bundle.putString("link", link);
        FragmentCustomAd fragment=new FragmentCustomAd();
        fragment.setArguments(bundle);
        return fragment;
    }


}
