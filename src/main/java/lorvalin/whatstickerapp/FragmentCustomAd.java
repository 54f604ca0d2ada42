package lorvalin.whatstickerapp;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

/**
 * Shows one promoted app from the "icon", "name", "desc" and "link" arguments. Without arguments
 * all four stay null, so the views get null text and a null image source.
 */
public class FragmentCustomAd extends Fragment {

    AppCompatImageView icon;
    AppCompatTextView title, desc, installapp;

    String strIcon,strName,strDesc,strLink;

    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        View inflate =  inflater.inflate(R.layout.raw_ad, container, false);

        if (getArguments() != null) {
            strIcon = getArguments().getString("icon");
            strName = getArguments().getString("name");
            strDesc = getArguments().getString("desc");
            strLink = getArguments().getString("link");
        }

        icon = (AppCompatImageView) inflate.findViewById(R.id.imgAppIcon);
        title = (AppCompatTextView) inflate.findViewById(R.id.appTitle);
        desc = (AppCompatTextView) inflate.findViewById(R.id.appDesc);
        installapp = (AppCompatTextView) inflate.findViewById(R.id.install);

        GlideApp.with(getActivity()).load(strIcon).into(icon);
        title.setText(strName);
        desc.setText(strDesc);

        installapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rateApp(strLink, getActivity());
            }
        });

        return inflate;
    }

    /**
     * The value is appended as the id of a Play Store details URL, and the intent is pinned to
     * com.android.vending; without that package the page opens in a browser.
     */
    private void rateApp(String rate,Context context) {
        Intent rateIntent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=" + rate));
        rateIntent.setPackage("com.android.vending");
        try {
            context.startActivity(rateIntent);
        } catch (ActivityNotFoundException notFound) {
            // No store app installed: open the page in a browser
            context.startActivity(rateIntent.setPackage(null));
        }
    }
}
