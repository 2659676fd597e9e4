/*
 * Handles a response whose data is a ReferenceDataList and records in the shared DecodeStep
 * whether a usable reference was found. Success and error end the same way: the cart and pickup
 * flags are cleared, the product-requested flag is set to keepSelection, and the activity reloads
 * its product from the intent. getContext2 returns the separate context activity, not the target
 * activity.
 */
package app.gift;

import android.content.Context;

import app.ui.common.BaseResponseReceiver;

import eu.galdarex.bgrouplibrary.activities.ProductDetailsActivity;
import com.calvitro.mobile.lib.commerce.data.product.Product;
import eu.galdarex.bgrouplibrary.data.product.data.ReferenceData;
import eu.galdarex.bgrouplibrary.data.product.data.ReferenceDataList;

import java.util.Collection;
import java.util.List;

import app.common2.DecodeStep;

import com.calvitro.mobile.lib.http.response.Response;

public final class ReferencesLoadCallback extends BaseResponseReceiver {
    public final DecodeStep state;
    public final ProductDetailsActivity activity;
    public final boolean keepSelection;
    public final ProductDetailsActivity contextActivity;

    public ReferencesLoadCallback(DecodeStep state2, ProductDetailsActivity activity2, boolean z, ProductDetailsActivity contextActivity2) {
        this.state = state2;
        this.activity = activity2;
        this.keepSelection = z;
        this.contextActivity = contextActivity2;
    }

    @Override
    public final Context getContext2() {
        return this.contextActivity;
    }

    @Override
    public final void onErrorResponse(Response response) {
        // On error the state always ends as not found with no reference data, whatever it held
        // before.
        this.state.found = false;
        this.state.referenceData = null;
        this.activity.setCartRequested(false);
        this.activity.setPickupSelected(false);
        this.activity.setProductRequested(this.keepSelection);
        this.activity.loadProductFromIntent();
    }

    @Override
    public final void onSuccessResponse(Response response) {
        Product targetProduct;
        boolean isReference;
        List<ReferenceData<Product>> references = null;
        // A null response, null data or a null reference list each leave references null, which
        // counts as not found below.
        if (response != null) {
            ReferenceDataList referenceDataList = (ReferenceDataList) response.getData();
            if (referenceDataList != null) {
                references = referenceDataList.getReferences();
            }
        }
        Collection<ReferenceData<Product>> collection = references;

        // Only the first reference is checked. With references a and b, where a has no target and
        // b has one, found is false. An empty list is also not found.
        if (collection != null && !collection.isEmpty()) {
            targetProduct = null;
            if (response != null) {
                ReferenceDataList referenceDataList = (ReferenceDataList) response.getData();
                if (referenceDataList != null) {
                    List<ReferenceData<Product>> rList = referenceDataList.getReferences();
                    if (rList != null) {
                        ReferenceData<Product> reference = rList.get(0);
                        if (reference != null) {
                            targetProduct = reference.getTarget();
                        }
                    }
                }
            }
            isReference = targetProduct != null;
        } else {
            isReference = false;
        }
        this.state.found = isReference;
        DecodeStep decodeStep = this.state;
        // The whole ReferenceDataList is kept, not only the first target, and only when found is
        // true; otherwise referenceData is cleared.
        decodeStep.referenceData = isReference && response != null ? (ReferenceDataList) response.getData() : null;
        // These calls match onErrorResponse and run only after found and referenceData are
        // written.
        this.activity.setCartRequested(false);
        this.activity.setPickupSelected(false);
        this.activity.setProductRequested(this.keepSelection);
        this.activity.loadProductFromIntent();
    }
}
