/*
 * Turns a root view of the order_date_filtering layout, already inflated elsewhere, into typed
 * references to its six children. There is no inflate method here, so callers must inflate the
 * layout themselves and pass the root to bind. bind resolves the children in a fixed order and
 * stops at the first one it cannot find. Only a complete set produces an instance, whose root
 * stays private behind getRoot.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.views.order.BgroupDatePicker;

/**
 * Binds R.layout.order_date_filtering: the from/to dates of the order and invoice date filters,
 * each with its picker.
 */
public final class OrderDateFilteringBinding implements ViewBinding {
    /**
     * Kept private; callers reach it only through getRoot, typed as the LinearLayout that bind
     * casts to.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView dateTitle;
    @NonNull
    public final TextView toLabel;
    @NonNull
    public final TextView firstDateText;
    @NonNull
    public final TextView secondDateText;
    @NonNull
    public final BgroupDatePicker firstDatePicker;
    @NonNull
    public final BgroupDatePicker secondDatePicker;

    private OrderDateFilteringBinding(@NonNull LinearLayout rootView, @NonNull TextView dateTitle,
            @NonNull TextView toLabel, @NonNull TextView firstDateText, @NonNull TextView secondDateText,
            @NonNull BgroupDatePicker firstDatePicker, @NonNull BgroupDatePicker secondDatePicker) {
        this.rootView = rootView;
        this.dateTitle = dateTitle;
        this.toLabel = toLabel;
        this.firstDateText = firstDateText;
        this.secondDateText = secondDateText;
        this.firstDatePicker = firstDatePicker;
        this.secondDatePicker = secondDatePicker;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Each lookup is nested inside the previous null check, so a later view is looked up only if
     * every earlier one was found. Falling out of any level reaches the throw below.
     */
    @NonNull
    public static OrderDateFilteringBinding bind(@NonNull View rootView) {
        // id is overwritten before each lookup, so on failure it holds the first absent id. For
        // example, if dateTitle and toLabel exist but firstDateText does not, the nesting exits at
        // the third level and the message names firstDateText.
        int id = R.id.dateTitle;
        TextView dateTitle = ViewBindings.findChildViewById(rootView, id);
        if (dateTitle != null) {
            id = R.id.toLabel;
            TextView toLabel = ViewBindings.findChildViewById(rootView, id);
            if (toLabel != null) {
                id = R.id.firstDateText;
                TextView firstDateText = ViewBindings.findChildViewById(rootView, id);
                if (firstDateText != null) {
                    id = R.id.secondDateText;
                    TextView secondDateText = ViewBindings.findChildViewById(rootView, id);
                    if (secondDateText != null) {
                        id = R.id.firstDatePicker;
                        BgroupDatePicker firstDatePicker = ViewBindings.findChildViewById(rootView, id);
                        if (firstDatePicker != null) {
                            id = R.id.secondDatePicker;
                            BgroupDatePicker secondDatePicker = ViewBindings.findChildViewById(rootView, id);
                            if (secondDatePicker != null) {
                                // The cast requires the root itself to be a LinearLayout. Any
                                // other root type fails here with a ClassCastException, even when
                                // all six children were found.
                                return new OrderDateFilteringBinding((LinearLayout) rootView, dateTitle, toLabel,
                                        firstDateText, secondDateText, firstDatePicker, secondDatePicker);
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the failed numeric id into its package:type/name form, so the
        // exception text is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
