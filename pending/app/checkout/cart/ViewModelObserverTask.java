package app.checkout.cart;

import Nb.u_2;
import app.consent.ui.ConsentCallbackLambda;
import app.observers.ObserverAdapter;
import app.ui.util.BaseDecoder;
import coroutines.core.Continuation2;
import functions.SuspendFunction2;

import androidx.lifecycle.H_2;
import androidx.lifecycle.K_2;

import eu.galdarex.bgrouplibrary.tools.BaseOAuthSettings;

import java.util.ArrayList;

import ob.w_2;

/**
 * Starts loading items through BaseOAuthSettings. Any outcome reaches liveData through a callback,
 * not directly.
 */
public final class ViewModelObserverTask extends vb.i implements SuspendFunction2 {
    public final SelectedAddressViewModel viewModel;
    public final ArrayList items;
    public final K_2 liveData;

    public ViewModelObserverTask(SelectedAddressViewModel selectedAddressViewModel, ArrayList arrayList, K_2 liveDataHolder, Continuation2 continuation) {
        super(2, continuation);
        this.viewModel = selectedAddressViewModel;
        this.items = arrayList;
        this.liveData = liveDataHolder;
    }

    /**
     * create ignores value and passes on the same items list reference.
     */
    @Override
    public final Continuation2 create(Object value, Continuation2 continuation) {
        K_2 liveDataHolder = this.liveData;
        ViewModelObserverTask viewModelObserverTask = new ViewModelObserverTask(this.viewModel, this.items, liveDataHolder, continuation);
        return viewModelObserverTask;
    }

    @Override // functions.SuspendFunction2
    public final Object invoke(Object scope, Object completion) {
        ViewModelObserverTask viewModelObserverTask = (ViewModelObserverTask) create((u_2) scope, (Continuation2) completion);
        w_2 unit = w_2.a;
        viewModelObserverTask.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ub.a_2 coroutineSingletons = ub.a_2.COROUTINE_SUSPENDED;
        BaseDecoder.throwIfFailure(result);
        SelectedAddressViewModel selectedAddressViewModel = this.viewModel;
        BaseOAuthSettings baseOAuthSettings = new BaseOAuthSettings(selectedAddressViewModel.a(), null);
        H_2 load = baseOAuthSettings.load(this.items);
        K_2 liveDataHolder = this.liveData;
        // liveData is never written here. It is only captured by the ConsentCallbackLambda handed
        // to load.f, so any update to it comes from that callback.
        ConsentCallbackLambda consentCallbackLambda = new ConsentCallbackLambda(14, selectedAddressViewModel, liveDataHolder);
        load.f(new ObserverAdapter(consentCallbackLambda, 1));
        return w_2.a;
    }
}
