package adapter.order.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.views.CutCornerView;

/**
 * One box of the order detail header (the status box or the desired-date box): a cut-corner
 * container holding a canvas, an icon, a title and a subtitle.
 */
public final class StatusBoxBinding {
    public final CutCornerView container;
    public final TextView title;
    public final CutCornerView canvas;
    public final TextView subtitle;
    public final ImageView icon;

    public StatusBoxBinding(CutCornerView container, TextView title, CutCornerView canvas, TextView subtitle, ImageView icon) {
        this.container = container;
        this.title = title;
        this.canvas = canvas;
        this.subtitle = subtitle;
        this.icon = icon;
    }

    /**
     * The box root must be a CutCornerView; a missing child fails with its resource name.
     */
    public static StatusBoxBinding bind(View view) {
        int id = R.id.title;
        TextView title = ViewBindings.findChildViewById(view, id);
        if (title != null) {
            id = R.id.canvas;
            CutCornerView canvas = ViewBindings.findChildViewById(view, id);
            if (canvas != null) {
                id = R.id.subtitle;
                TextView subtitle = ViewBindings.findChildViewById(view, id);
                if (subtitle != null) {
                    id = R.id.icon;
                    ImageView icon = ViewBindings.findChildViewById(view, id);
                    if (icon != null) {
                        return new StatusBoxBinding((CutCornerView) view, title, canvas, subtitle, icon);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
