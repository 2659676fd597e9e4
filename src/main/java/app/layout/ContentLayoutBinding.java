package app.layout;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * The content area of a CMS page (cmsContent): the campaign container (flLoading), the list area
 * with its RecyclerView, and the no-data page. Callers pass views already found; kind tells
 * which layout the views were found in.
 */
public final class ContentLayoutBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final FrameLayout flLoading;

    @NonNull
    public final RelativeLayout progressIndicatorLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ConstraintLayout clNoData;

    public final int kind;

    public ContentLayoutBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout flLoading,
            @NonNull RelativeLayout progressIndicatorLayout, @NonNull RecyclerView recyclerView,
            @NonNull ConstraintLayout clNoData, int kind) {
        this.rootView = rootView;
        this.flLoading = flLoading;
        this.progressIndicatorLayout = progressIndicatorLayout;
        this.recyclerView = recyclerView;
        this.clNoData = clNoData;
        this.kind = kind;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
