package app.inventory;

import app.functions.SuspendFunction2;

import app.scope.CoroutineScope;

import app.base.Unit2;

import app.continuation.Continuation2;

import app.suspend.SuspendLambda;

import app.ui.util.BaseDecoder;

/**
 * Drops the saved INVENTORY_SCAN preference, then reloads and refreshes products.
 */
public final class ClearScanCoroutine extends SuspendLambda implements SuspendFunction2 {

    public final InventoryViewModel viewModel;

    public ClearScanCoroutine(InventoryViewModel inventoryViewModel, Continuation2 continuation2) {
        super(2, continuation2);
        this.viewModel = inventoryViewModel;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation2) {
        return new ClearScanCoroutine(this.viewModel, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ClearScanCoroutine clearScanCoroutine = (ClearScanCoroutine) create((CoroutineScope) obj, (Continuation2) obj2);
        Unit2 unit2 = Unit2.INSTANCE;
        clearScanCoroutine.invokeSuspend(unit2);
        return unit2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        BaseDecoder.throwIfFailure(obj);
        // apply() writes to disk asynchronously, but the in-memory preferences drop the key at
        // once. The reload below therefore already sees it gone.
        this.viewModel.repository.preferences.edit().remove("INVENTORY_SCAN").apply();
        this.viewModel.reloadIfActive();
        InventoryViewModel.refreshProducts(this.viewModel);
        return Unit2.INSTANCE;
    }
}
