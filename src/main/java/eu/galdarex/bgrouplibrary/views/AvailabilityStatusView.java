/*
 * Compound view that shows a stock status as an icon plus a TextProgress label, both inflated from
 * a layout. The label starts in its progress state. applyAvailability stores a StockStatus and
 * optional free text and switches the label to them, and reset returns the view to the progress
 * state. availability and statusText are state shared by these methods. refreshText re-localizes
 * the stored status label unless a SPECIAL status with its own text is stored. showStatus acts
 * only while statusText is empty.
 */
package eu.galdarex.bgrouplibrary.views;

import app.gift.StockStatus;

import eu.galdarex.bgrouplibrary.views.localization.LocalizationAware;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.util2.AppUtils;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.tools.LocalizationManager;

import androidx.core.content.ContextCompat;

import java.util.Objects;

import app.ui.common.ApiClient;

import graphics.CategoryCacheStore;

/**
 * Displays a stock status in a TextView preceded by an image, if provided.
 */
public class AvailabilityStatusView extends ConstraintLayout implements LocalizationAware {
    public final ImageView icon;
    public final TextProgress statusLabel;
    public StockStatus availability;
    public String statusText;
    /**
     * Resolved once from R.color.main_black in the constructor and applied each time showStatus or
     * applyAvailability sets the label text.
     */
    public final int textColor;

    public AvailabilityStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textColor = ContextCompat.getColor(context, R.color.main_black);
        LayoutInflater.from(context).inflate(R.layout.view_availability, this, true);
        icon = (ImageView) findViewById(R.id.stock_icon);
        statusLabel = (TextProgress) findViewById(R.id.stock_status_text);
        // The label shows this progress key with its image until showStatus or applyAvailability
        // calls showTextOnly.
        statusLabel.setProgressKey("product_details_stock_reload");
        statusLabel.showTextWithImage();
    }

    /** Aligns the status text to the end of the view. */
    public final void alignEnd() {
        setTextAlignment(TEXT_ALIGNMENT_VIEW_END);
    }

    /** Aligns the status text to the start of the view. */
    public final void alignStart() {
        setTextAlignment(TEXT_ALIGNMENT_VIEW_START);
    }

    public void setProgressKey(String progressKey) {

    }

    @Override
    public final void formatWithArgs(String textKey, String viewKey) {
        statusLabel.formatWithArgs(textKey, viewKey);
    }

    @Override
    public final void refreshText() {
        // A SPECIAL status that carries its own text keeps that text, because the text has no
        // localization key to refresh. A null status leaves the label unchanged.
        if (availability != null && !(availability == StockStatus.SPECIAL && statusText != null)) {
            String text = LocalizationManager.localize(availability.labelKey).toString();
            statusLabel.setText(text);
        }
    }

    public void setText(String text) {
        statusLabel.setText(text);
    }

    public final void showStatus(String messageKey) {
        // Once applyAvailability has stored a non-empty statusText, messages are ignored and
        // cannot overwrite that text.
        if (TextUtils.isEmpty(statusText)) {
            if (messageKey != null) {
                String text = LocalizationManager.localize(messageKey).toString();
                statusLabel.setText(text);
                statusLabel.setTextColor(textColor);
                statusLabel.setGravity(Gravity.CENTER);
                statusLabel.showTextOnly();
                // The icon is tinted with availability.colorRes, so it is shown only once
                // applyAvailability has stored a status.
                if (availability != null) {
                    Drawable drawable = CategoryCacheStore.tintDrawable(CategoryCacheStore.loadDrawable(R.drawable.ic_availability_dot, ApiClient.instance), availability.colorRes, ApiClient.instance);
                    icon.setImageDrawable(drawable);
                    icon.setVisibility(VISIBLE);
                } else {
                    icon.setVisibility(GONE);
                }
            } else {
                // With no message key, the stored status is re-applied. If both stored fields are
                // null, only the color, gravity and alignment are set again and the text stays as
                // it is.
                applyAvailability(this.availability, this.statusText);
            }
        }
    }

    /**
     * Back to the loading state (AvailabilityView.reset): no stored status, no icon, the label
     * shows its progress.
     */
    public final void reset() {
        // Clearing both fields lets showStatus act again and makes refreshText a no-op, so the
        // progress text stays.
        this.availability = null;
        this.statusText = null;
        icon.setVisibility(GONE);
        statusLabel.showTextWithImage();
        statusLabel.start();
    }

    public final void applyAvailability(StockStatus availability, String statusText) {
        this.availability = availability;
        this.statusText = statusText;
        statusLabel.setTextColor(textColor);
        // Example: SPECIAL with text "on request" shows that text with no icon and returns early.
        // SPECIAL with null text falls through to the next branch and shows SPECIAL's localized
        // label and icon.
        if (this.availability == StockStatus.SPECIAL && statusText != null) {
            statusLabel.setText(statusText);
            statusLabel.setGravity(Gravity.START);
            icon.setVisibility(GONE);
            setTextAlignment(TEXT_ALIGNMENT_VIEW_END);
            if (Objects.equals(1, 0)) {
                AppUtils.setMargins(statusLabel, 0, null, null, null);
            }
            return;
        } else if (availability != null) {
            statusLabel.setText(LocalizationManager.localize(availability.labelKey).toString());
            statusLabel.showTextOnly();
            statusLabel.setGravity(Gravity.START);
            icon.setVisibility(VISIBLE);
            icon.setImageDrawable(availability.icon);
        }
        // Also reached for a null status, where the label keeps its current text and only the
        // gravity and alignment are set.
        statusLabel.setGravity(Gravity.START);
        setTextAlignment(TEXT_ALIGNMENT_VIEW_END);
    }

}
