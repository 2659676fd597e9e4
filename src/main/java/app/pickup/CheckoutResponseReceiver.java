/*
 * Routes the callbacks of several unrelated requests through one receiver, picking the behaviour
 * by the action code given at construction. The target and payload fields are untyped, and each
 * branch casts them to the types its code expects, so a mismatched code and objects fails with
 * ClassCastException only when a reply arrives. Action 8 chains into action 7: a cart reply
 * triggers a user fetch whose receiver holds this receiver and the cart reply, and when that fetch
 * ends either way, the stored cart reply goes to the CacheWritingReceiver. Action 0 follows a
 * successful call by fetching the cart through a ResponseDispatcher.
 */
package app.pickup;

import android.view.View;

import androidx.lifecycle.MutableLiveData;

import com.calvitro.mobile.lib.http.error.ErrorList;

import com.calvitro.mobile.lib.http.response.Response;

import app.api3.CartPresenter;
import app.api3.CartUserController;
import app.api3.BgroupApiClient;
import app.callbacks.ResponseDispatcher;
import app.gift.ClickDispatcher;
import app.ui.common.ApiClient;
import app.ui.common.BaseResponseReceiver;
import app.ui2.FragmentResponseHandler;
import app.util2.AppUtils;
import eu.galdarex.bgrouplibrary.utils.StringUtils;
import org.apache.commons.collections4.CollectionUtils;
import eu.galdarex.bgrouplibrary.tools.IntermediateCallStorageManager;
import tasks.ProductCodeLookup;

import eu.galdarex.bgrouplibrary.data.SharedCartEntry;
import com.calvitro.mobile.lib.commerce.data.UserInformation;
import eu.galdarex.bgrouplibrary.data.cart.CartManager;
import com.calvitro.mobile.lib.commerce.data.localization.Country;
import com.calvitro.mobile.lib.commerce.data.localization.CountryList;
import com.calvitro.mobile.lib.commerce.data.order.AbstractOrder;
import com.calvitro.mobile.lib.commerce.data.order.Cart;
import com.calvitro.mobile.lib.commerce.data.product.Product;
import eu.galdarex.bgrouplibrary.data.response.ResponseReceiver;
import eu.galdarex.bgrouplibrary.fragments.checkout.AddressSelectionHandler;
import eu.galdarex.bgrouplibrary.fragments.checkout.ShippingFragment;
import eu.galdarex.bgrouplibrary.repository.CompanyRepository;
import eu.galdarex.bgrouplibrary.repository.LocalizationRepository;
import eu.galdarex.bgrouplibrary.repository.ResultStatus;
import eu.galdarex.bgrouplibrary.repository.ResultWrapper;
import eu.galdarex.bgrouplibrary.repository.receivers.CacheWritingReceiver;
import eu.galdarex.bgrouplibrary.tools.LocalizationManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;

public final class CheckoutResponseReceiver extends ResponseReceiver {
  /**
   * Codes 0 to 8 each have their own branch; any other value takes the default branch, which
   * expects a BgroupApiClient target and a ResponseReceiver payload.
   */
  public final int action;
  public final Object target;
  public final Object payload;

  public CheckoutResponseReceiver(int i,
      Object target,
      Object payload) {
    this.action = i;
    this.target = target;
    this.payload = payload;
  }

  /**
   * Fixes action 8: the client is used for the user fetch, and the cache-writing receiver gets the
   * final outcome through action 7 or the error branch.
   */
  public CheckoutResponseReceiver(BgroupApiClient apiClient,
      CacheWritingReceiver cacheWritingReceiver) {
    this.action = 8;
    this.target = apiClient;
    this.payload = cacheWritingReceiver;
  }

  private final void ignoreResponse(Response unused) {
  }

