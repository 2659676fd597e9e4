/*
 * Observer that turns the results of suggestion loading and of adding an article into calls on the
 * owner's OnActionListener, which is read from owner.clickListener. A missing listener makes every
 * case a no-op.
 */
package eu.galdarex.bgrouplibrary.tools;


import eu.galdarex.bgrouplibrary.data.search.suggestions.SuggestionList;
import eu.galdarex.bgrouplibrary.repository.ResultWrapper;

import androidx.lifecycle.Observer;

/**
 * kind sets the type of the observed value: 0 is a ResultWrapper with suggestions, and any other
 * value is an AbstractCartEntryController.Callback. Each case updates owner's adapter only when it
 * exists.
 */
public final class ResultObserver implements Observer {
    public final int kind;
    public final QuickArticleAddController owner;

    public ResultObserver(QuickArticleAddController owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object value) {
        switch (this.kind) {
            case 0: {
                ResultWrapper result = (ResultWrapper) value;
                QuickArticleAddController owner = this.owner;
                // A null value or an unsuccessful result reports null suggestions in place of
                // data.
                if (result != null && result.state.success) {
                    QuickArticleAddController.OnActionListener adapter = (QuickArticleAddController.OnActionListener) owner.clickListener;
                    if (adapter != null) {
                        adapter.onSuggestionsLoaded((SuggestionList) result.data);
                    }
                    return;
                }

                QuickArticleAddController.OnActionListener adapter = (QuickArticleAddController.OnActionListener) owner.clickListener;
                if (adapter != null) {
                    adapter.onSuggestionsLoaded(null);
                }
                return;
            }
            default: {
                // The value is cast to Callback, so kind must match what the observed source
                // emits.
                AbstractCartEntryController.Callback callback = (AbstractCartEntryController.Callback) value;
                QuickArticleAddController owner = this.owner;
                // Success reports onAdded(true, null), and a failure with errors reports
                // onAdded(false, errors). A null value or a failure without errors reports
                // nothing.
                if (callback != null && callback.isSuccess()) {
                    QuickArticleAddController.OnActionListener adapter = (QuickArticleAddController.OnActionListener) owner.clickListener;
                    if (adapter != null) {
                        adapter.onAdded(true, null);
                    }
                } else if (callback != null && callback.getErrors() != null) {
                    QuickArticleAddController.OnActionListener adapter = (QuickArticleAddController.OnActionListener) owner.clickListener;
                    if (adapter != null) {
                        adapter.onAdded(false, callback.getErrors());
                    }
                }
                return;
            }
        }
    }
}
