package eu.galdarex.bgrouplibrary.activities;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.fragments.ForgotPasswordFragment;
import eu.galdarex.bgrouplibrary.tools.LocalizationManager;

import androidx.core.content.ContextCompat;

/**
 * Activity for handling the forgot password functionality.
 */
public class ForgotPasswordActivity extends BaseActivity {

    /**
     * Returns the ID of the container view for fragments.
     *
     * @return The ID of the container view.
     */
    @Override
    public final int getContainerId() {
        return android.R.id.content;
    }

    /**
     * Called when the activity is starting. This is where most initialization should go.
     *
     * @param bundle Bundle containing the activity's previous state.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        androidx.appcompat.app.ActionBar actionBar;
        // Used without a null check, so setupActionBar must return an action bar here.
        actionBar = setupActionBar();

        String localize = LocalizationManager.localize("forgot_password_title").toString();
        SpannableString spannableString = new SpannableString(localize);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.usecase_2_searchViewText));
        int length = localize.length();
        // Flag 18 is SPAN_INCLUSIVE_INCLUSIVE, so the color covers the whole title.
        spannableString.setSpan(foregroundColorSpan, 0, length, 18);
        actionBar.setTitle(spannableString);

        actionBar.setDisplayShowTitleEnabled(true);

        ColorDrawable colorDrawable = new ColorDrawable(ContextCompat.getColor(this, R.color.header_primary));
        actionBar.setBackgroundDrawable(colorDrawable);

        // A failure to show the fragment is ignored and leaves the screen without content.
        try {
            showMasterFragment(ForgotPasswordFragment.class, null, null);
        } catch (Exception ignored) {
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Returning false keeps the options menu hidden.
        return false;
    }

    @Override
    public final int getErrorDialogCode() {
        return R.string.tracking_screen_forgot_password;
    }
}