  // Publishes the loaded entries once no request is pending or queued
  public void publishSharedCartEntries() {
    // Valid only for receivers built with a ProductCodeLookup target and a SharedCartEntry
    // payload, the same pairing that action 3 uses.
    ProductCodeLookup childItemBinding = (ProductCodeLookup) this.target;
    // The lookup publishes its entries itself once no request is pending or queued.
    if (((HashSet) childItemBinding.pending).size() == 0 && ((LinkedList) childItemBinding.queue).size() == 0) {
      // Passes no product, so the entry completes the same way as after a failed lookup in the
      // error branch.
      childItemBinding.complete((SharedCartEntry) this.payload, null);
    }
  }

  @Override
  public final void onError(Response responseWrapper) {
    String str;
    switch (this.action) {
      case 0:
        ClickDispatcher.showError((ClickDispatcher) this.target, (View) this.payload, responseWrapper);
        return;
      case 1:
        // The error body is read as an ErrorList; the localized default text is used only when no
        // first message is found.
        String firstErrorMessage = AppUtils.getFirstErrorMessage((ErrorList) responseWrapper.getData());
        if (StringUtils.isEmpty(firstErrorMessage)) {
          str = LocalizationManager.localize("common_error_default_message").toString();
        } else {
          str = firstErrorMessage;
        }
        ShippingFragment shippingFragment = (ShippingFragment) this.target;
        shippingFragment.showErrorDialog(str, shippingFragment.updateError, null);
        return;
      // Errors for action 2 are dropped on purpose, so the country cache is left unchanged.
      case 2:
        return;
      // A failed lookup still completes the entry with a null product, so the lookup is not left
      // waiting for this entry.
      case 3:
        ((ProductCodeLookup) this.target).complete((SharedCartEntry) this.payload, null);
        return;
      case 4:
        ((BgroupApiClient) this.target).broadcastCartError(responseWrapper, (com.calvitro.mobile.lib.http.response.ResponseCallback) this.payload);
        return;
      // With no receiver in the payload, the error is dropped.
      case 5:
        BaseResponseReceiver baseResponseReceiver = (BaseResponseReceiver) this.payload;
        if (baseResponseReceiver != null) {
          baseResponseReceiver.onErrorList(responseWrapper);
          return;
        }
        return;
      case 6:
        app.ui.common.NetworkErrorReporter responseHandler = ((CartPresenter) this.target).responseHandler;
        if (responseHandler != null) {
          responseHandler.onErrorResponse(responseWrapper);
          return;
        }
        return;
      case 7:
        // The cart response is still delivered when the follow-up request fails
        ((CacheWritingReceiver) ((CheckoutResponseReceiver) this.target).payload).onResponse((Response) this.payload);
        return;
      // The cart call itself failed, so no user fetch is made and the error goes straight to the
      // cache receiver.
      case 8:
        ((CacheWritingReceiver) this.payload).onError(responseWrapper);
        return;
      // Unlike the success path, the cart id in the user info is left untouched.
      default:
        ((ResponseReceiver) this.payload).onError(responseWrapper);
        return;
    }
  }

