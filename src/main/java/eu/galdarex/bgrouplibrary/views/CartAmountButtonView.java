/*
 * Amount stepper made of decrease and increase buttons around a numeric text field, all inflated
 * from a layout. The constructor wires click, long-click, touch, focus, editor, key and text
 * listeners, most of them helper objects given this view and an index. The button handlers get 0
 * for decrease and 1 for increase. setAmount writes an amount and its color. isAmountChanged
 * compares the typed text with a given amount. adjustAmount steps a string amount, never going
 * below 1. getAmount reads the field back and uses the same floor of 1 as the fallback.
 */
package eu.galdarex.bgrouplibrary.views;

import adapters.InputTextWatcher;

import org.apache.commons.lang3.StringUtils;

import app.gift.TouchListener;
import app.gift.FocusChangeHandler;
import app.gift.AmountStepClickListener;
import app.gift.AmountLongClickListener;
import app.gift.EditorActionHandler;
import app.gift.KeyBackHandler;
import app.gift.AmountListener;

import keyboard.KeyboardHiddenCallbacks;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import java.util.Locale;
import java.util.Objects;
import java.util.Timer;

import eu.galdarex.bgrouplibrary.R;

/**
 * Displays an amount setter for cart and product list views
 */
public class CartAmountButtonView extends LinearLayout {
    public static final int ZERO = 0;
    public final EditTextSingleTextWatcher amountInput;
    public AmountListener listener;
    public Timer timer = new Timer();
    public Long amount;
    public Long lastAmount;
    /**
     * Created in the constructor, so it posts to the looper of the thread that built the view.
     */
    public final Handler handler = new Handler();
    public String pendingText = null;
    public boolean updatesEnabled = true;

    public CartAmountButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TouchListener onTouchListener = new TouchListener(this, 0);
        EditorActionHandler onEditorActionListener = new EditorActionHandler(this, 0);
        KeyboardHiddenCallbacks onKeyBoardHiddenListener = new KeyboardHiddenCallbacks(4);
        KeyBackHandler onBackPressedListener = new KeyBackHandler(this, 0);

        View root = LayoutInflater.from(context).inflate(R.layout.view_cart_amount_button, this, true);

        AppCompatImageView button_decrease = (AppCompatImageView) root.findViewById(R.id.bt_decrease);
        AppCompatImageView button_increase = (AppCompatImageView) root.findViewById(R.id.bt_increase);
        amountInput = (EditTextSingleTextWatcher) root.findViewById(R.id.EditTextSingle);
        setOrientation(HORIZONTAL);

        amountInput.setVisibility(VISIBLE);
        // Back on the keyboard keeps the typed amount instead of clearing it, unlike the
        // BgroupEditText default.
        amountInput.setEmptyOnBack(false);
        amountInput.setOnKeyBoardHiddenListener(onKeyBoardHiddenListener);
        amountInput.setOnFocusChangeListener(new FocusChangeHandler(this, 0));
        amountInput.setTextChangedListener(new InputTextWatcher(this, 1));
        amountInput.setOnEditorActionListener(onEditorActionListener);
        amountInput.setOnKeyListener(onBackPressedListener);

        button_decrease.setVisibility(VISIBLE);
        button_decrease.setOnClickListener(new AmountStepClickListener(this, 0));
        button_decrease.setOnLongClickListener(new AmountLongClickListener(this, 0));
        button_decrease.setOnTouchListener(onTouchListener);
        button_increase.setVisibility(VISIBLE);
        // Index 1 selects the increase variant of the click and long-click helpers, and the
        // decrease button uses 0. Both buttons share one touch listener.
        button_increase.setOnClickListener(new AmountStepClickListener(this, 1));
        button_increase.setOnLongClickListener(new AmountLongClickListener(this, 1));
        button_increase.setOnTouchListener(onTouchListener);
    }

    public void setListener(AmountListener listener) {
        this.listener = listener;
    }

    /**
     * Formats properly the input.
     *
     * @param amount Amount to insert in the text input
     */
    public final void setAmount(Long amount, boolean disabled, boolean cartValue) {
        this.amount = amount;
        int color;
        // Cart amounts always use the enabled color. Elsewhere, disabled switches the text to the
        // out-of-stock color.
        if (cartValue)
            color = getResources().getColor(R.color.cart_amount_button_enabled);
        else
            color = disabled ? getResources().getColor(R.color.stock_out_of_stock) : getResources().getColor(R.color.cart_amount_button_enabled);
        amountInput.setTextColor(color);
        // The number is formatted with the default locale. A null amount is written as the text
        // "null".
        amountInput.setText(String.format(Locale.getDefault(), "%d", amount));
    }

    /**
     * Checks if the typed amount differs from the given one.
     * If the input is empty or zero, it is reset to the given amount and no change is reported.
     */
    public final boolean isAmountChanged(Long amount) {
        // Non-digits are stripped first, so "12 pcs" reads as 12 and a minus sign is dropped.
        String typingAmount = amountInput.getText().toString().replaceAll("\\D+", "");
        if (typingAmount.equals(String.valueOf(1))) {
            Objects.toString(amountInput);
        }
        // Example: typed "3" against 5 returns true. An input of "", "0" or "00" rewrites the
        // field with the given amount and returns false. A digit string beyond the long range
        // makes Long.valueOf throw.
        if (!StringUtils.isBlank(typingAmount) && Long.valueOf(typingAmount) != 0) {
            return !Long.valueOf(typingAmount).equals(amount);
        }
        amountInput.setText(String.format(Locale.getDefault(), "%d", amount));
        return false;
    }

    public static String adjustAmount(String amount, boolean increase) {
        // Throws NumberFormatException for empty or non-numeric input. Example: "1" decreased
        // gives 0 and is raised to "1", and "4" increased gives "5".
        int amountInt = Integer.parseInt(amount);
        amountInt += increase ? 1 : -1;
        if (amountInt < 1)
            return String.valueOf(1);
        return String.valueOf(amountInt);
    }

    public long getAmount() {
        try {
            return Long.parseLong(amountInput.getText().toString());
        } catch (Exception e) {
            // Any text that does not parse, including an empty field, falls back to 1, the same
            // floor that adjustAmount keeps.
            return 1;
        }
    }
}
