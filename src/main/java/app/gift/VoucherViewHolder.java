/*
 * Finds the title, status, shop and info views of one voucher row and attaches a
 * VoucherClickListener to three of them. Those listeners read the list and voucher fields only
 * when a view is tapped.
 */
package app.gift;


import eu.galdarex.bgrouplibrary.R;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.calvitro.mobile.lib.commerce.data.voucher.Voucher;
import eu.galdarex.bgrouplibrary.views.TextViewFont;
import eu.galdarex.bgrouplibrary.views.VoucherListView;

/**
 * Holds the views of one voucher row
 */

public final class VoucherViewHolder {

    /*
        List the row belongs to
     */
    public final VoucherListView list;
    public final TextView titleView;
    public final TextViewFont statusView;
    public final AppCompatImageView shopButton;
    public final AppCompatImageView infoButton;

    /*
        The voucher shown in the row
     */
    public Voucher voucher;


    /**
     * The view must contain statusView, shopButton and infoButton, since findViewById returns null
     * for a missing id and the listener calls below would then fail.
     */
    public VoucherViewHolder(VoucherListView list, View view){
        this.list = list;
        this.titleView = (TextView)view.findViewById(R.id.titleView);
        this.statusView = (TextViewFont)view.findViewById(R.id.statusView);
        this.shopButton = (AppCompatImageView) view.findViewById(R.id.shopButton);
        this.infoButton = (AppCompatImageView) view.findViewById(R.id.infoButton);
        // The status view gets action 0, the shop button action 1 and the info button action 2;
        // the title view gets no listener.
        this.statusView.setOnClickListener(new VoucherClickListener(this, 0));
        this.shopButton.setOnClickListener(new VoucherClickListener(this, 1));
        this.infoButton.setOnClickListener(new VoucherClickListener(this, 2));
    }
}
