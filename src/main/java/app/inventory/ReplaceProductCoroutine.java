/*
 * Coroutine body that swaps the inventory entry sharing the given product's inventoryIndex for the
 * given product itself, then saves and reloads. When no entry matches, nothing is changed or
 * saved. invoke creates a fresh instance and runs it once.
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

public final class ReplaceProductCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final Product product;
    public final InventoryViewModel viewModel;

    public ReplaceProductCoroutine(InventoryViewModel inventoryViewModel, Product product, Continuation continuation2) {
        super(2, continuation2);
        this.viewModel = inventoryViewModel;
        this.product = product;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        return new ReplaceProductCoroutine(this.viewModel, this.product, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ReplaceProductCoroutine replaceProductCoroutine = (ReplaceProductCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit2 = Unit.INSTANCE;
        replaceProductCoroutine.invokeSuspend(unit2);
        return unit2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Product product = null;
        BaseDecoder.throwIfFailure(obj);
        List<Product> products = this.viewModel.getMutableProductListParcelable().getProducts();
        if (products != null) {
            Iterator<Product> it = products.iterator();
            // Linear search in list order; the first entry whose inventoryIndex equals
            // this.product's wins, and running off the end leaves product null.
            while (true) {
                if (it.hasNext()) {
                    product = it.next();
                    Product product2 = product;
                    Product product3 = this.product;
                    // A null this.product never matches, so it leads to no replacement at all.
                    if (product3 != null && product2.getInventoryIndex() == product3.getInventoryIndex()) {
                        break;
                    }
                } else {
                    product = null;
                    break;
                }
            }
        }
        // Only a match triggers the replacement, save and reload; otherwise the coroutine ends
        // without effect.
        if (product != null) {
            // Uses the matched entry's inventoryIndex, narrowed from long to int, as the list
            // position, so each entry's index must equal its position: a match with index 3
            // replaces the element at position 3, and an index outside the list makes set throw
            // IndexOutOfBoundsException.
            this.viewModel.getMutableProductListParcelable().getProducts().set((int) product.getInventoryIndex(), this.product);
            // Saving and reloading happen only after the replacement has been made.
            InventoryViewModel.saveInventory(this.viewModel);
            this.viewModel.reloadIfActive();
        }
        return Unit.INSTANCE;
    }
}
