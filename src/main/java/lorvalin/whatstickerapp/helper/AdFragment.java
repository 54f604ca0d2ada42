package lorvalin.whatstickerapp.helper;

import android.os.Bundle;

import lorvalin.whatstickerapp.FragmentCustomAd;

/**
 * One promoted app of the remote config, shown as FragmentCustomAd shows it.
 */
public class AdFragment extends FragmentCustomAd {
    public static AdFragment newInstance(AdDetails adDetails) {
        Bundle args = new Bundle();
        args.putString("icon", adDetails.icon);
        args.putString("name", adDetails.name);
        args.putString("desc", adDetails.desc);
        args.putString("link", adDetails.link);
        AdFragment fragment = new AdFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
