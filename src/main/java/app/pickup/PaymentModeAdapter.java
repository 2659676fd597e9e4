/*
 * Shows payment modes as checkout rows and remembers the selected one. onCreateViewHolder inflates
 * a row and fills the holder's view fields, and onBindViewHolder fills the texts, shows the check
 * icon for the selected mode and cuts corners on the first and last rows. The selected mode is
 * picked up only while rows bind.
 */
package app.pickup;

import eu.galdarex.bgrouplibrary.R;
import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.calvitro.mobile.lib.commerce.data.payment.PaymentMode;

import app.tiles.AdapterCallbacks;
import app.tiles.BaseDeliveryModeAdapter;
import app.tiles.ItemViewHolder;
import app.util2.AppUtils;

public final class PaymentModeAdapter extends BaseDeliveryModeAdapter {

  /**
   * Set only when a selected mode is bound and never reset here, so it keeps the last selected
   * mode that was bound.
   */
  public PaymentMode selectedMode;

  public PaymentModeAdapter(Context context, AdapterCallbacks adapterCallbacks) {
    super(context, adapterCallbacks);
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
    PaymentModeViewHolder paymentModeViewHolder = (PaymentModeViewHolder) viewHolder;
    PaymentMode paymentMode = (PaymentMode) getItem(i);
    paymentModeViewHolder.nameText.setText(paymentMode.getName());
    // The description is rendered as HTML, and its view is hidden when the rendered text is empty.
    Spanned fromHtml = Html.fromHtml(paymentMode.getDescription());
    AppUtils.setVisibleOrGone(paymentModeViewHolder.descriptionText, !fromHtml.toString().isEmpty());
    paymentModeViewHolder.descriptionText.setText(fromHtml);
    boolean isSelected = paymentMode.isSelected();
    // 0 is View.VISIBLE and 4 is View.INVISIBLE, so an unselected row keeps the icon's space and
    // the rows stay aligned.
    int i2 = 0;
    if (!isSelected) {
      i2 = 4;
    }
    paymentModeViewHolder.selectedIcon.setVisibility(i2);
    if (isSelected) {
      this.selectedMode = paymentMode;
    }
    // The first row cuts its top right corner and the last its bottom left; a list of one item
    // gets both.
    paymentModeViewHolder.cornerView.setTopRight(i == 0);
    paymentModeViewHolder.cornerView.setBottomLeft(i == getItemCount() - 1);
  }

  @Override
  public final ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
    View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.fragment_checkout_payment_item, viewGroup, false);
    PaymentModeViewHolder paymentModeViewHolder = new PaymentModeViewHolder(view);
    paymentModeViewHolder.nameText = view.findViewById(R.id.fragment_checkout_payment_item_title);
    paymentModeViewHolder.descriptionText = view.findViewById(R.id.fragment_checkout_payment_item_description);
    paymentModeViewHolder.selectedIcon = view.findViewById(R.id.fragment_checkout_payment_item_accept);
    paymentModeViewHolder.cornerView = view.findViewById(R.id.cornerView);
    return paymentModeViewHolder;
  }
}
