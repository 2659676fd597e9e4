/*
 * Coroutine body that folds a whole list of products into the inventory one by one: each product
 * that InventoryViewModel.findProductByCode matches adds its amount to the matched entry, and each
 * unmatched product is appended. Saving, reloading and refreshing then happen once for the whole
 * batch. invoke creates a fresh instance and runs it once.
 */
package app.inventory;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import com.calvitro.mobile.lib.commerce.data.product.Product;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.ui.util.BaseDecoder;

public final class MergeProductsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final ArrayList products;
    public final InventoryViewModel viewModel;

    public MergeProductsCoroutine(ArrayList arrayList, InventoryViewModel inventoryViewModel, Continuation continuation2) {
        super(2, continuation2);
        this.products = arrayList;
        this.viewModel = inventoryViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        return new MergeProductsCoroutine(this.products, this.viewModel, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        MergeProductsCoroutine mergeProductsCoroutine = (MergeProductsCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit2 = Unit.INSTANCE;
        mergeProductsCoroutine.invokeSuspend(unit2);
        return unit2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        BaseDecoder.throwIfFailure(obj);
        // An empty products list skips the loop but still saves, reloads and refreshes.
        Iterator it = this.products.iterator();
        while (it.hasNext()) {
            Product product = (Product) it.next();
            // Each product is looked up against the list as it stands at that point in the loop,
            // including any appends made earlier in this loop.
            Product productFindProductByCode = InventoryViewModel.findProductByCode(this.viewModel, product);
            if (productFindProductByCode != null) {
                long inventoryAmount = productFindProductByCode.getInventoryAmount();
                // Sums as long, e.g. a stored amount of 4 plus an incoming 6 stores 10 on the
                // existing entry.
                productFindProductByCode.setInventoryAmount(product.getInventoryAmount() + inventoryAmount);
            } else {
                // Unlike MergeOrAddProductCoroutine, the product that was looked up is itself the
                // one appended.
                this.viewModel.getMutableProductListParcelable().getProducts().add(product);
            }
        }
        // Runs once after the loop rather than once per product, so the whole batch is saved
        // together.
        InventoryViewModel.saveInventory(this.viewModel);
        this.viewModel.reloadIfActive();
        InventoryViewModel.refreshProducts(this.viewModel);
        return Unit.INSTANCE;
    }
}
