package app.chemical;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * Holder of a screen's views that the screen fills one by one after looking them up (the security
 * settings screen: root and its six sections; the product detail screen: toolbar, loading, content,
 * title, error and footer views with the continue button), and of a cache entry's store and key.
 * The slots hold a different widget type per screen, so they are typed Object and each user casts
 * what it set. kind tells the users apart (0 for both screens).
 */
public final class LayerSection implements ViewBinding {
    public final int kind;

    public Object root;
    public Object first;
    public Object second;
    public Object third;
    public Object fourth;
    public Object fifth;
    public Object sixth;

    public Object toolbar;
    public Object loadingContainer;
    public Object contentContainer;
    public Object titleText;
    public Object errorContainer;
    public Object continueButton;
    public Object footerContainer;
    public Object emptyLayout;
    public Object errorText;

    public Object store;
    public Object key;

    public LayerSection(int kind) {
        this.kind = kind;
    }

    /**
     * The root set by the screen; a screen that sets none has its content container as root.
     */
    @Override
    public View getRoot() {
        return (View) (root != null ? root : contentContainer);
    }
}
