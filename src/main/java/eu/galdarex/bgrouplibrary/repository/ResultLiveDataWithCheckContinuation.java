/*
 * Same single-request coroutine for ReorderTileRepository as ResultLiveDataContinuation. create
 * returns a new instance sharing the live data, repository and Call but bound to the continuation
 * it is given. The body cannot suspend, since executeCall hands back its ResultWrapper
 * synchronously.
 */
package eu.galdarex.bgrouplibrary.repository;

import app.ui.util.BaseDecoder;
import retrofit2.Call;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;

/**
 * Its body is identical to ResultLiveDataContinuation's: the Call runs through
 * BaseRepository.executeCall and the ResultWrapper goes to liveData.postValue.
 */
public final class ResultLiveDataWithCheckContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final androidx.lifecycle.MutableLiveData liveData;
    public final ReorderTileRepository source;
    public final Call result;

    public ResultLiveDataWithCheckContinuation(androidx.lifecycle.MutableLiveData liveData, ReorderTileRepository reorderTileRepository, Call call, Continuation continuation) {
        super(2, continuation);
        this.liveData = liveData;
        this.source = reorderTileRepository;
        this.result = call;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ReorderTileRepository reorderTileRepository = this.source;
        Call call = this.result;
        return new ResultLiveDataWithCheckContinuation(this.liveData, reorderTileRepository, call, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // Builds the fresh instance and runs invokeSuspend directly; its result is always
        // Unit.INSTANCE, which is what invoke returns.
        ResultLiveDataWithCheckContinuation resultLiveDataContinuation = (ResultLiveDataWithCheckContinuation) create(obj, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        resultLiveDataContinuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons tb9 = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure in the resumed value is thrown here, so neither the Call nor postValue runs.
        BaseDecoder.throwIfFailure(obj);
        ResultWrapper result = BaseRepository.executeCall(this.result);
        // postValue may be called from a background thread; observers receive the value on the
        // main thread.
        this.liveData.postValue(result);
        return Unit.INSTANCE;
    }
}
