package eu.galdarex.bgrouplibrary.repository;

import app.ui.util.BaseDecoder;
import calls.Call;
import continuations.Continuation2;
import coroutines.CoroutineSingletons;
import functions.SuspendFunction2;
import lambdas.SuspendLambda;
import units.Unit2;

/**
 * Coroutine body that runs the Call through BaseRepository.executeCall and passes the resulting
 * ResultWrapper to liveData.i.
 */
public final class ResultLiveDataContinuation extends SuspendLambda implements SuspendFunction2 {
    public final androidx.lifecycle.K_2 liveData;
    public final ReorderTileRepository source;
    public final Call result;

    public ResultLiveDataContinuation(androidx.lifecycle.K_2 k_2, ReorderTileRepository reorderTileRepository, Call call, Continuation2 continuation) {
        super(2, continuation);
        this.liveData = k_2;
        this.source = reorderTileRepository;
        this.result = call;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        ReorderTileRepository reorderTileRepository = this.source;
        Call call = this.result;
        // Copies liveData, source and the Call into a new instance bound to the given
        // continuation.
        return new ResultLiveDataContinuation(this.liveData, reorderTileRepository, call, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // invokeSuspend returns Unit2.INSTANCE and never COROUTINE_SUSPENDED, so invoke can return
        // Unit without checking its result.
        ResultLiveDataContinuation resultLiveDataContinuation = (ResultLiveDataContinuation) create(obj, (Continuation2) continuation);
        Unit2 unit = Unit2.INSTANCE;
        resultLiveDataContinuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons tb9 = CoroutineSingletons.COROUTINE_SUSPENDED;
        // obj goes through BaseDecoder.throwIfFailure before the Call is executed.
        BaseDecoder.throwIfFailure(obj);
        ResultWrapper result = BaseRepository.executeCall(this.result);
        this.liveData.i(result);
        return Unit2.INSTANCE;
    }
}
