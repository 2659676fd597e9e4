/*
 * Holds the views of one order history card and wires them to its adapter. A card click passes the
 * bound item's order history to the adapter's order click listener. Checkbox changes go to an
 * AddressToggleListener built with this holder. The item field is set by binding code and may be
 * null before the first bind, which the click handler allows for.
 */
package app.order.history;


import eu.galdarex.bgrouplibrary.R;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.click.ClickHandler;
import listeners.AddressToggleListener;

import eu.galdarex.bgrouplibrary.views.CutCornerView;

public final class OrderHistoryViewHolder extends RecyclerView.ViewHolder {
    public final CutCornerView cardView;
    public final AppCompatCheckBox checkBox;
    public final TextView codeView;
    public final TextView countView;
    public final TextView detailView;
    public final TextView headerView;
    public final AppCompatImageView iconView;
    public OrderHistoryItem item;
    public final OrderHistoryAdapter listener;
    public final TextView nameView;
    public final TextView titleView;
    public final TextView totalView;


    public OrderHistoryViewHolder(OrderHistoryAdapter orderHistoryAdapter, View view) {
        super(view);
        this.listener = orderHistoryAdapter;
        // The root view must be a CutCornerView, or this cast throws.
        this.cardView = (CutCornerView) view;
        // Views are looked up once here. Several field names differ from their ids: nameView is
        // tv_total, totalView is tv_total_label, codeView is tv_box_left_label.
        this.headerView = (TextView) view.findViewById(R.id.tv_box_header);
        this.titleView = (TextView) view.findViewById(R.id.tv_box_title);
        this.detailView = (TextView) view.findViewById(R.id.tv_date);
        this.codeView = (TextView) view.findViewById(R.id.tv_box_left_label);
        this.nameView = (TextView) view.findViewById(R.id.tv_total);
        this.iconView = (AppCompatImageView) view.findViewById(R.id.iv_arrow);
        this.checkBox = (AppCompatCheckBox) view.findViewById(R.id.cb_selected);
        this.countView = (TextView) view.findViewById(R.id.tv_position_tag);
        this.totalView = (TextView) view.findViewById(R.id.tv_total_label);
        // The listener is fetched on each click, so a click before binding or with no listener set
        // does nothing.
        view.setOnClickListener(v -> { if (item != null && listener.getOnOrderClickListener() != null) listener.getOnOrderClickListener().onOrderClick(item.orderHistory); });
        this.checkBox.setOnCheckedChangeListener(new AddressToggleListener(this, 1));

    }

    /**
     * Applies one color resource to each given view, resolving it per view; with no views nothing
     * happens.
     */
    public static void setTextColors(Context context, int colorRes, TextView... textViews) {
        for (TextView textView : textViews) {
            textView.setTextColor(androidx.core.content.ContextCompat.getColor(context, colorRes));
        }
    }
}
