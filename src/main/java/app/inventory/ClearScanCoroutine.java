/*
 * Coroutine body that removes the stored INVENTORY_SCAN entry and then reloads and refreshes the
 * inventory view model. invoke builds a fresh copy through create and runs invokeSuspend on it
 * once, returning Unit. The body contains no suspension point, so it completes within that one
 * call.
 */
package app.inventory;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.ui.util.BaseDecoder;

public final class ClearScanCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final InventoryViewModel viewModel;

    public ClearScanCoroutine(InventoryViewModel inventoryViewModel, Continuation continuation2) {
        super(2, continuation2);
        this.viewModel = inventoryViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        // Each launch gets its own instance bound to the new continuation; the scope argument obj
        // is not kept.
        return new ClearScanCoroutine(this.viewModel, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ClearScanCoroutine clearScanCoroutine = (ClearScanCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit2 = Unit.INSTANCE;
        // Its return value is not examined; invokeSuspend always returns Unit here.
        clearScanCoroutine.invokeSuspend(unit2);
        return unit2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The resume value goes to BaseDecoder.throwIfFailure before any state is touched.
        BaseDecoder.throwIfFailure(obj);
        // The key is removed before reloadIfActive and refreshProducts run, so both run after the
        // removal has been requested.
        this.viewModel.repository.preferences.edit().remove("INVENTORY_SCAN").apply();
        this.viewModel.reloadIfActive();
        InventoryViewModel.refreshProducts(this.viewModel);
        return Unit.INSTANCE;
    }
}
