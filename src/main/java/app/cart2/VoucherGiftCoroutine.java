/*
 * Runs as the coroutine body for a gift campaign result. It publishes the campaign data to a
 * LiveData, tells the voucher screen whether a gift is selected, and hides the cart progress
 * indicator. create makes a fresh copy with the same captured state for a new continuation. invoke
 * builds that copy and runs its invokeSuspend once. The body never suspends, so it finishes in one
 * pass.
 */
package app.cart2;

import kotlinx.coroutines.CoroutineScope;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import app.ui.util.BaseDecoder;
import app.viewutils.CartViewUtils;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import eu.galdarex.bgrouplibrary.fragments.VoucherFragment;
import eu.galdarex.bgrouplibrary.fragments.checkout.cart.CartFragment;
import eu.galdarex.bgrouplibrary.repository.GiftCampaignData;
import eu.galdarex.bgrouplibrary.repository.ResultWrapper;

public final class VoucherGiftCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableLiveData liveData;
    public final ResultWrapper state;
    public final CartFragment cartFragment;
    public final VoucherFragment voucherFragment;

    public VoucherGiftCoroutine(ResultWrapper resultWrapper, MutableLiveData liveData,
                                VoucherFragment voucherFragment, CartFragment cartFragment, Continuation continuation) {
        super(2, continuation);
        this.state = resultWrapper;
        this.liveData = liveData;
        this.voucherFragment = voucherFragment;
        this.cartFragment = cartFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new VoucherGiftCoroutine(this.state, this.liveData, this.voucherFragment, this.cartFragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A new instance is created per call, so the captured fields are shared but the
        // continuation is not.
        VoucherGiftCoroutine voucherGiftCoroutine = (VoucherGiftCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit2 = Unit.INSTANCE;
        voucherGiftCoroutine.invokeSuspend(unit2);
        return unit2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        String id;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the resumption value carries a failure, it is rethrown here, before any LiveData or
        // UI update.
        BaseDecoder.throwIfFailure(obj);
        MutableLiveData target = this.liveData;
        // An unsuccessful result or missing data posts null, so observers see a cleared value
        // rather than stale data. postValue delivers the value to observers on the main thread
        // later, not at once.
        if (!this.state.state.success || this.state.data == null) {
            target.postValue(null);
        } else {
            target.postValue(this.state.data);
        }
        VoucherFragment voucherFragment = this.voucherFragment;
        if (voucherFragment != null) {
            GiftCampaignData giftCampaignData2 = (GiftCampaignData) this.state.data;
            id = giftCampaignData2 != null ? giftCampaignData2.getSelectedId() : null;
            // A gift counts as selected only when the selected id is non-null and non-empty. This
            // reads the data regardless of the success flag.
            voucherFragment.giftIsSelected(!(id == null || id.length() == 0));
        }
        // Progress is hidden in every path that reaches this point, whether the result succeeded
        // or not.
        CartViewUtils.setProgressVisible(this.cartFragment, false);
        return Unit.INSTANCE;
    }
}
