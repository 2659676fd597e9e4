/*
 * Builds, when the class loads, a table as long as DialogResult's constant list; ordinal 0 maps to
 * 1 and all other ordinals stay 0.
 */
package app.bookmarks2;

import app.ui.common.DialogResult;

public abstract class SwitchMapHolderD {
    // Maps DialogResult ordinals to switch case indices
    public static final int[] $SwitchMap$app$ui$common$DialogResult;

    static {
        int[] is = new int[DialogResult.values().length];
        try {
            is[0] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$ui$common$DialogResult = is;
    }
}
