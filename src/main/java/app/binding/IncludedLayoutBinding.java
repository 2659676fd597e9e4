package app.binding;

import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Binding of an included layout whose root is a FrameLayout; kind tells the including screens
 * apart.
 */
public final class IncludedLayoutBinding implements ViewBinding {

    public final FrameLayout rootView;
    public final int kind;

    public IncludedLayoutBinding(FrameLayout rootView, int kind) {
        this.rootView = rootView;
        this.kind = kind;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
