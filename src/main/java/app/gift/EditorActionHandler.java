/*
 * Handles the keyboard action key for three kinds of view, chosen by mode: mode 0 a
 * CartAmountButtonView, mode 1 a CartCommentInput, and any other mode a SearchView. Modes 0 and 1
 * act only on IME_ACTION_DONE, while the SearchView mode resubmits its current query for any
 * action.
 */
package app.gift;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import app.ui.common.DensityUtils;
import eu.galdarex.bgrouplibrary.views.CartAmountButtonView;
import eu.galdarex.bgrouplibrary.views.CartCommentInput;

public final class EditorActionHandler implements TextView.OnEditorActionListener {
    public final int mode;
    public final View view;

    public EditorActionHandler(View view, int mode) {
        this.mode = mode;
        this.view = view;
    }

    @Override
    public boolean onEditorAction(TextView textView, int keyCode, KeyEvent event) {
        switch (mode) {
            case 0:
                if (keyCode == EditorInfo.IME_ACTION_DONE) {
                    final CartAmountButtonView view = (CartAmountButtonView) this.view;
                    if (view.listener != null) {
                        view.listener.setLastFocused(0);
                    }
                    textView.clearFocus();
                    // The stored amount is refreshed before the listener call, and the listener is
                    // told only when isAmountChanged reports a change against the stored amount.
                    if (view.isAmountChanged(view.amount)) {
                        view.amount = view.getAmount();
                        AmountListener listener = view.listener;
                        if (listener != null) {
                            listener.setAmount(view.getAmount());
                        }
                    }
                }
                // Mode 0 always returns false, so the editor's default handling of the action
                // still runs.
                return false;
            case 1:
                if (keyCode == EditorInfo.IME_ACTION_DONE) {
                    final CartCommentInput cartCommentInput = (CartCommentInput)this.view;
                    DensityUtils.hideKeyboard(cartCommentInput.getContext());
                    cartCommentInput.clearFocus();
                    CartCommentInput.saveComment(cartCommentInput, cartCommentInput, cartCommentInput.entry);
                    // Returning true consumes Done; other actions reach the final return false.
                    return true;
                }
                break;
            default: {
                final SearchView searchView = (SearchView)this.view;
                // Passing true submits the unchanged query again, so the search view's query
                // submit listener runs.
                searchView.setQuery(searchView.getQuery(), true);
                return true;
            }
        }
        return false;
    }
}
