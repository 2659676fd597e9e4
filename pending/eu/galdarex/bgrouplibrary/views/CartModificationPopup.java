/*
 * Shows a dropdown popup under an anchor view that reports the result of one cart change: a bare
 * error, a success with product, unit, quantity and prices, or a failure with retry and cancel
 * buttons. The constructor inflates the layout once and wires the clicks, so every later show only
 * rewrites texts and visibilities on the same views. Callers set the modification, and optionally
 * the net flag, vibration and successor data, before calling show, because show reads all of them
 * from fields. Only a success can dismiss itself on a timer, and each show first cancels any timer
 * left from an earlier show.
 */
package eu.galdarex.bgrouplibrary.views;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calvitro.mobile.lib.commerce.data.company.SalesCompany;
import com.calvitro.mobile.lib.commerce.data.order.CartModification;
import com.calvitro.mobile.lib.commerce.data.order.OrderEntry;
import com.calvitro.mobile.lib.commerce.data.product.Product;
import com.calvitro.mobile.lib.commerce.data.user.User;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.extensions.bgroup.SuccessorExtensions;
import eu.galdarex.bgrouplibrary.tools.FlyoutSuccessorData;
import eu.galdarex.bgrouplibrary.tools.LocalizationManager;
import app.ui.common.ApiClient;
import app.ui.common.VibrationHelper;
import eu.galdarex.bgrouplibrary.utils.ProductUtils;
import eu.galdarex.bgrouplibrary.views.localization.ButtonLocalizable;
import eu.galdarex.bgrouplibrary.views.localization.TextViewLocalizable;

import java.text.MessageFormat;

public class CartModificationPopup {

    /**
     * Receives whatever modification the popup holds when retry is tapped, which is the one last
     * passed to setModification.
     */
    public interface CartModificatioRetryCallback {
        void retryCartModification(CartModification modification);
    }

    public interface CartModificationListener {
        void onCartModified(CartModification modification, CartModificatioRetryCallback callback, boolean isSecondaryUnit);
    }

    final PopupWindow popupWindow;
    private CartModification modification;
    private final View contentView;
    /**
     * Captured from the layout before any error text replaces it, so the success branch can put
     * the original header back.
     */
    private final CharSequence successTitle;
    /**
     * Kept in fields so the next show can cancel a pending auto-dismiss; without that, an old
     * timer could close a newly shown popup early.
     */
    private Handler hideHandler;
    private Runnable hideRunnable;
    TextViewLocalizable title;
    TextView productTitle;
    TextView vpe;
    TextView qty;
    BasicPriceTextView price;
    BasicPriceTextView totalPrice;
    View totalDivider;
    View totalContainer;
    View retryContainer;
    ButtonLocalizable cancelButton;
    ButtonLocalizable retryButton;
    private Context context;

    /**
     * Picks net prices (base and total) when true and gross prices when false; net is the default.
     */
    private boolean net = true;

