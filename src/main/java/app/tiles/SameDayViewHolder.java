package app.tiles;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.views.BgroupEditText;

/**
 * The same-day delivery row: stock message, check icon (iconRes while not active), the contact
 * phone input with its label, and the stock check button.
 */
public class SameDayViewHolder extends CartEntryController {

    public final TextView stockText;
    public final View phoneContainer;
    public final BgroupEditText phoneInput;
    public final TextView contactLabel;
    public final ImageView checkIcon;
    public final View checkStockButton;
    public final int iconRes = R.drawable.ic_check_circle_unchecked_24dp;

    public SameDayViewHolder(View view) {
        super(view);
        this.stockText = view.findViewById(R.id.delivery_mode_stock_text);
        this.phoneContainer = view.findViewById(R.id.delivery_mode_phone_container);
        this.phoneInput = view.findViewById(R.id.delivery_mode_phone_input);
        this.contactLabel = view.findViewById(R.id.delivery_mode_contact_label);
        this.checkIcon = view.findViewById(R.id.delivery_mode_check_icon);
        this.checkStockButton = view.findViewById(R.id.delivery_mode_check_stock_button);
    }
}
