/*
 * Shows image statuses in a grid. onCreateView inflates the shared list layout into the view
 * field, and onViewCreated logs a screen event before initFive. initFive fetches paths from
 * StatusImageStuff on a background thread, picking the folder by the chooseapp preference, then
 * posts to the main thread to hide the progress bar, build the grid adapter and show either the
 * grid or the empty message. initFive needs view already set, so it must follow onCreateView.
 */
package lorvalin.whatstickerapp.statussave.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;

import lorvalin.whatstickerapp.R;
import lorvalin.whatstickerapp.statussave.ExtraHelper;
import lorvalin.whatstickerapp.statussave.adapter.ImageAdapter;
import lorvalin.whatstickerapp.statussave.extra.Helper;
import lorvalin.whatstickerapp.statussave.extra.StatusImageStuff;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StatusImageFragment extends Fragment {
    /**
     * Written by the worker, then read on the main thread after the post; stays the initial empty
     * list if loading throws.
     */
    private ArrayList<String> imageList = new ArrayList<>();
    RecyclerView recyclerView;
    private LinearLayoutManager packLayoutManager;
    TextView txt_no_imageview;
    StatusImageStuff imageExtra;
    private View view;
    ImageAdapter imageAdapter;
    ProgressBar progressBar;
    /**
     * A single worker thread, so a second load would queue behind the first rather than run
     * alongside it.
     */
    ExecutorService executor = Executors.newSingleThreadExecutor();
    Handler handler = new Handler(Looper.getMainLooper());

    public StatusImageFragment() {
    }

    public static StatusImageFragment newInstance() {
        Bundle args = new Bundle();
        StatusImageFragment fragment = new StatusImageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_imagelistmain, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // An exception in the analytics calls skips initFive, so no load starts.
        try {
            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
            mFirebaseAnalytics.logEvent(StatusImageFragment.class.getSimpleName(), null);
            initFive();
        } catch (Exception ignored) {
        }
    }

    private void initFive() {
        progressBar = view.findViewById(R.id.progressBar);
        imageExtra = new StatusImageStuff(getActivity());
        executor.execute(() -> {
            try {
                // chooseapp 0 selects "/WhatsApp", any other value "/WhatsApp Business"; an
                // exception while loading is ignored and whatever imageList holds is shown.
                if (ExtraHelper.getIntegerPref(getActivity(), "chooseapp") == 0) {
                    imageList = imageExtra.getStatusPaths(getActivity(), "/WhatsApp");
                } else {
                    imageList = imageExtra.getStatusPaths(getActivity(), "/WhatsApp Business");
                }
            } catch (Exception ignored) {
            }
            handler.post(() -> {
                progressBar.setVisibility(View.GONE);
                recyclerView = view.findViewById(R.id.gridview);
                txt_no_imageview = view.findViewById(R.id.txt_no_imageview);
                txt_no_imageview.setText("No Image Status Found");
                packLayoutManager = new LinearLayoutManager(getActivity());
                packLayoutManager.setOrientation(RecyclerView.VERTICAL);
                recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), Helper.NUM_OF_COLUMNS));
                // Passes false as the first flag where the video tab passes true, over the list
                // the worker filled.
                imageAdapter = new ImageAdapter(getActivity(), imageList, false, false);
                recyclerView.setAdapter(imageAdapter);
                if (imageList.size() == 0) {
                    txt_no_imageview.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                } else {
                    txt_no_imageview.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                }
            });
        });
    }
}
