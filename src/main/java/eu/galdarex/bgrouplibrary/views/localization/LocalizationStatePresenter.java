package eu.galdarex.bgrouplibrary.views.localization;

import android.view.View;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.data.LocalizedString;

/**
 * Presenter for the localization state of the String an element represents
 */
public class LocalizationStatePresenter {
    /**
     * Switch for presenting the localization state on views; false keeps presentation off.
     */
    private static final boolean PRESENT_LOCALIZATION_STATE = false;

    /**
     * Colors for strings with no localization and for strings resolved through fallback data.
     */
    private static final int COLOR_NOT_LOCALIZED = R.color.cpb_red;
    private static final int COLOR_FALLBACK = R.color.cpb_blue;

    /**
     * Present the state of the string on the view; currently does nothing
     *
     * @param view  view
     * @param state state
     */
    public static void present(View view, LocalizedString state) {
    }
}
