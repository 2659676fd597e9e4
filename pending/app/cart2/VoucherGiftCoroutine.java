package app.cart2;

import app.coroutines.scope.CoroutineScope;

import androidx.lifecycle.H_2;
import androidx.lifecycle.K_2;

import app.coroutines.core.Continuation2;
import app.coroutines.jvm.SuspendLambda;
import app.functions.SuspendFunction2;
import app.kotlinbase.Unit2;
import app.ui.util.BaseDecoder;
import app.viewutils.CartViewUtils;

import coroutines.CoroutineSingletons;

import eu.galdarex.bgrouplibrary.fragments.VoucherFragment;
import eu.galdarex.bgrouplibrary.fragments.checkout.cart.CartFragment;
import eu.galdarex.bgrouplibrary.repository.GiftCampaignData;
import eu.galdarex.bgrouplibrary.repository.ResultWrapper;

/**
 * Applies a gift campaign result to the live data and both fragments. invokeSuspend never returns
 * the suspended marker, so each run completes in one call.
 */
public final class VoucherGiftCoroutine extends SuspendLambda implements SuspendFunction2 {
    public final K_2 liveData;
    public final ResultWrapper state;
    public final CartFragment cartFragment;
    public final VoucherFragment voucherFragment;

    public VoucherGiftCoroutine(ResultWrapper resultWrapper, K_2 liveData,
                                VoucherFragment voucherFragment, CartFragment cartFragment, Continuation2 continuation) {
        super(2, continuation);
        this.state = resultWrapper;
        this.liveData = liveData;
        this.voucherFragment = voucherFragment;
        this.cartFragment = cartFragment;
    }

    /**
     * Copies only the captured fields. obj is ignored.
     */
    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        return new VoucherGiftCoroutine(this.state, this.liveData, this.voucherFragment, this.cartFragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Runs a fresh copy at once and always returns Unit, whatever invokeSuspend yields.
        VoucherGiftCoroutine voucherGiftCoroutine = (VoucherGiftCoroutine) create((CoroutineScope) obj, (Continuation2) obj2);
        Unit2 unit2 = Unit2.INSTANCE;
        voucherGiftCoroutine.invokeSuspend(unit2);
        return unit2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        String id;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Runs first, so a thrown failure leaves the live data, the voucher fragment and the
        // progress indicator as they were.
        BaseDecoder.throwIfFailure(obj);
        H_2 target = this.liveData;
        // A failed state and missing data both post null.
        if (!this.state.state.success || this.state.data == null) {
            target.i(null);
        } else {
            target.i(this.state.data);
        }
        VoucherFragment voucherFragment = this.voucherFragment;
        if (voucherFragment != null) {
            // Reads data even when the state is not a success. A null or empty selected id counts
            // as no gift chosen.
            GiftCampaignData giftCampaignData2 = (GiftCampaignData) this.state.data;
            id = giftCampaignData2 != null ? giftCampaignData2.getSelectedId() : null;
            voucherFragment.giftIsSelected(!(id == null || id.length() == 0));
        }
        // Progress is hidden at the end of every run that gets this far.
        CartViewUtils.setProgressVisible(this.cartFragment, false);
        return Unit2.INSTANCE;
    }
}
