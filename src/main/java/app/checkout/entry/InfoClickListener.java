/*
 * Shows a localized message when an info icon is clicked. The mode fixed at construction picks the
 * text, and the image view only supplies the context to show it in.
 */
package app.checkout.entry;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import app.common2.CommonUtils;
import eu.galdarex.bgrouplibrary.tools.LocalizationManager;

public final class InfoClickListener implements View.OnClickListener {
    public final int mode;
    public final AppCompatImageView imageView;

    public InfoClickListener(int mode, AppCompatImageView imageView) {
        this.mode = mode;
        this.imageView = imageView;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {

            // Mode 0 shows the loyalty-program exclusion text.
            case 0:
                Context context = this.imageView.getContext();
                String message = LocalizationManager.localize("loyalty_program_exclude_info_message").toString();
                CommonUtils.showMessage(context, message, null, null);
                break;
            // Every mode other than 0, not only 1, lands here and shows the gift-campaign
            // exclusion text.
            default:
                context = this.imageView.getContext();
                message = LocalizationManager.localize("gift_campaign_exclude_info_message").toString();
                CommonUtils.showMessage(context, message, null, null);
                break;
        }
    }
}
