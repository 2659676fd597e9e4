/*
 * Binds an inflated invoice row to typed fields for its nine child views. bind looks each one up
 * by ID through require, which throws with the ID's resource name when one is missing, and passes
 * them with the root, cast to LinearLayout, to the private constructor. Callers then read the
 * public fields; getRoot returns the row.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.views.CutCornerView;

/**
 * The views of list_item_invoice: the rounded card with the invoice's number, date, type and
 * amount, its order number and date, and the order and invoice buttons.
 */
public final class ListItemInvoiceBinding implements ViewBinding {

    /**
     * The row itself; bind casts the passed view to it, so a view of another type throws
     * ClassCastException.
     */
    public final LinearLayout rootView;
    public final CutCornerView roundedLayout;
    public final TextView invoiceNumberText;
    public final TextView invoiceDateText;
    public final TextView invoiceTypeText;
    public final TextView amountText;
    public final TextView orderNumberText;
    public final TextView orderDateText;
    public final TextView orderButton;
    public final TextView invoiceButton;

    private ListItemInvoiceBinding(LinearLayout rootView, CutCornerView roundedLayout, TextView invoiceNumberText,
            TextView invoiceDateText, TextView invoiceTypeText, TextView amountText, TextView orderNumberText,
            TextView orderDateText, TextView orderButton, TextView invoiceButton) {
        this.rootView = rootView;
        this.roundedLayout = roundedLayout;
        this.invoiceNumberText = invoiceNumberText;
        this.invoiceDateText = invoiceDateText;
        this.invoiceTypeText = invoiceTypeText;
        this.amountText = amountText;
        this.orderNumberText = orderNumberText;
        this.orderDateText = orderDateText;
        this.orderButton = orderButton;
        this.invoiceButton = invoiceButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Generic, so each lookup yields the view type its constructor parameter expects; that type is
     * checked only where bind passes the result on, so a view of the wrong class under a known ID
     * fails in bind with ClassCastException, not here.
     */
    private static <T extends View> T require(View view, int id) {
        T found = ViewBindings.findChildViewById(view, id);
        if (found == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        return found;
    }

    /**
     * Lookups run in argument order, so the first missing view in that order is the one named in
     * the exception, and no binding is made.
     */
    public static ListItemInvoiceBinding bind(View view) {
        return new ListItemInvoiceBinding((LinearLayout) view,
                require(view, R.id.invoice_rounded_layout),
                require(view, R.id.invoice_number_text),
                require(view, R.id.invoice_date_text),
                require(view, R.id.invoice_type_text),
                require(view, R.id.invoice_amount_text),
                require(view, R.id.invoice_order_number_text),
                require(view, R.id.invoice_order_date_text),
                require(view, R.id.invoice_order_button),
                require(view, R.id.invoice_button));
    }
}
