/*
 * Routes a view click to one of several handlers chosen by a fixed integer. Each handler casts the
 * shared target to the type its case expects and acts on it: dismissing a popup, forwarding to a
 * spinner, posting a price update, reporting an image index, retrying a load, saving a country and
 * language, submitting a delivery mode, or opening product details. showError turns a response's
 * error list into a dialog on the shipping screen.
 */
package app.gift;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;


import com.calvitro.mobile.lib.http.error.ErrorList;

import app.callbacks.DialogClickListener;
import delivery.DeliveryModeUtils;
import app.pickup.CheckoutResponseReceiver;
import pricing.PriceRequestData;
import com.calvitro.mobile.lib.http.response.Response;
import app.runnables.ExecutorWorker;
import eu.galdarex.bgrouplibrary.utils.StringUtils;
import app.tiles.DeliveryModeAdapter;
import app.tiles.ItemViewHolder;
import app.ui.common.ApiClient;
import app.util2.AppUtils;
import eu.galdarex.bgrouplibrary.activities.ProductDetailsActivity;
import com.calvitro.mobile.lib.commerce.data.company.SalesCompany;
import com.calvitro.mobile.lib.commerce.data.order.DeliveryForm;
import com.calvitro.mobile.lib.commerce.data.order.DeliveryMode;
import com.calvitro.mobile.lib.commerce.data.product.Product;
import com.calvitro.mobile.lib.commerce.data.store.PointOfService;
import com.calvitro.mobile.lib.commerce.data.user.User;
import eu.galdarex.bgrouplibrary.fragments.CountryLanguageDialogFragment;
import eu.galdarex.bgrouplibrary.fragments.checkout.ShippingFragment;
import eu.galdarex.bgrouplibrary.fragments.scanner.ProductDocumentsFragment;
import eu.galdarex.bgrouplibrary.tools.LocalizationManager;
import eu.galdarex.bgrouplibrary.views.NoSelectionSpinner;
import eu.galdarex.bgrouplibrary.views.PriceProgress;
import eu.galdarex.bgrouplibrary.views.ProductIconContainer;
import eu.galdarex.bgrouplibrary.views.TitleContentProgress;

import java.util.ArrayList;



// One listener class for several click handlers; kind selects the handler and target is the object it acts on.
public final class ClickDispatcher implements View.OnClickListener {

    /**
     * Selects the handler in onClick: 0 to 6 and 10 have their own cases; any other value does nothing.
     */
    public final int kind;
    /**
     * Its runtime type must match the type that the case for kind casts to. A mismatch fails with
     * ClassCastException on the first click, not at construction.
     */
    public final Object target;

    public ClickDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ((CartModificationPopup) this.target).popupWindow.dismiss();
                break;
            case 1:
                NoSelectionSpinner noSelectionAdapter = (NoSelectionSpinner) this.target;
                // Clicks are swallowed while the spinner is disabled, so the wrapped spinner never
                // opens then.
                if (noSelectionAdapter.enabled) {
                    noSelectionAdapter.spinner.performClick();
                }
                break;
            case 2:
                CallbackDispatcher modeRepository = (CallbackDispatcher) this.target;
                // The target is two wrappers deep: the dispatcher holds an ExecutorWorker whose
                // owner is the view to update and whose value carries the request data.
                ExecutorWorker task = (ExecutorWorker) modeRepository.getTarget();
                PriceProgress priceProgress = (PriceProgress) task.getOwner();
                PriceRequestData priceRequestData = (PriceRequestData) task.getValue();

