/*
 * Inflates the add-to-cart layout into a PopupWindow and looks up its title, price, quantity,
 * stock and total views and two button rows once, in the constructor. When a ConfirmCallback was
 * given, the confirm button's listener dismisses the window and then calls it. Taps on the root
 * view and the clear button go to one shared ClickDispatcher. refreshRows passes the price, count
 * and row views together to AppUtils with a false flag. The modification, showDetails and expanded
 * fields are public state that the constructor leaves at their defaults.
 */
package app.gift;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.util2.AppUtils;

import com.calvitro.mobile.lib.commerce.data.order.CartModification;
import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.tools.CartModificationPrompt;
import eu.galdarex.bgrouplibrary.views.BasicPriceTextView;
import eu.galdarex.bgrouplibrary.views.localization.ButtonLocalizable;
import eu.galdarex.bgrouplibrary.views.localization.TextViewLocalizable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class CartModificationPopup {
    public final PopupWindow popupWindow;
    public final View root;
    public final TextViewLocalizable titleView;
    public final TextView priceLabel;
    public final TextView quantityView;
    public final TextView stockView;
    public final BasicPriceTextView unitPriceView;
    public final BasicPriceTextView totalPriceView;
    public final View separatorView;
    public final View buttonRow;
    public final View bottomRow;
    public final TextView confirmLabel;
    public final TextView cancelLabel;
    public boolean showDetails = true;
    public boolean expanded = false;
    public CartModification modification;
    public CartModificationPrompt toolHelper;

    public CartModificationPopup(Context context, ConfirmCallback callback) {
        // One ClickDispatcher, built with this popup and mode 0, is shared by the root view and
        // the clear button.
        ClickDispatcher listener = new ClickDispatcher(this, 0);
        View root = LayoutInflater.from(context).inflate(R.layout.popup_add_to_cart, null);
        this.root = root;
        this.titleView = (TextViewLocalizable) root.findViewById(R.id.fragment_scanner_binde_header);
        this.priceLabel = (TextView) root.findViewById(R.id.fragment_scanner_binde_product_info);
        this.quantityView = (TextView) root.findViewById(R.id.fragment_scanner_binde_unit);
        this.stockView = (TextView) root.findViewById(R.id.fragment_scanner_binde_amount);
        this.unitPriceView = (BasicPriceTextView) root.findViewById(R.id.fragment_scanner_binde_price);
        this.totalPriceView = (BasicPriceTextView) root.findViewById(R.id.fragment_scanner_binde_total_price);
        this.separatorView = root.findViewById(R.id.fragment_scanner_binde_divider);
        this.buttonRow = root.findViewById(R.id.add_to_cart_popup_total_container);
        View findViewById = root.findViewById(R.id.add_to_cart_popup_retry_container);
        this.bottomRow = findViewById;
        // The bottom row starts hidden and takes no space.
        findViewById.setVisibility(View.GONE);
        // Both buttons are cast to ButtonLocalizable, so a layout whose ids point to other view
        // types throws ClassCastException here.
        View clearBtn = (ButtonLocalizable) root.findViewById(R.id.add_to_cart_popup_retry_cancel);
        View confirmBtn = (ButtonLocalizable) root.findViewById(R.id.add_to_cart_popup_retry);
        this.confirmLabel = (TextView) root.findViewById(R.id.successorTitle);
        this.cancelLabel = (TextView) root.findViewById(R.id.successorMessage);
        // Only the confirm button gets the callback; the root view and the clear button go to the
        // shared dispatcher instead.
        confirmBtn.setOnClickListener(new DismissClickListener(this, callback));
        root.setOnClickListener(listener);
        clearBtn.setOnClickListener(listener);
        // Width -1 is MATCH_PARENT and height -2 is WRAP_CONTENT, so the popup is as tall as the
        // inflated layout.
        PopupWindow window = new PopupWindow(root, -1, -2);
        this.popupWindow = window;
        // Outside-touchable lets the window be told of touches beyond its bounds, and focusable
        // lets it take focus and key input.
        window.setOutsideTouchable(true);
        window.setFocusable(true);
    }

    public final void refreshRows() {
        // The title, the price label and the two successor labels are not in this list, so they
        // keep their visibility.
        List<View> containers = Arrays.asList(new View[]{this.totalPriceView, this.quantityView, this.stockView, this.unitPriceView, this.separatorView, this.buttonRow, this.bottomRow});
        // Arrays.asList returns a fixed-size list, so it is copied into an ArrayList before being
        // passed on with false for all seven views.
        AppUtils.setVisibleOrInvisibleForAll(new ArrayList<>(containers), false);
    }
}
