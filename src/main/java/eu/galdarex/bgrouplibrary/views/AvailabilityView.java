/*
 * A RelativeLayout that builds a title, a stock status view and a hidden reload button in code and
 * shows a stock status on demand. updateStockStatus hands the status to the status view and shows
 * the title, and reset returns both to their loading state and hides the button. A disabled flag,
 * derived from the user, turns these calls into no-ops and forces the view to stay gone.
 */
package eu.galdarex.bgrouplibrary.views;

import app.gift.StockStatus;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.calvitro.mobile.lib.commerce.data.product.MaterialVariantOption;
import com.calvitro.mobile.lib.commerce.data.user.User;
import com.calvitro.mobile.lib.http.error.ErrorList;
import com.calvitro.mobile.lib.http.response.Response;

import eu.galdarex.bgrouplibrary.utils.SaferFragmentResponseReceiver;
import eu.galdarex.bgrouplibrary.utils.UniqueIdGenerator;
import eu.galdarex.bgrouplibrary.utils.ViewUtils;
import eu.galdarex.bgrouplibrary.views.localization.ButtonLocalizable;

/**
 * This is a delicately two-leveled view. It has a title and another view below it. the other view
 * deals with the stock status status and everything related to it
 */
public class AvailabilityView extends RelativeLayout {

    /**
     * the differnet locatios where the view can appear
     */
    public enum AvailabilityLocation {
        PRODUCT_DETAIL
    }

    /**
     * Base receiver for stock and price results that ignores errors; subclasses provide only the
     * success handling.
     */
    public abstract static class MaterialStockAndPriceReceiver extends
            SaferFragmentResponseReceiver<MaterialStockStatus> {

        @Override
        public void onSaferError(final Response<ErrorList> error) {
        }
    }

    /**
     * Immutable pair of a material and whether a successor is available.
     */
    public static class MaterialStockStatus {

        private final MaterialVariantOption materialVariantOption;
        private final boolean successorAvailable;

        public MaterialStockStatus(final MaterialVariantOption materialVariantOption,
                                   final boolean successorAvailable) {
            this.materialVariantOption = materialVariantOption;
            this.successorAvailable = successorAvailable;
        }

        public MaterialVariantOption getMaterialVariantOption() {
            return materialVariantOption;
        }

        public boolean isSuccessorAvailable() {
            return successorAvailable;
        }
    }

    private final TextViewFont title;
    private final AvailabilityStatusView availabilityStatusView;
    private final ButtonLocalizable reloadButton;
    private boolean disabled;

    public AvailabilityView(final Context context, final AttributeSet attrs) {
        this(context, attrs, RelativeLayout.ALIGN_PARENT_RIGHT);
    }

    /**
     * stockStatusLocationParent is a RelativeLayout rule such as ALIGN_PARENT_RIGHT, applied to
     * all three children so they share one horizontal edge.
     */
    public AvailabilityView(final Context context, final AttributeSet attrs, final int stockStatusLocationParent) {
        super(context, attrs);
        // 4dp converted to pixels, used as the left and right margin of the title and status view;
        // the reload button gets no margins.
        final int margins = (int) ViewUtils.dpToPixel(getContext(), 4f);

        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        params.addRule(stockStatusLocationParent);
        params.leftMargin = margins;
        params.rightMargin = margins;

        title = new TextViewFont(context, attrs);
        // A generated id is required because the status view and reload button are placed BELOW
        // the title by id.
        title.setId(UniqueIdGenerator.getUniqueId());
        // The title reserves its space while invisible, so the status view below it does not shift
        // once the title is shown.
        title.setVisibility(INVISIBLE);
        title.setText("");
        addView(title, params);

        params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(stockStatusLocationParent);
        params.leftMargin = margins;
        params.rightMargin = margins;
        params.addRule(RelativeLayout.BELOW, title.getId());
        availabilityStatusView = new AvailabilityStatusView(context, attrs);
        availabilityStatusView.alignEnd();
        addView(availabilityStatusView, params);

        params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(stockStatusLocationParent);
        // The reload button sits in the same spot as the status view; it starts GONE and reset
        // hides it again.
        params.addRule(RelativeLayout.BELOW, title.getId());
        reloadButton = new ButtonLocalizable(context);
        availabilityStatusView.setVisibility(VISIBLE);
        reloadButton.setTextByKey("common_reload");
        reloadButton.setVisibility(GONE);
        addView(reloadButton, params);
    }

    @Override
    public void setTextAlignment(final int textAlignment) {
        // Does not call the superclass; it only routes alignment to the status view, where
        // view-end and text-end align it to the end and every other value aligns it to the start.
        if (textAlignment == TEXT_ALIGNMENT_VIEW_END || textAlignment == TEXT_ALIGNMENT_TEXT_END) {
            availabilityStatusView.alignEnd();
        } else {
            availabilityStatusView.alignStart();
        }
    }

    /**
     * Ignored while disabled; otherwise it shows the status and reveals the title.
     */
    public void updateStockStatus(final StockStatus stockStatus,
                                  final String articleId,
                                  final AvailabilityLocation location) {
        if (disabled) {
            return;
        }
        // The current status view shows the status alone (no article or location form).
        availabilityStatusView.applyAvailability(stockStatus, null);
        availabilityStatusView.setVisibility(VISIBLE);
        title.showText();
    }

    /**
     * Puts the title back into its progress state, clears the status view and hides the reload
     * button, unless the view is disabled.
     */
    public void reset() {
        if (disabled) {
            return;
        }
        title.resetToProgress();
        availabilityStatusView.reset();
        reloadButton.setVisibility(GONE);
    }

    public void hideTitle() {
        title.setVisibility(GONE);
    }

    /**
     * A null or anonymous user disables the view; this does not change visibility by itself, so a
     * later setVisibility call is what applies GONE.
     */
    public void setDisabled(@Nullable final User user) {
        disabled = user == null || user.isAnonymous();
    }

    @Override
    public void setVisibility(final int visibility) {
        // While disabled, any requested visibility becomes GONE.
        super.setVisibility(disabled ? GONE : visibility);
    }
}
