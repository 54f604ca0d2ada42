/*
 * Shows a list of image strings as a three-column grid inside a fragment, with no network request.
 * The list comes from the "images" argument. The bottom-sheet result callback and dialog given to
 * the constructor are passed on to AdapterDecor, along with the sticker image size and padding.
 */
package lorvalin.whatstickerapp.makesticker;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import lorvalin.whatstickerapp.R;

import java.util.ArrayList;

public class FragmentDecor extends Fragment {
    private RecyclerView recyclerView;
    private AdapterDecor adapterDecor;
    private GridLayoutManager gridLayoutManager;
    /**
     * Stays null when the fragment has no arguments and is then passed to the adapter as null.
     */
    private ArrayList<String> images = null;
    ProgressBar progressBarMain;
    BottomSheetDecor.StickerBottomsheetResult bottomResult;
    Dialog dialog;

    /**
     * Empty constructor lets the framework re-create the fragment; bottomResult and dialog are
     * then left unset.
     */
    public FragmentDecor() {

    }

    public FragmentDecor(BottomSheetDecor.StickerBottomsheetResult bottomResult, Dialog dialog) {
        this.bottomResult = bottomResult;
        this.dialog = dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_decoration, container, false);
        if (getArguments() != null)
            images = getArguments().getStringArrayList("images");

        gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        recyclerView = view.findViewById(R.id.sticker_list);
        recyclerView.setLayoutManager(gridLayoutManager);
        progressBarMain = view.findViewById(R.id.progressbar);
        // The images are already in memory, so the progress bar is hidden straight away.
        progressBarMain.setVisibility(View.GONE);
        // A later onCreateView reuses the existing adapter, with its first images list and
        // callbacks, instead of building a new one from the re-read arguments.
        if (adapterDecor == null) {
            adapterDecor = new AdapterDecor(getActivity().getResources().getDimensionPixelSize(R.dimen.sticker_pack_details_image_size),
                    getActivity().getResources().getDimensionPixelSize(R.dimen.sticker_pack_details_image_padding),
                    getContext(), images, bottomResult, dialog);
        }
        recyclerView.setAdapter(adapterDecor);

        return view;
    }
}
