/*
 * A TabLayout that tracks a flag set through setIsCcLogin and calls its background hook only when
 * that flag changes value; the hook and init currently have empty bodies.
 */
package eu.galdarex.bgrouplibrary.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;

public class AdvancedTabLayout extends TabLayout {

    /**
     * Last applied flag; it starts false, so a first call with false triggers nothing.
     */
    private boolean mIsCcLogin = false;

    private Drawable mOldBackground = null;

    public AdvancedTabLayout(Context context) {
        super(context);
        init(context, null);
    }

    public AdvancedTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public AdvancedTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    // Initializer
    private void init(Context context, AttributeSet attrs) {
    }

    // Public Methods
    public void setIsCcLogin(boolean isCcLogin) {
        // Runs before the field is updated because applyCcLogin compares against the previous
        // value.
        applyCcLogin(isCcLogin);

        mIsCcLogin = isCcLogin;
    }

    // Private Methods
    private void applyCcLogin(boolean isCcLogin) {
        // Repeating the same value is a no-op; for example, true followed by true calls
        // setBackgroundColor once.
        if (mIsCcLogin != isCcLogin) {
            setBackgroundColor(isCcLogin);
        }
    }

    private void setBackgroundColor(boolean isCcLogin) {
    }

}
