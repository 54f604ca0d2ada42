/*
 * Shows files already saved by this app in a grid rebuilt each time the fragment resumes.
 * onCreateView logs a screen event and looks up the grid and the empty-state label. onResume reads
 * the saved folder through StatusVideoStuff.getSavedAllStory on a background thread and posts the
 * result to the main thread. There the adapter is recreated and either the grid or the label is
 * shown, so files saved elsewhere appear when the user returns.
 */
package lorvalin.whatstickerapp.statussave.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;

import lorvalin.whatstickerapp.R;
import lorvalin.whatstickerapp.statussave.adapter.MediaAdapter;
import lorvalin.whatstickerapp.statussave.extra.Helper;
import lorvalin.whatstickerapp.statussave.extra.StatusVideoStuff;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StatusSavedFragment extends Fragment {
    /**
     * Replaced by the worker on each load and read only after the post, on the main thread.
     */
    ArrayList<String> videolist = new ArrayList<String>();
    RecyclerView recyclerView;
    StatusVideoStuff videoExtra;
    /**
     * The list MediaAdapter shows; touched only on the main thread and refilled in place from
     * videolist.
     */
    ArrayList<String> modelList = new ArrayList<String>();
    MediaAdapter mediaAdapter;
    TextView mtxtnostatus;

    ExecutorService executor = Executors.newSingleThreadExecutor();
    Handler handler = new Handler(Looper.getMainLooper());

    public StatusSavedFragment() {
    }

    public static StatusSavedFragment newInstance() {
        return new StatusSavedFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_saved_status, container, false);
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
        mFirebaseAnalytics.logEvent(StatusSavedFragment.class.getSimpleName(), null);
        init(view);
        return view;
    }

    /**
     * Must run before onResume, since the posted update uses recyclerView and mtxtnostatus.
     */
    private void init(View view) {

        recyclerView = view.findViewById(R.id.gridview);
        mtxtnostatus = view.findViewById(R.id.no_status);
    }

    @Override
    public void onResume() {
        super.onResume();

        // A fresh StatusVideoStuff bound to the current activity is made on every resume.
        videoExtra = new StatusVideoStuff(getActivity());
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Listing and sorting the folder run off the main thread; getSavedAllStory never
                // returns null, so the copy loop below needs no null check.
                videolist = videoExtra.getSavedAllStory(getActivity());
                // modelList is refilled and the adapter rebuilt on the main thread, after the
                // worker has read the files. The cleared list keeps repeated resumes from
                // stacking duplicate entries.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        modelList.clear();
                        for (int i = 0; i < videolist.size(); i++) {
                            modelList.add(videolist.get(i));
                        }
                        mediaAdapter = new MediaAdapter(getActivity(), modelList, true);
                        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), Helper.NUM_OF_COLUMNS));
                        recyclerView.setAdapter(mediaAdapter);

                        if (modelList.size() == 0) {
                            recyclerView.setVisibility(View.GONE);
                            mtxtnostatus.setVisibility(View.VISIBLE);
                        } else {
                            recyclerView.setVisibility(View.VISIBLE);
                            mtxtnostatus.setVisibility(View.GONE);
                        }
                    }
                });
            }
        });
    }
}
