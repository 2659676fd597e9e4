/*
 * Coroutine body that fetches the shopping banners through CmsApi and posts the wrapped result to
 * the given LiveData. create binds a copy of the captured LiveData and view model to a new
 * continuation, invoke builds that copy and runs its body straight through, and invokeSuspend
 * makes the call.
 */
package app.viewmodel2;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import androidx.lifecycle.MutableLiveData;

import app.api2.CmsApi;

import eu.galdarex.bgrouplibrary.repository.BaseRepository;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class AppInfoLoader extends SuspendLambda implements Function2<Object, Object, Object> {
  public final MutableLiveData liveData;
  public final SessionViewModel repository;

  public AppInfoLoader(MutableLiveData dto, SessionViewModel viewModel, Continuation continuation) {
    super(2, continuation);
    this.liveData = dto;
    this.repository = viewModel;
  }

  public final Continuation create(Object obj, Continuation continuation) {
    return new AppInfoLoader(this.liveData, this.repository, continuation);
  }

  public final Object invoke(Object obj, Object obj2) {
    Continuation continuation = (Continuation) obj2;
    AppInfoLoader dto = (AppInfoLoader) create((CoroutineScope) obj, continuation);
    Unit unit = Unit.INSTANCE;
    // Whatever invokeSuspend returns is discarded; invoke returns Unit.
    dto.invokeSuspend(unit);
    return unit;
  }

  public final Object invokeSuspend(Object obj) {
    Object resultWrapper;
    kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
    kotlin.ResultKt.throwOnFailure(obj);
    // Throws NullPointerException if the view model's repository is null, before any request is
    // made.
    this.repository.repository.getClass();
    resultWrapper = BaseRepository.executeCall(
            ((CmsApi) BaseRepository.getService(CmsApi.class)).getShoppingBanners());
    // postValue may be called off the main thread; observers receive the value later on the main
    // thread.
    this.liveData.postValue(resultWrapper);
    return Unit.INSTANCE;
  }
}
