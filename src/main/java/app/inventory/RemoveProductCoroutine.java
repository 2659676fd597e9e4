/*
 * Coroutine body that finds the first inventory entry whose inventoryIndex equals that of the
 * given product, removes it, then saves and reloads. Unlike the merge coroutines it does not call
 * refreshProducts afterwards. invoke creates a fresh instance and runs it once.
 */
package app.inventory;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import com.calvitro.mobile.lib.commerce.data.product.Product;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.ui.util.BaseDecoder;

public final class RemoveProductCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final Product product;
    public final InventoryViewModel viewModel;

    public RemoveProductCoroutine(InventoryViewModel inventoryViewModel, Product product, Continuation continuation2) {
        super(2, continuation2);
        this.viewModel = inventoryViewModel;
        this.product = product;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        return new RemoveProductCoroutine(this.viewModel, this.product, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        RemoveProductCoroutine removeProductCoroutine = (RemoveProductCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit2 = Unit.INSTANCE;
        removeProductCoroutine.invokeSuspend(unit2);
        return unit2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Product product = null;
        BaseDecoder.throwIfFailure(obj);
        List<Product> products = this.viewModel.getMutableProductListParcelable().getProducts();
        if (products != null) {
            Iterator<Product> it = products.iterator();
            // Linear search in list order; the first equal inventoryIndex stops the loop with that
            // element in product, and reaching the end sets product to null.
            while (true) {
                if (it.hasNext()) {
                    product = it.next();
                    Product product2 = product;
                    Product product3 = this.product;
                    // A null this.product never matches, so the search runs to the end; otherwise
                    // indices compare with ==, e.g. 2 matches 2 but not 3.
                    if (product3 != null && product2.getInventoryIndex() == product3.getInventoryIndex()) {
                        break;
                    }
                } else {
                    product = null;
                    break;
                }
            }
        }
        // With no match, product is null and remove(null) is called, which by the List contract
        // removes only a null element if one is present.
        this.viewModel.getMutableProductListParcelable().getProducts().remove(product);
        // Save and reload run whether or not an entry was removed.
        InventoryViewModel.saveInventory(this.viewModel);
        this.viewModel.reloadIfActive();
        return Unit.INSTANCE;
    }
}
