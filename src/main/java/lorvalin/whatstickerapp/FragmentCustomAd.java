/*
 * Inflates the raw_ad layout and fills it from the icon, name, desc and link strings in the
 * argument bundle: GlideApp loads the icon, the name and desc become text, and tapping the install
 * view passes the link through rateApp to MainActivity.rateApp.
 */
package lorvalin.whatstickerapp;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

public class FragmentCustomAd extends Fragment {

    AppCompatImageView icon;
    AppCompatTextView title, desc, installapp;

    String strIcon,strName,strDesc,strLink;

    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        View inflate =  inflater.inflate(R.layout.raw_ad, container, false);

        // Without an argument bundle all four strings stay null, and the views and the click
        // handler are given those nulls.
        if (getArguments() != null) {
            strIcon = getArguments().getString("icon");
            strName = getArguments().getString("name");
            strDesc = getArguments().getString("desc");
            strLink = getArguments().getString("link");
        }

        icon = inflate.findViewById(R.id.imgAppIcon);
        title = inflate.findViewById(R.id.appTitle);
        desc = inflate.findViewById(R.id.appDesc);
        installapp = inflate.findViewById(R.id.install);

        GlideApp.with(getActivity()).load(strIcon).into(icon);
        title.setText(strName);
        desc.setText(strDesc);

        // The listener reads strLink when tapped, so it uses the link stored from the arguments
        // when the view was created.
        installapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rateApp(strLink, getActivity());
            }
        });

        return inflate;
    }

    /**
     * The value is the id of the app's Play Store page, opened as MainActivity.rateApp opens it.
     */
    private void rateApp(String packageName,Activity activity) {
        MainActivity.rateApp(packageName, activity);
    }
}
