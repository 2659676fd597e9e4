package app.gift;

import android.os.Handler;

import eu.galdarex.bgrouplibrary.views.CartAmountButtonView;
import eu.galdarex.bgrouplibrary.views.EditTextSingleTextWatcher;

/**
 * Each run posts a fresh instance, so one long press steps every 100 ms until updatesEnabled is
 * cleared.
 */
public final class RepeatingAmountUpdater implements Runnable {

    public final CartAmountButtonView view;
    public final EditTextSingleTextWatcher editText;
    public final boolean repeat;
    public final Handler handler;

    /**
     * @param _view
     *            Amount button view
     * @param _editText
     *            Edit text with amount
     * @param _repeat
     *            Direction passed on to the amount adjustment
     * @param _handler
     *            Handler for repeats
     */
    public RepeatingAmountUpdater(CartAmountButtonView _view, EditTextSingleTextWatcher _editText, boolean _repeat, Handler _handler) {
        view = _view;
        editText = _editText;
        repeat = _repeat;
        handler = _handler;
    }

    @Override
    public void run() {
        // updatesEnabled is the only stop. Once it is false, the next run returns without
        // reposting and the chain ends.
        if (!view.updatesEnabled) {
            return;
        }

        final String adjustAmount = CartAmountButtonView.adjustAmount(editText.getText().toString(), repeat);
        // The text is set only when it changes, which avoids redundant text-change callbacks.
        if (!editText.getEditableText().toString().equals(adjustAmount)) {
            editText.setText(adjustAmount);
        }
        // 100 - speed of repeat
        handler.postDelayed(new RepeatingAmountUpdater(view, editText, repeat, handler), 100);
    }
}
