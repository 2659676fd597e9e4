/*
 * Key listener for the quick article add view. Enter hides the soft keyboard and is consumed, and
 * every other key is left to default handling.
 */
package app.gift;

import android.view.KeyEvent;
import android.view.View;

import app.ui.common.DensityUtils;

import eu.galdarex.bgrouplibrary.views.QuickArticleAddView;

public final class QuickAddKeyListener implements View.OnKeyListener {
    public final QuickArticleAddView view;

    public QuickAddKeyListener(QuickArticleAddView quickArticleAddView) {
        this.view = quickArticleAddView;
    }

    @Override
    public final boolean onKey(View view2, int i, KeyEvent keyEvent) {
        int i2 = QuickArticleAddView.DEFAULT_VALUE;
        QuickArticleAddView quickArticleAddView = this.view;
        // Key code 66 is KEYCODE_ENTER. The key action is not checked, so both the down and the up
        // event of one Enter press reach the hiding branch.
        if (i != 66) {
            quickArticleAddView.getClass();
            return false;
        }
        DensityUtils.hideKeyboard(quickArticleAddView.getContext());
        return true;
    }
}