  @Override
  public final void onResponse(Response responseWrapper) {
    switch (this.action) {
      // The fragment is reached through the dispatcher's target, so the dispatcher must wrap a
      // ShippingFragment.
      case 0:
        ApiClient.client.fetchCart(new ResponseDispatcher(this, 2), null, ((ShippingFragment) ((ClickDispatcher) this.target).target).onSaferRequestListener);
        return;
      case 1:
        // A null reply or null data does nothing: the fragment neither proceeds nor closes the
        // edit screen.
        if (responseWrapper != null) {
          Object obj = responseWrapper.getData();
          if (obj != null) {
            ShippingFragment shippingFragment = (ShippingFragment) this.target;
            // The planned order is reset only when one exists and the company setting shows
            // planned orders.
            if (shippingFragment.plannedOrder != null && AppUtils.getShowPlannedOrdersOrDefault(CompanyRepository.getInstance(shippingFragment.getContext()).getCompany())) {
              shippingFragment.plannedOrder.reset();
            }
            // The cart is saved before navigating, so the next screen reads the updated cart.
            new CartManager().save((Cart) obj);
            CartRetrievalCallback cartRetrievalCallback = (CartRetrievalCallback) this.payload;
            // Without a callback the fragment moves on; with one, the edit-address screen reached
            // through the callback chain is closed instead.
            if (cartRetrievalCallback == null) {
              shippingFragment.proceedWithFragment();
              return;
            } else {
              ((AddressSelectionHandler) ((FragmentResponseHandler) cartRetrievalCallback.target).target).fragment.closeEditShippingFragment();
              return;
            }
          }
          return;
        }
        return;
      case 2:
        // Builds a map from country id to country; on duplicate ids the later country wins, and a
        // null list leaves the map empty while storage still receives null.
        List<Country> countries = ((CountryList) responseWrapper.getData()).getCountries();
        HashMap hashMap = new HashMap();
        if (countries != null) {
          for (Country country : countries) {
            hashMap.put(country.getId(), country);
          }
        }
        LocalizationRepository localizationRepository = (LocalizationRepository) this.target;
        localizationRepository.countries = hashMap;
        localizationRepository.storage.storeCountries((ApiClient) this.payload, countries);
        return;
      case 3:
        ProductCodeLookup childItemBinding = (ProductCodeLookup) this.target;
        SharedCartEntry sharedCartEntry = (SharedCartEntry) this.payload;
        // A null reply completes the entry with a null product, just like a failed lookup.
        childItemBinding.complete(sharedCartEntry, responseWrapper == null ? null : (Product) responseWrapper.getData());
        return;
      case 4:
        if (responseWrapper != null) {
          ((com.calvitro.mobile.lib.http.response.ResponseCallback) this.payload).onResponse(responseWrapper);
        }
        // The queued cart call is removed whether or not a reply arrived.
        IntermediateCallStorageManager.getInstance().removeFromQueue("GET_CART_CALL");
        return;
      case 5:
        AbstractOrder abstractOrder = (AbstractOrder) responseWrapper.getData();
        // A null or empty entry list counts as 0 items; three entries give a count of 3.
        ApiClient.setCartItemCount(CollectionUtils.isEmpty(abstractOrder.getEntries()) ? 0L : abstractOrder.getEntries().size());
        CartUserController cartUserController = (BgroupApiClient) this.target;
        // The cart code becomes the user's cart id and is saved before the optional receiver is
        // told.
        cartUserController.userInfo.setCartId(abstractOrder.getCode());
        UserInformation userInformation = cartUserController.userInfo;
        cartUserController.saveUserInformation(userInformation, userInformation.getUserId());
        BaseResponseReceiver baseResponseReceiver = (BaseResponseReceiver) this.payload;
        if (baseResponseReceiver != null) {
          baseResponseReceiver.onResponse(responseWrapper);
          return;
        }
        return;
      case 6:
        app.ui.common.NetworkErrorReporter responseHandler = ((CartPresenter) this.target).responseHandler;
        if (responseHandler != null) {
          // Delivers the reply stored in the payload, not the one passed to this method.
          responseHandler.onSuccessResponse((Response) this.payload);
          return;
        }
        return;
      case 7:
        ((CacheWritingReceiver) ((CheckoutResponseReceiver) this.target).payload).onResponse((Response) this.payload);
        return;
      case 8:
        // Wraps this receiver and the cart reply into an action 7 receiver, which delivers the
        // cart reply once the user fetch ends.
        CheckoutResponseReceiver checkoutResponseReceiver = new CheckoutResponseReceiver(7, this, responseWrapper);
        ((BgroupApiClient) this.target).fetchUser(checkoutResponseReceiver, null, null);
        return;
      default:
        ((BgroupApiClient) this.target).userInfo.setCartId(null);
        ((ResponseReceiver) this.payload).onResponse(responseWrapper);
        return;
    }
  }
}
