/*
 * Handles ShippingFragment replies for four kinds of call, chosen by the action code: the user
 * (0), the delivery mode list (1), code 2, and any other code. Success hides that step's error
 * views and moves the fragment on; failure shows them again or opens an error dialog. For the
 * other codes, success either fetches the cart or first transmits the planned order.
 */
package app.pickup;

import android.view.View;
import androidx.fragment.app.Fragment;

import com.calvitro.mobile.lib.http.error.ErrorList;

import com.calvitro.mobile.lib.http.response.Response;

import app.product.related.SwitchingObserver;
import app.ui.common.NetworkErrorReporter;
import app.util2.AppUtils;
import eu.galdarex.bgrouplibrary.utils.StringUtils;

import com.calvitro.mobile.lib.commerce.data.order.DeliveryModeList;
import eu.galdarex.bgrouplibrary.fragments.checkout.ShippingFragment;
import eu.galdarex.bgrouplibrary.repository.CompanyRepository;
import eu.galdarex.bgrouplibrary.tools.LocalizationManager;

public final class ShippingResponseReceiver extends NetworkErrorReporter {
  public final int action;
  public final ShippingFragment fragment;

  public ShippingResponseReceiver(ShippingFragment shippingFragment,
      int i) {
    this.action = i;
    this.fragment = shippingFragment;
  }

  @Override
  public final void onSuccessResponse(Response responseWrapper) {
    switch (this.action) {
      case 0:
        // A successful user reply clears all three address errors before the user
        // is applied.
        this.fragment.errorBillingAddress.setVisibility(View.GONE);
        this.fragment.errorDeliveryAddress.setVisibility(View.GONE);
        this.fragment.errorPickupAddress.setVisibility(View.GONE);
        this.fragment.onUser();
        return;
      case 1:
        this.fragment.errorDeliveryMode.setVisibility(View.GONE);
        // The data must be a DeliveryModeList; the next button is updated only after the new items
        // are set.
        this.fragment.setItems(((DeliveryModeList) responseWrapper.getData()).getDeliveryModes());
        this.fragment.updateButtonNext();
        return;
      case 2:
        // Passes the fragment's own receiver on to setDeliveryModeData.
        this.fragment.setDeliveryModeData(this.fragment.updateCartDeliveryModeResponseReceiver);
        return;
      default:
        // A fragment without a context ignores the reply.
        if (this.fragment.getContext() != null) {
          // Without a planned order, or when the company setting hides planned orders, the cart is
          // fetched directly.
          if (this.fragment.plannedOrder == null ||
              !AppUtils.getShowPlannedOrdersOrDefault(CompanyRepository.getInstance(this.fragment.getContext()).getCompany())) {
            this.fragment.retrieveCart(null);
            return;
          }
          // The observer is tied to the view lifecycle, so it stops receiving once the fragment's
          // view is destroyed.
          this.fragment.plannedOrder.transmitToBackend(this.fragment.plannedOrder.value(), null).observe(this.fragment.getViewLifecycleOwner(), new SwitchingObserver(this, 21));
          return;
        }
        return;
    }
  }

  @Override
  public final Fragment getFragment() {
    ShippingFragment shippingFragment;
    // Every code returns the same fragment.
    switch (this.action) {
      case 0:
        shippingFragment = this.fragment;
        break;
      case 1:
        shippingFragment = this.fragment;
        break;
      case 2:
        shippingFragment = this.fragment;
        break;
      default:
        shippingFragment = this.fragment;
        break;
    }
    return shippingFragment;
  }

  @Override
  public final void onErrorResponse(Response responseWrapper) {
    String str;
    switch (this.action) {
      case 0:
        // The three address errors show again.
        this.fragment.errorBillingAddress.setVisibility(View.VISIBLE);
        this.fragment.errorDeliveryAddress.setVisibility(View.VISIBLE);
        this.fragment.errorPickupAddress.setVisibility(View.VISIBLE);
        return;
      case 1:
        // Only the error view is shown; the delivery mode list already shown is left as it is.
        this.fragment.errorDeliveryMode.setVisibility(View.VISIBLE);
        return;
      case 2:
        // Code 2 and the default branch show the same dialog: the first message from the
        // ErrorList, or the localized default text.
        String firstErrorMessage = AppUtils.getFirstErrorMessage((ErrorList) responseWrapper.getData());
        if (StringUtils.isEmpty(firstErrorMessage)) {
          str = LocalizationManager.localize("common_error_default_message").toString();
        } else {
          str = firstErrorMessage;
        }
        ShippingFragment shippingFragment = this.fragment;
        shippingFragment.showErrorDialog(str, shippingFragment.updateError, null);
        return;
      default:
        String firstErrorMessage2 = AppUtils.getFirstErrorMessage((ErrorList) responseWrapper.getData());
        if (StringUtils.isEmpty(firstErrorMessage2)) {
          firstErrorMessage2 = LocalizationManager.localize("common_error_default_message").toString();
        }
        ShippingFragment shippingFragment2 = this.fragment;
        shippingFragment2.showErrorDialog(firstErrorMessage2, shippingFragment2.updateError, null);
        return;
    }
  }
}
