/*
 * coroutine body that looks up material stock for key and value through ArticleApi and posts the
 * outcome to callback. A successful response with data is posted as it is; any other outcome is
 * replaced by an error wrapper with code 101, the localized common_error text and no data, so
 * observers never see the original failure details. invoke and create work as in the other tasks:
 * each launch runs a fresh copy that finishes without suspending.
 */
package app.cart;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import androidx.lifecycle.MutableLiveData;

import app.api2.ArticleApi;
import app.ui.util.BaseDecoder;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import eu.galdarex.bgrouplibrary.repository.BaseRepository;
import eu.galdarex.bgrouplibrary.repository.RepositoryError;
import eu.galdarex.bgrouplibrary.repository.ResultStatus;
import eu.galdarex.bgrouplibrary.repository.ResultWrapper;
import eu.galdarex.bgrouplibrary.tools.LocalizationManager;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class ProductLookupTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CheckoutViewModel owner;
    public final String key;
    public final String value;
    public final MutableLiveData callback;

    public ProductLookupTask(CheckoutViewModel owner, String key, String value, MutableLiveData callback, Continuation continuation) {
        super(2, continuation);
        this.owner = owner;
        this.key = key;
        this.value = value;
        this.callback = callback;
    }

    @Override
    public final Continuation create(Object input, Continuation continuation) {
        ProductLookupTask task = new ProductLookupTask(owner, key, value, callback, continuation);
        return task;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        ProductLookupTask task = (ProductLookupTask) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspend_fn = CoroutineSingletons.COROUTINE_SUSPENDED;
        // rethrows a failure result delivered on resume before any lookup starts.
        BaseDecoder.throwIfFailure(result);
        this.owner.cartRepository.getValue();

        String key_source;
        Object rawKey = this.key;
        // a null key is sent as an empty string; value goes through unchanged, null included.
        if (rawKey == null) {
            key_source = "";
        } else {
            key_source = rawKey.toString();
        }

        ResultWrapper resultWrapper = BaseRepository.executeCall((((ArticleApi) BaseRepository.getService(ArticleApi.class)).getMaterialStock(key_source, value)));
        // a successful call with null data counts as a failure here and yields the generic error.
        if (resultWrapper.state.success && resultWrapper.data != null) {
            callback.postValue(resultWrapper);
        } else {
            String wrapper_value = LocalizationManager.localize("common_error").toString();
            // 101 is the error code observers receive for every failed lookup from this task.
            RepositoryError fault_source = new RepositoryError(101, wrapper_value);
            ResultStatus wrapper_error = ResultStatus.ofError(fault_source);
            callback.postValue(new ResultWrapper(wrapper_error, null));
        }
        return Unit.INSTANCE;
    }
}
