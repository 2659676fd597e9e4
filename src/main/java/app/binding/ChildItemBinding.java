package app.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * Binding of a small included part (a header or footer row): its root and the two child views
 * kept of it; kind tells the including layouts apart.
 */
public final class ChildItemBinding implements ViewBinding {

    public final View rootView;
    public final View container;
    public final View first;
    public final View second;
    public final int kind;

    public ChildItemBinding(View rootView, View container, View first, View second, int kind) {
        this.rootView = rootView;
        this.container = container;
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
