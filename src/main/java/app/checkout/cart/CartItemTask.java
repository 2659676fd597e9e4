/*
 * Coroutine body that loads one item through the static CartCustomerRepository.loadCustomer and
 * posts the resulting ResultWrapper to a LiveData unless remove is set. invoke builds a fresh copy
 * through create, bound to the given continuation, and runs its invokeSuspend at once.
 * invokeSuspend does all its work synchronously and returns Unit without ever suspending. The view
 * model is used only to reach its repository, and the LiveData is shared with whoever observes it.
 */
package app.checkout.cart;

import kotlinx.coroutines.CoroutineScope;
import app.ui.util.BaseDecoder;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import androidx.lifecycle.MutableLiveData;

import eu.galdarex.bgrouplibrary.repository.ResultWrapper;
import eu.galdarex.bgrouplibrary.repository.CartCustomerRepository;

import kotlin.Unit;

public final class CartItemTask extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean remove;
    public final SameDayDeliveryViewModel holder;
    public final Long itemId;
    public final MutableLiveData liveData;

    public CartItemTask(boolean remove, SameDayDeliveryViewModel sameDayDeliveryViewModel, Long itemId, MutableLiveData liveDataHolder, Continuation continuation) {
        super(2, continuation);
        this.remove = remove;
        this.holder = sameDayDeliveryViewModel;
        this.itemId = itemId;
        this.liveData = liveDataHolder;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        Long itemId = this.itemId;
        MutableLiveData liveDataHolder = this.liveData;
        CartItemTask cartItemTask = new CartItemTask(this.remove, this.holder, itemId, liveDataHolder, continuation);
        return cartItemTask;
    }

    /**
     * Builds a fresh task through create and runs its invokeSuspend at once. Whatever
     * invokeSuspend returns is dropped, and Unit.INSTANCE is returned instead.
     */
    @Override
    public final Object invoke(Object scope, Object completion) {
        CartItemTask cartItemTask = (CartItemTask) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        cartItemTask.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        BaseDecoder.throwIfFailure(result);
        // With remove set, the loaded result is not published
        if (this.remove) {
            // Calling getClass on the repository throws NullPointerException when it is null, so a
            // missing repository stops the task before the static load runs, in either branch.
            this.holder.repository.getClass();
            CartCustomerRepository.loadCustomer(this.itemId);
        } else {
            this.holder.repository.getClass();
            ResultWrapper loadCustomer = CartCustomerRepository.loadCustomer(this.itemId);
            MutableLiveData liveDataHolder = this.liveData;
            // postValue hands the value over to the main thread, so it may be called from a
            // background thread; if several posts arrive before delivery, observers see only the
            // last one.
            liveDataHolder.postValue(loadCustomer);
        }
        return Unit.INSTANCE;
    }
}
