/*
 * Dispatches each LiveData change to one of twelve branches selected by kind. Most branches cast
 * target, payload and the new value to fixed types and forward them to a static fragment method.
 * Cases 8, 9 and the default keep their logic inline: case 8 finishes cart checkout validation,
 * case 9 reports an entry-controller cart update through listeners and a MutableLiveData, and the
 * default styles a cart row's cost-center button and text. target and payload are fixed at
 * construction, so one instance serves one observation.
 */
package app.ui2;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.calvitro.mobile.lib.http.error.ErrorList;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.activities.CheckoutActivity;
import com.calvitro.mobile.lib.commerce.data.costcenter.CostCenter;
import com.calvitro.mobile.lib.commerce.data.costcenter.CostCenterManagement;
import eu.galdarex.bgrouplibrary.data.db.ScanQueueProductEntry;
import eu.galdarex.bgrouplibrary.data.deliverymode.SameDayAndDepotDeliveryInfo;
import com.calvitro.mobile.lib.commerce.data.order.CartModification;
import com.calvitro.mobile.lib.commerce.data.order.CartModificationList;
import com.calvitro.mobile.lib.commerce.data.order.OrderEntry;
import eu.galdarex.bgrouplibrary.data.product.ProductDocumentFetchData;
import com.calvitro.mobile.lib.commerce.data.user.Address;
import eu.galdarex.bgrouplibrary.fragments.ProductDocumentFragment;
import eu.galdarex.bgrouplibrary.fragments.checkout.EditPickupAddressFragment;
import eu.galdarex.bgrouplibrary.fragments.checkout.ShippingFragment;
import eu.galdarex.bgrouplibrary.fragments.checkout.cart.CartCostCenterFragment;
import eu.galdarex.bgrouplibrary.fragments.checkout.cart.CartFragment;
import eu.galdarex.bgrouplibrary.fragments.checkout.cart.CartLoginCallback;
import eu.galdarex.bgrouplibrary.fragments.checkout.cart.CommonCartFragment;
import eu.galdarex.bgrouplibrary.fragments.scanreport.ScannerQueueFragment;
import eu.galdarex.bgrouplibrary.repository.BackendError;
import eu.galdarex.bgrouplibrary.repository.RepositoryError;
import eu.galdarex.bgrouplibrary.repository.ResultStatus;
import eu.galdarex.bgrouplibrary.repository.ResultWrapper;
import eu.galdarex.bgrouplibrary.tools.AbstractCartEntryController;
import eu.galdarex.bgrouplibrary.tools.AnalyticsTracker;
import eu.galdarex.bgrouplibrary.tools.DefaultCartEntryController;
import eu.galdarex.bgrouplibrary.tools.DefaultCartEntryController.CartModificationListListener;
import eu.galdarex.bgrouplibrary.tools.LocalizationManager;
import app.api3.CartAddState;
import app.checkout.entry.CartEntryViewHolder;
import app.switches.DispatchClickListener;
import eu.galdarex.bgrouplibrary.utils.StringUtils;
import app.util2.AppUtils;
import app.collections2.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public final class CompositeResultObserver implements Observer<Object> {

    /**
     * Values 0 to 10 have their own case; any other value runs the cost-center row branch.
     */
    public final int    kind;
    /**
     * First handler argument: a fragment, callback, controller or view holder, its type dictated
     * by kind.
     */
    public final Object target;
    /**
     * Second argument captured at construction, for example a Context, View, Address, List,
     * OrderEntry or MutableLiveData depending on kind.
     */
    public final Object payload;


    public CompositeResultObserver(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }


    @Override
    public final void onChanged(@Nullable Object value) {

        // Casts happen only inside the chosen case, so a kind paired with the wrong types throws
        // ClassCastException only when a value arrives. Cases 0 to 7 and 10 pass the value on even
        // when it is null.
        switch (kind) {
            case 0:
                ProductDocumentFragment.onFetchDataChanged((ProductDocumentFragment) target, (Context) payload, (ProductDocumentFetchData) value);
                break;
            case 1:
                ProductDocumentFragment.onDocumentsResult((ProductDocumentFragment) target, (ProductDocumentFetchData) payload, (ResultWrapper) value);
                break;
            case 2:
                EditPickupAddressFragment.onPostalCodeResolved((EditPickupAddressFragment) target, (View) payload, (ResultWrapper) value);
                break;
            case 3:
                ShippingFragment.forwardSetSameDayAddress((ShippingFragment) target, (Address) payload, (SameDayAndDepotDeliveryInfo) value);
                break;
            case 4:
                CartCostCenterFragment.onEntryUpdateCallback((CartCostCenterFragment) target, (CommonCartFragment) payload, (AbstractCartEntryController.Callback) value);
                break;
            case 5:
                CartFragment.onEntriesUpdated((CartFragment) target, (List) payload, (AbstractCartEntryController.Callback) value);
                break;
            case 6:
                CartFragment.onEntryUpdated((CartFragment) target, (OrderEntry) payload, (AbstractCartEntryController.Callback) value);
                break;
            case 7:
                CartFragment.onCheckoutValidationResult((CartFragment) target, (CheckoutActivity) payload, (ResultWrapper) value);
                break;
            // Case 8: the view passed as payload is re-enabled on every path except the one that
            // starts checkout.
            case 8: {
                ResultWrapper result = (ResultWrapper) value;
                CartLoginCallback callback = (CartLoginCallback) target;
                // result.state is read without a null check, so this branch expects a non-null
                // ResultWrapper.
                boolean success = result.state.success;
                View view = (View) payload;
                CartFragment fragment = callback.fragment;
                if (success) {
                    Object data = result.data;
                    if (data != null) {
                        CartModificationList list = (CartModificationList) data;
                        // Modifications mean the cart changed during validation
                        if (CollectionUtils.isNotEmpty(list.getCartModifications())) {
                            fragment.showValidationFailedErrorDialog(list);
                            fragment.refreshCart();
                            fragment.enableView(view);
                            return;
                        }
                        // No modifications: checkout starts, and enableView is not called on this
                        // path.
                        fragment.startCheckout(view);
                        return;
                    }
                }
                // Reached on failure or on success with null data.
                fragment.enableView(view);
                break;
            }
            // Case 9: success notifies the modification-list listener, then the controller
            // listener, posts a success Callback and then tracks each modification. Failure posts
            // an error Callback, and a null result posts nothing.
            case 9: {
                ResultWrapper result = (ResultWrapper) value;
                DefaultCartEntryController controller = (DefaultCartEntryController) target;
                androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) payload;
                if (result != null && result.state.success) {
                    CartModificationListListener listener = controller.getCartModificationListListener();
                    Object data = result.data;
                    if (listener != null) {
                        // data may be null here and is handed to the listener as is.
                        listener.onCartModificationList((CartModificationList) data);
                    }
                    AbstractCartEntryController.OnCartEntryControllerListener updateCallback = controller.getListener();
                    if (updateCallback != null) {
                        updateCallback.onCartChanged();
                    }
                    // postValue hands the Callback to observers later on the main thread rather
                    // than calling them synchronously.
                    liveData.postValue(AbstractCartEntryController.Callback.createSuccess());
                    CartModificationList list = (CartModificationList) data;
                    if (list != null) {
                        List<CartModification> cartModifications = list.getCartModifications();
                        if (cartModifications != null) {
                            // filterNotNull drops null entries, so trackCartModification never
                            // receives null.
                            for (CartModification modification : (ArrayList<CartModification>) kotlin.collections.CollectionsKt.filterNotNull(cartModifications)) {
                                AnalyticsTracker.trackCartModification(modification);
                            }
                        }
                    }
                } else if (result != null) {
                    // Reached only when the result reports failure.
                    ResultStatus status = result.state;
                    if (!status.success) {
                        RepositoryError error = status.error;
                        // A BackendError supplies its own ErrorList; any other RepositoryError
                        // becomes a single localized generic quick-add error.
                        if (error instanceof BackendError) {
                            liveData.postValue(AbstractCartEntryController.Callback.createError(((BackendError) error).errorList));
                        } else {
                            liveData.postValue(AbstractCartEntryController.Callback.createError(new ErrorList(new com.calvitro.mobile.lib.http.error.Error(
                                    LocalizationManager.localize("cart_quick_add_error_message").toString()))));
                        }
                    }
                }
                break;
            }
            case 10:
                ScannerQueueFragment.handleAddToCartResult((ScannerQueueFragment) target, (ScanQueueProductEntry) payload, (CartAddState) value);
                break;
            // Default (kind 11 or any other value): the value is the cost-center management, and
            // null counts as ksm 0.
            default: {
                CostCenterManagement management = (CostCenterManagement) value;
                CartEntryViewHolder holder = (CartEntryViewHolder) target;
                int ksm;
                if (management != null) {
                    ksm = management.getKsm();
                } else {
                    ksm = 0;
                }
                // The button is shown only for a positive ksm. With ksm 0 or a null management it
                // is hidden and all of the styling below is skipped, so the text view keeps its
                // earlier text and style.
                AppUtils.setVisibleOrGone(holder.costCenterButton, ksm > 0);
                if (ksm > 0) {
                    OrderEntry entry = (OrderEntry) payload;
                    // Holder, management and entry are captured for the click; the literal 12
                    // picks the DispatchClickListener branch.
                    holder.costCenterButton.setOnClickListener(new DispatchClickListener(holder, management, entry, 12));
                    holder.costCenterText.setHint(LocalizationManager.localize("cost_center_no_cost_center").toString());

                    TextView textView = holder.costCenterText;
                    CostCenter costCenter = entry.getCostCenter();
                    String text;
                    // An incomplete selection shows a localized warning. Otherwise StringUtils
                    // formats the name using the ksm of the holder's own management value, or 0 if
                    // that holder has none.
                    if (!holder.isCostCenterSelectionComplete(costCenter)) {
                        text = LocalizationManager.localize("cart_validation_incomplete_cost_center_bookings").toString();
                    } else {
                        // Reads the holder's management holder rather than the value observed by
                        // this call.
                        CostCenterManagement currentForText = (CostCenterManagement) holder.getCostCenterManagementHolder().getValue();
                        text = StringUtils.getCostCenterFormattedName(costCenter, currentForText != null ? currentForText.getKsm() : 0);
                    }
                    textView.setText(text);

                    TextView colorView = holder.costCenterText;
                    CostCenter colorCostCenter = entry.getCostCenter();
                    boolean complete = holder.isCostCenterSelectionComplete(colorCostCenter);
                    View itemView = holder.itemView;
                    int color;
                    // Incomplete selection uses stock_out_of_stock; a complete default center uses
                    // cost_center_default; anything else uses main_black.
                    if (!complete) {
                        color = ContextCompat.getColor(itemView.getContext(), R.color.stock_out_of_stock);
                    } else {
                        Context context = itemView.getContext();
                        CostCenterManagement currentForColor = (CostCenterManagement) holder.getCostCenterManagementHolder().getValue();
                        color = ContextCompat.getColor(context,
                                currentForColor != null && currentForColor.isDefaultCostCenter(colorCostCenter) ? R.color.cost_center_default
                                : R.color.main_black);
                    }
                    colorView.setTextColor(color);

                    // The default cost center is shown in italics
                    TextView styleView = holder.costCenterText;
                    CostCenter styleCostCenter = entry.getCostCenter();
                    CostCenterManagement currentForStyle = (CostCenterManagement) holder.getCostCenterManagementHolder().getValue();
                    // A null typeface keeps the view's default family and applies only the style.
                    styleView.setTypeface(null,
                            currentForStyle != null && currentForStyle.isDefaultCostCenter(styleCostCenter) ? Typeface.ITALIC : Typeface.NORMAL);
                }
                break;
            }
        }
    }
}
