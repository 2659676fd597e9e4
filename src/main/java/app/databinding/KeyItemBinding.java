/*
 * Binds an inflated list_item_key row to typed fields: bind finds the secondary text child by its
 * ID and builds the binding around the row, which getRoot hands back.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.galdarex.bgrouplibrary.R;

/**
 * The views of list_item_key: the root row and its secondary text.
 */
public final class KeyItemBinding implements ViewBinding {

    public final LinearLayout rootView;
    public final TextView secondaryTextView;

    private KeyItemBinding(LinearLayout rootView, TextView secondaryTextView) {
        this.rootView = rootView;
        this.secondaryTextView = secondaryTextView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static KeyItemBinding bind(View view) {
        // findChildViewById searches only below the given view, so the ID must belong to a child,
        // not to the row itself.
        TextView secondaryTextView = ViewBindings.findChildViewById(view, R.id.secondary_text_view);
        if (secondaryTextView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(R.id.secondary_text_view));
        }
        // The cast assumes the passed view is the row itself; a view of another type throws
        // ClassCastException here.
        return new KeyItemBinding((LinearLayout) view, secondaryTextView);
    }
}
