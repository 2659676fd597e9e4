package binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * The views of the pickup map screen (fragment_edit_pickup_map_view) that
 * EditPickupMapViewFragment looks up: its root, the info box, the OK button, the content root and
 * the toolbar.
 */
public final class RelatedSetHeaderItem implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final View infoBox;
    @NonNull
    public final View buttonOk;
    @NonNull
    public final View content;
    @NonNull
    public final View toolbar;

    public RelatedSetHeaderItem(@NonNull View rootView, @NonNull View infoBox, @NonNull View buttonOk,
            @NonNull View content, @NonNull View toolbar) {
        this.rootView = rootView;
        this.infoBox = infoBox;
        this.buttonOk = buttonOk;
        this.content = content;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
