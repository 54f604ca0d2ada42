/*
 * Shows recent video statuses in a grid, like the image tab but with paths from
 * StatusVideoStuff.getFilePathF. onCreateView inflates the shared list layout into the view field,
 * and onViewCreated logs a screen event and calls initAl. initAl loads on a background thread and
 * posts the result to the main thread, which hides the progress bar, sets an ImageAdapter over the
 * paths and shows the grid or the empty label. The list holds content URI strings on Android 11
 * and later and absolute paths before, each under a week old.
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
import lorvalin.whatstickerapp.statussave.extra.StatusVideoStuff;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StatusVideoFragment extends Fragment {

    /**
     * Filled by the worker and read after the post on the main thread; remains empty if
     * getFilePathF throws.
     */
    private ArrayList<String> mimagepaths = new ArrayList<>();
    ImageAdapter adapter;
    StatusVideoStuff extra;
    RecyclerView recyclerView;
    private LinearLayoutManager packLayoutManager;
    TextView txt_no_imageview;
    private View view;
    ProgressBar progressBar;
    /**
     * A single worker thread, so loads run one at a time off the main thread.
     */
    ExecutorService executor = Executors.newSingleThreadExecutor();
    Handler handler = new Handler(Looper.getMainLooper());

    public StatusVideoFragment() {
    }

    public static StatusVideoFragment newInstance() {
        Bundle args = new Bundle();
        StatusVideoFragment fragment = new StatusVideoFragment();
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
        // An exception in the analytics calls skips initAl, so no load starts.
        try {
            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
            mFirebaseAnalytics.logEvent(StatusVideoFragment.class.getSimpleName(), null);
            initAl();
        } catch (Exception ignored) {
        }
    }

    private void initAl() {
        progressBar = view.findViewById(R.id.progressBar);
        extra = new StatusVideoStuff(getActivity());

        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // chooseapp 0 picks "/WhatsApp", any other value "/WhatsApp Business"; on
                    // Android 11+ getFilePathF ignores this string and reads the stored tree URI
                    // chosen by the same preference.
                    if (ExtraHelper.getIntegerPref(getActivity(), "chooseapp") == 0) {
                        mimagepaths = extra.getFilePathF(getActivity(), "/WhatsApp");
                    } else {
                        mimagepaths = extra.getFilePathF(getActivity(), "/WhatsApp Business");
                    }
                } catch (Exception ignored) {
                }
                handler.post(() -> {
                    progressBar.setVisibility(View.GONE);
                    recyclerView = view.findViewById(R.id.gridview);
                    txt_no_imageview = view.findViewById(R.id.txt_no_imageview);
                    txt_no_imageview.setText("No Video Status Found");
                    recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), Helper.NUM_OF_COLUMNS));
                    // The true first flag is the argument that differs from the image tab's
                    // adapter over the same layout.
                    adapter = new ImageAdapter(getActivity(), mimagepaths, true, false);
                    recyclerView.setAdapter(adapter);
                    if (mimagepaths.size() == 0) {
                        txt_no_imageview.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    } else {
                        txt_no_imageview.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                    }
                    packLayoutManager = new LinearLayoutManager(getActivity());
                    packLayoutManager.setOrientation(RecyclerView.VERTICAL);
                });
            }
        });

    }
}
