package app.cart;

import functions.SuspendFunction2;

import async.CoroutineScope;

import androidx.lifecycle.MutableLiveData;

import app.api2.ArticleApi;
import app.ui.util.BaseDecoder;

import coroutines.CoroutineSingletons;

import eu.galdarex.bgrouplibrary.repository.BaseRepository;
import eu.galdarex.bgrouplibrary.repository.RepositoryError;
import eu.galdarex.bgrouplibrary.repository.ResultStatus;
import eu.galdarex.bgrouplibrary.repository.ResultWrapper;
import eu.galdarex.bgrouplibrary.tools.LocalizationUtils;

import core.Unit2;

import continuations.Continuation2;

import lambdas.SuspendLambda;

/**
 * Coroutine body that looks up material stock for key and value and always posts exactly one
 * wrapper to callback.
 */
public final class ProductLookupTask extends SuspendLambda implements SuspendFunction2 {
    public final CheckoutViewModel owner;
    public final String key;
    public final String value;
    public final MutableLiveData callback;

    public ProductLookupTask(CheckoutViewModel owner, String key, String value, MutableLiveData callback, Continuation2 continuation) {
        super(2, continuation);
        this.owner = owner;
        this.key = key;
        this.value = value;
        this.callback = callback;
    }

    @Override
    public final Continuation2 create(Object input, Continuation2 continuation) {
        ProductLookupTask task = new ProductLookupTask(owner, key, value, callback, continuation);
        return task;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Runs the body to completion inside invoke, so the suspended marker is never returned.
        ProductLookupTask task = (ProductLookupTask) create((CoroutineScope) scope, (Continuation2) continuation);
        Unit2 unit = Unit2.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspend_fn = CoroutineSingletons.COROUTINE_SUSPENDED;
        BaseDecoder.throwIfFailure(result);
        this.owner.cartRepository.getValue();

        String key_source;
        Object rawKey = this.key;
        // A null key is sent as an empty string, while value is passed on as given.
        if (rawKey == null) {
            key_source = "";
        } else {
            key_source = rawKey.toString();
        }

        ResultWrapper resultWrapper = BaseRepository.executeCall((((ArticleApi) BaseRepository.getService(ArticleApi.class)).getMaterialStock(key_source, value)));
        // Only a success that carries data is forwarded as is.
        if (resultWrapper.status.success && resultWrapper.data != null) {
            callback.i(resultWrapper);
        } else {
            // Any failure or empty result is replaced by error code 101 with the localized
            // common_error text, so the original error is dropped and data is null.
            String wrapper_value = LocalizationUtils.localize("common_error").toString();
            RepositoryError fault_source = new RepositoryError(101, wrapper_value);
            ResultStatus wrapper_error = ResultStatus.ofError(fault_source);
            callback.i(new ResultWrapper(wrapper_error, null));
        }
        return Unit2.INSTANCE;
    }
}
