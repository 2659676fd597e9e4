/*
 * Runs as the body of a coroutine with two arguments: invoke asks create for a fresh instance
 * bound to the same view model and runs invokeSuspend on it once. invokeSuspend decodes the saved
 * JSON with the view model's Gson, fills in any missing parts, stores the list, and then starts
 * the product refresh.
 */
package app.inventory;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import java.util.ArrayList;

import app.ui.util.BaseDecoder;

/**
 * Reads the saved INVENTORY_SCAN list back into the view model (an empty list when nothing is
 * saved), then refreshes the shown products.
 */
public final class ReloadIfActiveCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final InventoryViewModel viewModel;

    public ReloadIfActiveCoroutine(InventoryViewModel inventoryViewModel) {
        // Without a continuation; create supplies one each time the block is started.
        this(inventoryViewModel, null);
    }

    public ReloadIfActiveCoroutine(InventoryViewModel inventoryViewModel, Continuation continuation2) {
        super(2, continuation2);
        this.viewModel = inventoryViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        // Each start gets a new instance, so only the view model is carried over between runs.
        return new ReloadIfActiveCoroutine(this.viewModel, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ReloadIfActiveCoroutine reloadIfActiveCoroutine = (ReloadIfActiveCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit2 = Unit.INSTANCE;
        // invokeSuspend has no suspension point, so it runs to the end here and invoke returns
        // Unit.
        reloadIfActiveCoroutine.invokeSuspend(unit2);
        return unit2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        BaseDecoder.throwIfFailure(obj);
        String json = this.viewModel.repository.preferences.getString("INVENTORY_SCAN", null);
        // When the key is missing, json is null and Gson is skipped; a saved literal null can also
        // decode to null, which is handled below.
        ProductList productList = json != null
                ? this.viewModel.getGsonLazy().getValue().fromJson(json, ProductList.class)
                : null;
        if (productList == null) {
            productList = new ProductList();
        }
        if (productList.getProducts() == null) {
            productList.setProducts(new ArrayList<>());
        }
        // For example, a saved list of three products with no total gets a total of 3, and a new
        // empty list gets 0.
        if (productList.getTotalProductCount() == null) {
            productList.setTotalProductCount(productList.getProducts().size());
        }
        // Filled in before it is stored, so this path never hands the view model null products or
        // a null total.
        this.viewModel.setMutableProductListParcelable(productList);
        InventoryViewModel.refreshProducts(this.viewModel);
        return Unit.INSTANCE;
    }
}
