/*
 * Shows vouchers as a vertical list of rows inflated from fragment_cart_voucher_item, each storing
 * a VoucherViewHolder in its tag. recycleChildren detaches all rows into a pool, and bindVoucher
 * takes a row from that pool before inflating a new one. bindVoucher then fills the row from the
 * voucher and the list's salesCompany and avoidCombinations settings. setVouchers combines the two
 * to replace the whole list, and the vouchers field mirrors the bound vouchers in row order.
 */
package eu.galdarex.bgrouplibrary.views;

import app.common.StringViewUtils;

import app.gift.VoucherActionListener;
import app.gift.VoucherViewHolder;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.calvitro.mobile.lib.commerce.data.company.SalesCompany;
import com.calvitro.mobile.lib.commerce.data.voucher.Voucher;

import eu.galdarex.bgrouplibrary.R;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * A {@link LinearLayout} responsible for displaying a collection of
 * {@link Voucher}s.
 */
public class VoucherListView extends LinearLayout {

    public final ArrayList<Voucher> vouchers;
    /**
     * Rows detached by recycleChildren are reused in their old order, since they are added at the
     * tail and polled from the head.
     */
    public final LinkedList<View> recycledViews = new LinkedList<>();
    public SalesCompany salesCompany;
    /**
     * Read only at bind time, together with salesCompany, so changing either later does not
     * restyle rows already bound.
     */
    public boolean avoidCombinations;
    public VoucherActionListener listener;

    public VoucherListView(Context context, AttributeSet attrs) {
        super(context, attrs);

        vouchers = new ArrayList<>();
        setOrientation(VERTICAL);

        // Two sample vouchers give the layout editor something to preview.
        if (isInEditMode()) {
            recycleChildren();
            bindVoucher(new Voucher("5 Euro", "Get five euros of"));
            bindVoucher(new Voucher("10 Euro", "Get ten euros of"));
        }
    }

    public final void bindVoucher(Voucher voucher) {
        View checkoutItemView;

        // A newly inflated row gets its holder once; a pooled row keeps the holder from its first
        // inflation.
        if (recycledViews.isEmpty()) {
            checkoutItemView = LayoutInflater
                    .from(getContext())
                    .inflate(R.layout.fragment_cart_voucher_item, this, false);
            checkoutItemView.setTag(new VoucherViewHolder(this, checkoutItemView));
        } else {
            checkoutItemView = recycledViews.poll();
        }

        VoucherViewHolder holder = (VoucherViewHolder) checkoutItemView.getTag();
        // Pointing the holder at the current voucher stops a reused row from referring to the
        // previous one.
        holder.voucher = voucher;

        // A null or empty description becomes "" before it is joined to the formatted value with
        // one space.
        String desc = TextUtils.isEmpty(voucher.getDescription()) ? "" : voucher.getDescription();
        String value = voucher.getValueFormatted();
        holder.titleView.setText(StringViewUtils.concat3(desc, " ", value));

        Context context = getContext();

        boolean isActive = voucher.isActive();
        // The status view shows only for inactive vouchers, and the shop button only for active
        // ones.
        holder.statusView.setVisibility(isActive ? GONE : VISIBLE);

        boolean isAllowed = voucher.isAllowedOnCurrentSystem();
        boolean isAvoidCombination = avoidCombinations && salesCompany != null && salesCompany.isAvoidVoucherAndGiftCombination();

        holder.shopButton.setVisibility(isActive ? VISIBLE : GONE);

        // When combining is to be avoided, the row is greyed out whatever isAllowed says;
        // otherwise the colours and the status view's enabled state follow isAllowed.
        if (isAvoidCombination) {
            holder.statusView.setEnabled(false);
            holder.statusView.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
            holder.titleView.setTextColor(ContextCompat.getColor(context, R.color.voucher_not_allowed));
        } else {
            holder.statusView.setEnabled(isAllowed);
            holder.statusView.setTextColor(ContextCompat.getColor(context, isAllowed ? R.color.colorAccent : R.color.voucher_not_allowed));
            holder.titleView.setTextColor(ContextCompat.getColor(context, isAllowed ? R.color.main_black : R.color.voucher_not_allowed));
        }

        // The info button appears only for vouchers not allowed on the current system.
        holder.infoButton.setVisibility(isAllowed ? GONE : VISIBLE);

        vouchers.add(voucher);
        addView(checkoutItemView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        ));

        invalidate();
        requestLayout();
    }

    public final void recycleChildren() {
        vouchers.clear();
        // Every child is collected before removeAllViews, because the child count drops to zero
        // afterwards.
        for (int i = 0; i < getChildCount(); i++) {
            recycledViews.add(getChildAt(i));
        }
        removeAllViews();
    }

    public void setListener(VoucherActionListener listener) {
        this.listener = listener;
    }

    /**
     * A null list leaves the view empty; each element must be non-null, because bindVoucher reads
     * it directly.
     */
    public void setVouchers(List<Voucher> vouchers) {
        recycleChildren();
        if (vouchers == null) {
            return;
        }
        for (Voucher v : vouchers) {
            bindVoucher(v);
        }
    }
}
