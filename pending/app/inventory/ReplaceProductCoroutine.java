package app.inventory;

import app.functions.SuspendFunction2;

import app.scope.CoroutineScope;

import com.calvitro.mobile.lib.commerce.data.product.Product;

import java.util.Iterator;
import java.util.List;

import app.base.Unit2;

import app.continuation.Continuation2;

import app.suspend.SuspendLambda;

import app.ui.util.BaseDecoder;

/**
 * Replaces the stored product whose inventory index matches this.product, then saves and reloads.
 * With no match, nothing changes.
 */
public final class ReplaceProductCoroutine extends SuspendLambda implements SuspendFunction2 {

    public final Product product;
    public final InventoryViewModel viewModel;

    public ReplaceProductCoroutine(InventoryViewModel inventoryViewModel, Product product, Continuation2 continuation2) {
        super(2, continuation2);
        this.viewModel = inventoryViewModel;
        this.product = product;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation2) {
        return new ReplaceProductCoroutine(this.viewModel, this.product, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Runs a fresh instance from create right away, and the result is always Unit.
        ReplaceProductCoroutine replaceProductCoroutine = (ReplaceProductCoroutine) create((CoroutineScope) obj, (Continuation2) obj2);
        Unit2 unit2 = Unit2.INSTANCE;
        replaceProductCoroutine.invokeSuspend(unit2);
        return unit2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Product product = null;
        BaseDecoder.throwIfFailure(obj);
        List<Product> products = this.viewModel.productList.getProducts();
        if (products != null) {
            Iterator<Product> it = products.iterator();
            while (true) {
                if (it.hasNext()) {
                    product = it.next();
                    Product product2 = product;
                    Product product3 = this.product;
                    // Matching uses inventory index only. A null this.product never matches, so
                    // product ends null.
                    if (product3 != null && product2.getInventoryIndex() == product3.getInventoryIndex()) {
                        break;
                    }
                } else {
                    product = null;
                    break;
                }
            }
        }
        if (product != null) {
            // The index also serves as the list position, e.g. index 3 overwrites element 3. The
            // long is cast to int.
            this.viewModel.productList.getProducts().set((int) product.getInventoryIndex(), this.product);
            // Saving and reloading happen only when a match was found.
            InventoryViewModel.saveInventory(this.viewModel);
            this.viewModel.reloadIfActive();
        }
        return Unit2.INSTANCE;
    }
}