    public CartModificationPopup(Context context, final CartModificatioRetryCallback callback) {
        this.context = context;

        // One shared listener, so a tap anywhere on the content or on cancel just closes the
        // popup.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        };

        // Inflated without a parent because the PopupWindow hosts it; its size comes from the
        // layout parameters given to the PopupWindow.
        contentView = LayoutInflater.from(context).inflate(R.layout.popup_add_to_cart, null);
        title = (TextViewLocalizable) contentView.findViewById(R.id.fragment_scanner_binde_header);
        successTitle = title.getText();
        productTitle = (TextView) contentView.findViewById(R.id.fragment_scanner_binde_product_info);
        vpe = (TextView) contentView.findViewById(R.id.fragment_scanner_binde_unit);
        qty = (TextView) contentView.findViewById(R.id.fragment_scanner_binde_amount);
        price = (BasicPriceTextView) contentView.findViewById(R.id.fragment_scanner_binde_price);
        totalPrice = (BasicPriceTextView) contentView.findViewById(R.id.fragment_scanner_binde_total_price);
        totalDivider = contentView.findViewById(R.id.fragment_scanner_binde_divider);
        totalContainer = contentView.findViewById(R.id.add_to_cart_popup_total_container);
        retryContainer = contentView.findViewById(R.id.add_to_cart_popup_retry_container);
        // Hidden from the start; only the failure branch of show makes it visible.
        retryContainer.setVisibility(View.GONE);
        cancelButton = (ButtonLocalizable) contentView.findViewById(R.id.add_to_cart_popup_retry_cancel);
        retryButton = (ButtonLocalizable) contentView.findViewById(R.id.add_to_cart_popup_retry);
        successorTitle = (TextView) contentView.findViewById(R.id.successorTitle);
        successorMessage = (TextView) contentView.findViewById(R.id.successorMessage);


        // Dismisses before calling back and reads the modification at click time; with a null
        // callback the tap does nothing and the popup stays open.
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    popupWindow.dismiss();
                    callback.retryCartModification(modification);
                }
            }
        });

        contentView.setOnClickListener(listener);
        cancelButton.setOnClickListener(listener);
        // Outside-touchable plus focusable lets a touch outside the window close it and lets the
        // popup take focus.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
    }

    /**
     * Shows the popup with no auto-dismiss, since a delay of 0 never schedules the timer.
     */
    public void show(SalesCompany salesCompany, User user, View anchor) {
        show(salesCompany, user, anchor, 0);
    }

    public void show(SalesCompany salesCompany, User user, View anchor, long hideAfterMs) {
        if (hideHandler != null) {
            hideHandler.removeCallbacks(hideRunnable);
        }
        OrderEntry entry = modification != null ? modification.getEntry() : null;
        // Bare error case: needs no entry and the exact status "error". All detail views are
        // hidden, the product title is left as it was, and no timer is set whatever hideAfterMs
        // is. A null modification, or a null entry with any other status, matches no branch, so
        // nothing is shown.
        if (modification != null && entry == null && "error".equals(modification.getStatusCode())) {
            title.setText(LocalizationManager.localizeWithArgs("cart_modification_error").toString());
            totalPrice.setVisibility(View.GONE);
            vpe.setVisibility(View.GONE);
            qty.setVisibility(View.GONE);
            price.setVisibility(View.GONE);
            totalDivider.setVisibility(View.GONE);
            totalContainer.setVisibility(View.GONE);
            retryContainer.setVisibility(View.GONE);

            popupWindow.showAsDropDown(anchor);

            if (vibration) {
                VibrationHelper.vibrate(contentView.getContext());
            }

        } else if (modification != null && entry != null) {
            Product product = entry.getProduct();
            // Success restores the original header and makes every detail view visible again,
            // since an earlier error or failure may have hidden them.
            if ("success".equals(modification.getStatusCode())) {
                title.setText(successTitle);
                totalPrice.setVisibility(View.VISIBLE);
                vpe.setVisibility(View.VISIBLE);
                qty.setVisibility(View.VISIBLE);
                price.setVisibility(View.VISIBLE);
                totalDivider.setVisibility(View.VISIBLE);
                totalContainer.setVisibility(View.VISIBLE);
                retryContainer.setVisibility(View.GONE);
                productTitle.setText(product.getName());
                // Joins the sales unit and the content unit with a space and trims, so an empty
                // content unit leaves no trailing space.
                vpe.setText(LocalizationManager.localizeWithArgs(
                        "cart_toast_package_unit",
                    MessageFormat.format("{0} {1}", product.getSalesUnit(), !TextUtils.isEmpty(product.getContentUnit()) ? product.getContentUnit() : "").trim())
                        .toString());

                qty.setText(LocalizationManager.localizeWithArgs("cart_toast_amount", entry.getQuantity()).toString());

                // The net flag chooses the price getters: getBasePrice and getTotalPrice when
                // true, their Gross versions when false.
                price.setPrice(salesCompany, user, net ? entry.getBasePrice() : entry.getBasePriceGross(), "cart_no_price");
                totalPrice.setPrice(salesCompany, user, net ? entry.getTotalPrice() : entry.getTotalPriceGross(), "cart_no_price");

                SuccessorExtensions.showSuccessorValuesIn(flyoutSuccessorData, successorTitle, successorMessage);
            } else {

                String text;

                // "unavailable" gets its own message; any other non-success status gets the
                // add-to-cart error built with the plain product code.
                if ("unavailable".equals(modification.getStatusCode())) {
                    text = LocalizationManager.localizeWithArgs("common_product_unavailable_message").toString();
                } else {
                    text = LocalizationManager.localizeWithArgs("product_details_add_to_cart_error", ProductUtils.getPlainCode(product.getCode())).toString();
                }

                title.setText(text);

                // For "userNotAllowedToBuyProduct", when the ApiClient check here is true, the
                // generic error text replaces the server's status message.
                if("userNotAllowedToBuyProduct".equals(modification.getStatusCode()) && ApiClient.instance.isBernerApp()){
                    productTitle.setText(LocalizationManager.localizeWithArgs("cart_modification_error").toString());
                }else{
                    productTitle.setText(modification.getStatusMessage());
                }

                totalPrice.setVisibility(View.GONE);
                vpe.setVisibility(View.GONE);
                qty.setVisibility(View.GONE);
                price.setVisibility(View.GONE);
                totalDivider.setVisibility(View.GONE);
                totalContainer.setVisibility(View.GONE);

                retryContainer.setVisibility(View.VISIBLE);
                // Forced to 0 so a failure with retry never closes by itself and stays until the
                // user taps.
                hideAfterMs = 0;
            }

            popupWindow.showAsDropDown(anchor);

            // A new Handler is made on each timed show; its no-argument constructor binds it to
            // the calling thread's Looper, so show has to run on such a thread. Example: success
            // with hideAfterMs 3000 dismisses after three seconds.
            if (hideAfterMs > 0) {
                hideHandler = new Handler();
                hideRunnable = new Runnable() {
                    @Override
                    public void run() {
                        popupWindow.dismiss();
                    }
                };
                hideHandler.postDelayed(hideRunnable, hideAfterMs);
            }

            // Vibration applies to success and failure alike, and only after setVibration(true),
            // as it is false by default.
            if (vibration) {
                VibrationHelper.vibrate(contentView.getContext());
            }
        }
    }

    /**
     * Has to be called before show, which reads this field rather than taking the modification as
     * an argument.
     */
    public void setModification(CartModification modification) {
        this.modification = modification;
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    private boolean vibration = false;
    TextView successorTitle;
    TextView successorMessage;

    public void setVibration(boolean vibration) {
        this.vibration = vibration;
    }

    /**
     * Passed to SuccessorExtensions only in the success branch of show.
     */
    private FlyoutSuccessorData flyoutSuccessorData;

    public void setFlyoutSuccessorData(FlyoutSuccessorData flyoutSuccessorData) {
        this.flyoutSuccessorData = flyoutSuccessorData;
    }

    public void setNet(boolean net) {
        this.net = net;
    }
}
