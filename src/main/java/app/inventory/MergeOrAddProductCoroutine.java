/*
 * Coroutine body that adds one product to the inventory list. If
 * InventoryViewModel.findProductByCode returns an entry, that entry's amount grows by product's
 * amount; otherwise otherProduct is appended. Either way the inventory is then saved, reloaded and
 * refreshed in that order. invoke creates a fresh instance and runs it once to completion.
 */
package app.inventory;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import com.calvitro.mobile.lib.commerce.data.product.Product;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.ui.util.BaseDecoder;

public final class MergeOrAddProductCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Only used when no entry matches; the amount added on a match always comes from product
     * instead.
     */
    public final Product otherProduct;
    public final Product product;
    public final InventoryViewModel viewModel;

    public MergeOrAddProductCoroutine(InventoryViewModel inventoryViewModel, Product product, Product product2, Continuation continuation2) {
        super(2, continuation2);
        this.viewModel = inventoryViewModel;
        this.product = product;
        this.otherProduct = product2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        return new MergeOrAddProductCoroutine(this.viewModel, this.product, this.otherProduct, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        MergeOrAddProductCoroutine mergeOrAddProductCoroutine = (MergeOrAddProductCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit2 = Unit.INSTANCE;
        mergeOrAddProductCoroutine.invokeSuspend(unit2);
        return unit2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        BaseDecoder.throwIfFailure(obj);
        // The lookup uses product, not otherProduct, so the two arguments play different roles.
        Product productFindProductByCode = InventoryViewModel.findProductByCode(this.viewModel, this.product);
        if (productFindProductByCode != null) {
            long inventoryAmount = productFindProductByCode.getInventoryAmount();
            // Sums as long, e.g. a stored amount of 3 plus an incoming 2 stores 5 on the existing
            // entry.
            productFindProductByCode.setInventoryAmount(this.product.getInventoryAmount() + inventoryAmount);
        } else {
            // Appends to the list from getProducts; nothing is appended when a match was found.
            this.viewModel.getMutableProductListParcelable().getProducts().add(this.otherProduct);
        }
        // Saving precedes reloadIfActive and refreshProducts, the same order the other inventory
        // coroutines use.
        InventoryViewModel.saveInventory(this.viewModel);
        this.viewModel.reloadIfActive();
        InventoryViewModel.refreshProducts(this.viewModel);
        return Unit.INSTANCE;
    }
}
