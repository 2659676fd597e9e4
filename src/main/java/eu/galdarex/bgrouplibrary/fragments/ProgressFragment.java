package eu.galdarex.bgrouplibrary.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.ui.util.BaseDecoder;
import eu.galdarex.bgrouplibrary.R;

/**
 * A fragment that displays a progress indication or any other given layout
 */
public class ProgressFragment extends Fragment {
    /**
     * Default layout
     */
    private static final int DEFAULT_LAYOUT_ID = R.layout.fragment_progress_bar_indeterminate;

    /**
     * Creates an instance of this fragment
     *
     * @param layoutId Layout to inflate and use as this fragment's view
     * @return An instance of this fragment
     */
    @SuppressLint("ResourceType")
    public static ProgressFragment create(int layoutId) {
        final ProgressFragment fragment = new ProgressFragment();

        // IDs of zero or below store no argument, so the default layout is used: create(0)
        // inflates DEFAULT_LAYOUT_ID.
        if (layoutId > 0) {
            Bundle arguments = new Bundle();
            arguments.putSerializable("PROGRESS_FRAGMENT_LAYOUT_ID", layoutId);
            fragment.setArguments(arguments);
        }

        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Falls back to DEFAULT_LAYOUT_ID when there are no arguments or the key is absent.
        final int layoutId = (Integer) BaseDecoder.getSerializableOrDefault(getArguments(), "PROGRESS_FRAGMENT_LAYOUT_ID", DEFAULT_LAYOUT_ID);
        return inflater.inflate(layoutId, container, false);
    }
}
