package app.ui.items;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.promotion.detail.PromotionBaseAdapter;
import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.views.localization.ImageButtonLocalizable;

/**
 * Holds a DateHeaderItem row; MultiTypeAdapter sets textView.
 */
class HeaderViewHolder extends RecyclerView.ViewHolder {
    TextView textView;

    HeaderViewHolder(View view) {
        super(view);
    }
}

/**
 * Holds a HeaderItem row; MultiTypeAdapter sets titleView and subtitleView.
 */
class DualTextViewHolder extends RecyclerView.ViewHolder {
    TextView titleView;
    TextView subtitleView;

    DualTextViewHolder(View view) {
        super(view);
    }
}

/**
 * Holds a LabelItem row; MultiTypeAdapter sets labelText.
 */
class LabelViewHolder extends RecyclerView.ViewHolder {
    TextView labelText;

    LabelViewHolder(View view) {
        super(view);
    }
}

/**
 * Holds an EmptyTextItem row; MultiTypeAdapter sets textView.
 */
class HeaderRiskItem extends RecyclerView.ViewHolder {
    TextView textView;

    HeaderRiskItem(View view) {
        super(view);
    }
}

/**
 * Holds a SpaceItem row, whose whole view is the space.
 */
class ProtectiveProductChooserItem extends RecyclerView.ViewHolder {
    final View spaceView;

    ProtectiveProductChooserItem(View view) {
        super(view);
        spaceView = view;
    }
}

/**
 * Holds a row with nothing to bind (dividers).
 */
class EmptyViewHolder extends RecyclerView.ViewHolder {
    EmptyViewHolder(View view) {
        super(view);
    }
}

/**
 * Holds an IconButtonItem row; item is the item it is bound to.
 */
class IconButtonViewHolder extends RecyclerView.ViewHolder {
    final MultiTypeAdapter adapter;
    final ImageButtonLocalizable button;
    IconButtonItem item;

    IconButtonViewHolder(MultiTypeAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        button = view.findViewById(R.id.button);
        // A tap hands the bound item's id (its action, e.g. "detail_convert_to_bookmark") to a promotion list's adapter.
        view.setOnClickListener(v -> { if (adapter instanceof PromotionBaseAdapter) ((PromotionBaseAdapter) adapter).onAction(item.id); });
    }
}
