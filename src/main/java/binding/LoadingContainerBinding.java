package binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

/**
 * The loading overlay of a screen (a FrameLayout shown over the content while a request runs).
 */
public final class LoadingContainerBinding implements ViewBinding {
    public final FrameLayout rootView;

    private LoadingContainerBinding(FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /** A view that is not a FrameLayout throws ClassCastException. */
    public static LoadingContainerBinding bind(View view) {
        return new LoadingContainerBinding((FrameLayout) view);
    }
}
