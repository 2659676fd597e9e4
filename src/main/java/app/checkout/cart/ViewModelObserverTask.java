/*
 * Coroutine body that asks a DefaultCartEntryController built on the view model's Application to
 * act on a list of items, then observes the LiveData it returns. Each value from that LiveData
 * goes to a ChangeListener wrapping a ConsentCallbackLambda that captures the view model and the
 * target LiveData, so results reach observers later and not from this call. invoke clones the task
 * through create and runs invokeSuspend synchronously; it returns as soon as the observer is
 * registered.
 */
package app.checkout.cart;

import kotlinx.coroutines.CoroutineScope;
import app.consent.ui.ConsentCallbackLambda;
import observers.ChangeListener;
import app.ui.util.BaseDecoder;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import eu.galdarex.bgrouplibrary.tools.DefaultCartEntryController;

import java.util.ArrayList;

import kotlin.Unit;

public final class ViewModelObserverTask extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final SelectedAddressViewModel viewModel;
    public final ArrayList items;
    public final MutableLiveData liveData;

    public ViewModelObserverTask(SelectedAddressViewModel selectedAddressViewModel, ArrayList arrayList, MutableLiveData liveDataHolder, Continuation continuation) {
        super(2, continuation);
        this.viewModel = selectedAddressViewModel;
        this.items = arrayList;
        this.liveData = liveDataHolder;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        MutableLiveData liveDataHolder = this.liveData;
        ViewModelObserverTask viewModelObserverTask = new ViewModelObserverTask(this.viewModel, this.items, liveDataHolder, continuation);
        return viewModelObserverTask;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        ViewModelObserverTask viewModelObserverTask = (ViewModelObserverTask) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        viewModelObserverTask.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        BaseDecoder.throwIfFailure(result);
        SelectedAddressViewModel selectedAddressViewModel = this.viewModel;
        // A new controller is built on every run, so each run also gets its own LiveData from
        // onClear below.
        DefaultCartEntryController baseOAuthSettings = new DefaultCartEntryController(selectedAddressViewModel.getApplication(), null);
        LiveData load = baseOAuthSettings.onClear(this.items);
        MutableLiveData liveDataHolder = this.liveData;
        // The callback captures both the view model and the target LiveData, which is how values
        // from the controller reach this task's observers.
        ConsentCallbackLambda consentCallbackLambda = new ConsentCallbackLambda(14, selectedAddressViewModel, liveDataHolder);
        // observeForever must be called on the main thread and is not tied to any lifecycle, so
        // the observer stays registered until removed and each run adds another one.
        load.observeForever(new ChangeListener(1, consentCallbackLambda));
        return Unit.INSTANCE;
    }
}
