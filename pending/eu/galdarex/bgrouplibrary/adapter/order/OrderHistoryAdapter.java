/*
 * Shows a user's order history as clickable rows. Each OrderItem maps to TYPE_ORDER and is drawn
 * by OrderHistoryViewHolder, which fills name, issuer, date, state and price, and highlights
 * orders the user can approve. Taps go to the listener set with setListener, which is looked up at
 * tap time; other item types fall back to the GenericAdapter defaults.
 */
package eu.galdarex.bgrouplibrary.adapter.order;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.calvitro.mobile.lib.commerce.data.company.SalesCompany;
import com.calvitro.mobile.lib.commerce.data.order.OrderHistory;
import com.calvitro.mobile.lib.commerce.data.user.User;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.adapter.generic.GenericAdapter;
import eu.galdarex.bgrouplibrary.extensions.android.ContextExtensions;
import eu.galdarex.bgrouplibrary.extensions.android.ViewExtensionsKt;
import eu.galdarex.bgrouplibrary.extensions.bgroup.DateTimeExtensionsKt;
import eu.galdarex.bgrouplibrary.extensions.bgroup.OrderExtensionsKt;
import eu.galdarex.bgrouplibrary.tools.LocalizationManager;

public class OrderHistoryAdapter extends GenericAdapter {

    private static final int TYPE_ORDER = 11;

    private OnOrderHistoryClickListener mListener = null;

    private final SalesCompany company;
    private final User user;

    public OrderHistoryAdapter(SalesCompany company, User user) {
        this.company = company;
        this.user = user;
    }

    public interface OnOrderHistoryClickListener {
        void onOrderClicked(OrderHistory order);
    }

    public void setListener(OnOrderHistoryClickListener listener) {
        this.mListener = listener;
    }

    /**
     * Button clicks from the generic rows are ignored here.
     */
    @Override
    public void onButtonClicked(String s) {
        //No need to implement here
    }

    @Override
    public int getItemViewType(int position) {
        if (mData.get(position) instanceof OrderItem) {
            return TYPE_ORDER;
        } else {
            return super.getItemViewType(position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ORDER) {
            return new OrderHistoryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_history, parent, false));
        } else {
            return super.onCreateViewHolder(parent, viewType);
        }
    }

    /**
     * super.onBindViewHolder runs for every holder, including order rows after their own bind.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof OrderHistoryViewHolder) {
            ((OrderHistoryViewHolder) holder).bind(company, user, ((OrderItem) mData.get(position)).order);
        }
        super.onBindViewHolder(holder, position);
    }

    class OrderHistoryViewHolder extends RecyclerView.ViewHolder {

        /**
         * Null until the first bind; the click handler ignores taps until then.
         */
        private OrderHistory order;

        TextView tvName;
        TextView tvIssuer;
        TextView tvState;
        TextView tvDate;
        TextView tvPrice;
        AppCompatImageView exclamationMark;
        TextView tvInternalOrderNumber;

        public OrderHistoryViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvName);
            tvIssuer = itemView.findViewById(R.id.tvIssuer);
            tvState = itemView.findViewById(R.id.tvState);
            tvDate = itemView.findViewById(R.id.tvDate);
            tvPrice = itemView.findViewById(R.id.tvPrice);
            exclamationMark = itemView.findViewById(R.id.exclamationMark);
            tvInternalOrderNumber = itemView.findViewById(R.id.tvInternalOrderNumber);

            // mListener is read when the tap happens, so a listener set after the holder was
            // created still receives clicks.
            itemView.setOnClickListener(v -> {
                if (mListener != null && order != null) {
                    mListener.onOrderClicked(order);
                }
            });
        }

        private void bind(SalesCompany company, User user, OrderHistory order) {
            // Colors and the date string are resolved against the application context.
            Context ctx = itemView.getContext().getApplicationContext();

            this.order = order;
            tvName.setText(order.getCode());

            // The placeholder with the currency symbol appears only when user and company are both
            // non-null and the user hides prices; in every other case the formatted order total is
            // shown.
            if (user != null && user.isHidePrices() && company != null) {
                tvPrice.setText(LocalizationManager.localizeWithArgs("hide_prices_placeholder",
                        company.getCurrencySymbol()).toString());
            } else {
                tvPrice.setText(order.getTotal().getFormattedValue());
            }

            String purchaserName = order.getPurchaserName();
            // If the localized text is null or empty, the raw purchaser name is shown instead.
            String placedBy = LocalizationManager.localizeWithArgs("order_history_purchaser", purchaserName).getText();
            tvIssuer.setText(placedBy != null && !placedBy.isEmpty() ? placedBy : purchaserName);

            tvDate.setText(DateTimeExtensionsKt.getDateAsStringBySalesCompanyFormatPatternAndMillis(ctx, order.getPlaced()));
            tvState.setText(order.getStatusDisplay());

            // Every bind sets a fixed 14 sp size on these five views.
            setTextSizes(tvName, tvPrice, tvIssuer, tvDate, tvState);

            // Both branches set the colors and the marker visibility, because holders are
            // recycled: a row reused from an order that could be approved would otherwise keep red
            // text and the exclamation mark.
            if (OrderExtensionsKt.canBeApprovedByUser(this.order)) {
                setTextColor(ctx, R.color.order_list_approval_red, tvName, tvState);
                ViewExtensionsKt.visible(exclamationMark);
            } else {
                setTextColor(ctx, R.color.colorAccent, tvName);
                setTextColor(ctx, R.color.black, tvState);
                ViewExtensionsKt.inVisible(exclamationMark);
            }
            ViewExtensionsKt.setTextAndVisibility(tvInternalOrderNumber, order.getCustomerOrderId());
        }

        /**
         * Resolves the color once per view and applies it to each view passed.
         */
        private void setTextColor(Context ctx, int colorId, TextView ...txtViews) {
            for (TextView txtView : txtViews) {
                txtView.setTextColor(ContextExtensions.getColorWithId(ctx, colorId, null));
            }
        }

        private void setTextSizes(TextView ...txtViews) {
            for (TextView txtView : txtViews) {
                txtView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            }
        }
    }

    /**
     * The id is the order code; the content counts as the same only when the other item is an
     * OrderItem whose OrderHistory is equal by equals.
     */
    public static class OrderItem extends AbstractListItem {

        private final OrderHistory order;

        public OrderItem(OrderHistory order) {
            super(order.getCode());
            this.order = order;
        }

        @Override
        public boolean isContentSame(ListItem shouldBeItem) {
            return shouldBeItem instanceof OrderItem &&
                    this.order.equals(((OrderItem) shouldBeItem).order);
        }
    }

}
