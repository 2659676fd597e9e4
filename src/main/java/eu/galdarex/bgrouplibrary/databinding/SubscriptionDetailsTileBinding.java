/*
 * Binds one cut-corner tile whose root is the tile's own frame view. The static require helper is
 * also used by the other subscription bindings in this package for their lookups.
 */
package eu.galdarex.bgrouplibrary.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.views.CutCornerView;

/**
 * One tile of the subscription details info row (subscription_details_tile): the cut-corner
 * frame, its inner container, an icon, a title and a subtitle.
 */
public final class SubscriptionDetailsTileBinding implements ViewBinding {

    public final CutCornerView frame;
    public final CutCornerView container;
    public final ImageView icon;
    public final TextView title;
    public final TextView subtitle;

    private SubscriptionDetailsTileBinding(CutCornerView frame, CutCornerView container, ImageView icon,
            TextView title, TextView subtitle) {
        this.frame = frame;
        this.container = container;
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
    }

    @Override
    public CutCornerView getRoot() {
        return frame;
    }

    /**
     * require is generic so callers need no cast. T is inferred from the target, so a view of
     * another class fails with ClassCastException at the caller. A null result becomes a
     * NullPointerException naming the id.
     */
    static <T extends View> T require(View view, int id) {
        T found = ViewBindings.findChildViewById(view, id);
        if (found == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        return found;
    }

    /**
     * The frame cast comes before the lookups, and the inner views are searched below view only.
     */
    public static SubscriptionDetailsTileBinding bind(View view) {
        return new SubscriptionDetailsTileBinding((CutCornerView) view,
                require(view, R.id.tile_container),
                require(view, R.id.tile_icon),
                require(view, R.id.tile_title),
                require(view, R.id.tile_subtitle));
    }
}
