/*
 * Click listener that sends a view click to InvoiceDateFilterFragment's from-date or to-date
 * handler, chosen by the position given at construction.
 */
package filters;

import android.view.View;

import eu.galdarex.bgrouplibrary.fragments.invoice.InvoiceDateFilterFragment;

public final class DateFilterClickListener implements View.OnClickListener {

    public final int position;
    public final InvoiceDateFilterFragment fragment;

    public DateFilterClickListener(InvoiceDateFilterFragment fragment, int position) {
        this.position = position;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Position 0 picks the from-date handler, and every other value picks the to-date handler.
        // For example, 1 or 5 both open the to-date handler.
        switch (position) {
            case 0:
                InvoiceDateFilterFragment.onFromDateClicked(this.fragment, view);
                return;
            default:
                InvoiceDateFilterFragment.onToDateClicked(this.fragment, view);
                return;
        }
    }
}
