package app.runnable;

import app.ui2.CountryLanguageSelectionListener;

/**
 * A step posted to run after the current callback has returned. Kind 9: a country was chosen on
 * the country/language screen; once its language list is rebuilt, the screen's apply button is
 * brought up to date with the new selection.
 */
public final class DeferredAction implements Runnable {

    public final Object source;
    public final int kind;

    public DeferredAction(Object source, int kind) {
        this.source = source;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 9) {
            ((CountryLanguageSelectionListener) source).mFragment.updateUI();
        }
    }
}
