package app.checkout.cart;

import Nb.u_2;
import app.ui.util.BaseDecoder;
import coroutines.core.Continuation2;
import functions.SuspendFunction2;

import androidx.lifecycle.K_2;

import eu.galdarex.bgrouplibrary.repository.ResultWrapper;
import eu.galdarex.bgrouplibrary.repository.CartCustomerRepository;

import ob.w_2;

/**
 * Runs one loadCustomer lookup for itemId on the holder's repository. The remove flag decides
 * whether the result is passed to liveData.
 */
public final class CartItemTask extends vb.i implements SuspendFunction2 {
    public final boolean remove;
    public final SameDayDeliveryViewModel holder;
    public final Long itemId;
    public final K_2 liveData;

    public CartItemTask(boolean remove, SameDayDeliveryViewModel sameDayDeliveryViewModel, Long itemId, K_2 liveDataHolder, Continuation2 continuation) {
        super(2, continuation);
        this.remove = remove;
        this.holder = sameDayDeliveryViewModel;
        this.itemId = itemId;
        this.liveData = liveDataHolder;
    }

    @Override
    public final Continuation2 create(Object value, Continuation2 continuation) {
        Long itemId = this.itemId;
        K_2 liveDataHolder = this.liveData;
        CartItemTask cartItemTask = new CartItemTask(this.remove, this.holder, itemId, liveDataHolder, continuation);
        return cartItemTask;
    }

    /**
     * Builds a fresh task through create and runs its invokeSuspend at once. Whatever
     * invokeSuspend returns is dropped, and w_2.a is returned instead.
     */
    @Override // functions.SuspendFunction2
    public final Object invoke(Object scope, Object completion) {
        CartItemTask cartItemTask = (CartItemTask) create((u_2) scope, (Continuation2) completion);
        w_2 unit = w_2.a;
        cartItemTask.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ub.a_2 coroutineSingletons = ub.a_2.COROUTINE_SUSPENDED;
        BaseDecoder.throwIfFailure(result);
        // With remove set, the loaded result is not published
        if (this.remove) {
            // getClass dereferences repository, so a null repository throws NullPointerException
            // here; the static loadCustomer call would not touch it.
            this.holder.repository.getClass();
            CartCustomerRepository.loadCustomer(this.itemId);
        } else {
            this.holder.repository.getClass();
            ResultWrapper loadCustomer = CartCustomerRepository.loadCustomer(this.itemId);
            K_2 liveDataHolder = this.liveData;
            liveDataHolder.i(loadCustomer);
        }
        return w_2.a;
    }
}
