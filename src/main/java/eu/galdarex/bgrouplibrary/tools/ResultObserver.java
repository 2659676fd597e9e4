package eu.galdarex.bgrouplibrary.tools;

import app.consent7.WrapperAdapter;

import eu.galdarex.bgrouplibrary.data.search.suggestions.SuggestionList;
import eu.galdarex.bgrouplibrary.repository.ResultWrapper;

import androidx.lifecycle.Observer;

/**
 * kind sets the type of the observed value: 0 is a ResultWrapper with suggestions, and any other
 * value is an AbstractCartEntryController$Callback. Each case updates owner's adapter only when it
 * exists.
 */
public final class ResultObserver implements Observer {
    public final int kind;
    public final RelatedSetItemViewHolder owner;

    public ResultObserver(RelatedSetItemViewHolder owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object value) {
        switch (this.kind) {
            case 0: {
                ResultWrapper result = (ResultWrapper) value;
                RelatedSetItemViewHolder owner = this.owner;
                // A null or failed result clears the suggestions by passing null.
                if (result != null && result.state.success) {
                    WrapperAdapter adapter = (WrapperAdapter) owner.adapter;
                    if (adapter != null) {
                        adapter.updateSuggestions((SuggestionList) result.data);
                    }
                    return;
                }

                WrapperAdapter adapter = (WrapperAdapter) owner.adapter;
                if (adapter != null) {
                    adapter.updateSuggestions(null);
                }
                return;
            }
            default: {
                AbstractCartEntryController$Callback callback = (AbstractCartEntryController$Callback) value;
                RelatedSetItemViewHolder owner = this.owner;
                // Success updates the quick-add view with no errors. A failure without errors, or
                // a null value, leaves the view unchanged.
                if (callback != null && callback.isSuccess()) {
                    WrapperAdapter adapter = (WrapperAdapter) owner.adapter;
                    if (adapter != null) {
                        adapter.updateQuickAddView(true, null);
                    }
                } else if (callback != null && callback.getErrors() != null) {
                    WrapperAdapter adapter = (WrapperAdapter) owner.adapter;
                    if (adapter != null) {
                        adapter.updateQuickAddView(false, callback.getErrors());
                    }
                }
                return;
            }
        }
    }
}