                SalesCompany salesCompany = (SalesCompany) priceRequestData.salesCompany;
                User user = (User) priceRequestData.user;
                Product product = (Product) priceRequestData.product;
                priceProgress.postProductUpdate(salesCompany, user, product, (ItemViewHolder) priceRequestData.holder, priceRequestData.netPrice);
                break;
            case 3:
                ProductIconContainer productIconContainer = (ProductIconContainer) this.target;
                // Maps the clicked view back to a child position: for example, if getClickableView
                // returns the third child, onIndexSelected receives 2. Only the first match is
                // reported, and nothing happens when no child matches or no listener is set.
                if (productIconContainer.imageClickListener != null) {
                    for (int index = 0; index < productIconContainer.getChildCount(); index++) {
                        if (productIconContainer.getChildAt(index) == productIconContainer.getClickableView(view)) {
                            productIconContainer.imageClickListener.onIndexSelected(index);
                            break;
                        }
                    }
                }
                break;
            case 4:
                TitleContentProgress titleContentProgress = (TitleContentProgress) this.target;
                // The view is switched back to its title state before the retry listener runs, and
                // this switch happens even when no listener is registered.
                titleContentProgress.showTitleOnly();
                View.OnClickListener onClickListener = titleContentProgress.retryListener;
                if (onClickListener != null) {
                    onClickListener.onClick(view);
                }
                break;
            case 5:
                CountryLanguageDialogFragment countryLanguageDialogFragment = (CountryLanguageDialogFragment) this.target;
                // Nothing happens until both a country and a language are chosen. Their ids also
                // select the locale for the loading message.
                if (countryLanguageDialogFragment.countryLanguageFragment.getCountry() != null && countryLanguageDialogFragment.countryLanguageFragment.getLanguage() != null) {
                    Context context = countryLanguageDialogFragment.getContext();
                    countryLanguageDialogFragment.mProgressDialog = new ProgressDialog(context);
                    countryLanguageDialogFragment.mProgressDialog.setIndeterminate(true);
                    countryLanguageDialogFragment.mProgressDialog.setMessage(LocalizationManager.loadAndLocalize("common_loading", countryLanguageDialogFragment.countryLanguageFragment.getCountry().getId(), countryLanguageDialogFragment.countryLanguageFragment.getLanguage().getId()).toString());
                    countryLanguageDialogFragment.mProgressDialog.setCancelable(false);
                    // The dialog is built first but shown only when store(false) reports true.
                    // Otherwise it stays assigned to the fragment without being shown.
                    if (countryLanguageDialogFragment.countryLanguageFragment.store(false)) {
                        countryLanguageDialogFragment.mProgressDialog.show();
                    }
                }
                break;
            case 6:
                ShippingFragment shippingFragment = (ShippingFragment) this.target;
                DeliveryMode deliveryMode = ((DeliveryModeAdapter) shippingFragment.adapter).selectedMode;
                // No request is sent while the adapter has no selected mode.
                if (deliveryMode != null) {
                    // The selected point of service is only sent for modes that use one.
                    PointOfService pointOfService = DeliveryModeUtils.isPickup(deliveryMode) ? shippingFragment.mSelectedPointOfService : null;
                    // The receiver gets this dispatcher and the clicked view, and the fragment's
                    // listener is passed along with the delivery form and its express flag.
                    ApiClient.client.setDeliveryMode(new CheckoutResponseReceiver(0, this, view), new DeliveryForm(pointOfService, deliveryMode, deliveryMode.isExpressActive(), null), shippingFragment.onSaferRequestListener);
                }
                break;
            case 10:
                ProductDocumentsFragment productDocumentsFragment = (ProductDocumentsFragment) this.target;
                // Opens the details screen for the product held by the documents fragment.
                productDocumentsFragment.startActivity(ProductDetailsActivity.createIntent(productDocumentsFragment.getContext(), productDocumentsFragment.product));
                break;
            default:
                break;
        }
    }

    /**
     * Reads the response data as an error list and uses its first message; an empty message falls
     * back to the localized default text. The dialog's click listener is built with kind 2, the
     * same dispatcher and the same view.
     */
    public static void showError(ClickDispatcher clickDispatcher, View view, Response responseWrapper) {
        clickDispatcher.getClass();
        String firstErrorMessage = AppUtils.getFirstErrorMessage((ErrorList) responseWrapper.getData());
        if (StringUtils.isEmpty(firstErrorMessage)) {
            firstErrorMessage = LocalizationManager.localize("common_error_default_message").toString();
        }
        ((ShippingFragment) clickDispatcher.target).showErrorDialog(firstErrorMessage, new DialogClickListener(2, clickDispatcher, view), null);
    }
}
