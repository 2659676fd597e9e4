/*
 * A plain blue FrameLayout fragment with no data or behaviour, used as a placeholder view.
 */
package eu.galdarex.bgrouplibrary.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public class TestFragment extends Fragment {
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout rootView = new FrameLayout(getContext());
        rootView.setBackgroundColor(Color.BLUE);
        // Copies the container's layout params so the frame follows the same size rules as its
        // parent.
        rootView.setLayoutParams(container.getLayoutParams());
        return rootView;
    }
}
