/*
 * Coroutine body that sends an AppVersionDTO to CmsApi's postNewAppFeatures and posts the same
 * result both to the view model's own LiveData and to the LiveData passed in. create copies the
 * three captured values onto a new continuation; invoke runs that copy's body once with Unit.
 */
package app.viewmodel2;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import androidx.lifecycle.MutableLiveData;

import app.api2.CmsApi;

import eu.galdarex.bgrouplibrary.data.cms.AppVersionDTO;
import eu.galdarex.bgrouplibrary.repository.BaseRepository;
import eu.galdarex.bgrouplibrary.repository.ResultWrapper;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class AppVersionSaver extends SuspendLambda implements Function2<Object, Object, Object> {
  public final SessionViewModel repository;
  public final AppVersionDTO dto;
    public final MutableLiveData liveData;

  public AppVersionSaver(SessionViewModel repository, AppVersionDTO dto, MutableLiveData liveData, Continuation completion) {
    super(2, completion);
    this.repository = repository;
      this.dto = dto;
      this.liveData = liveData;
  }

  @Override
  public final Continuation create(Object value, Continuation completion) {
    return new AppVersionSaver(
            repository, dto, liveData, completion);
  }

  @Override
  public final Object invoke(Object value, Object value1) {
    AppVersionSaver dto = (AppVersionSaver) create(
            (CoroutineScope) value, (Continuation) value1);
    Unit value1a = Unit.INSTANCE;
    // The return value of invokeSuspend is dropped; invoke always returns Unit.
    dto.invokeSuspend(value1a);
    return value1a;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    ResultWrapper resultWrapper;
    kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
    // Rethrows the failure if the resumed value is a failed Result.
    kotlin.ResultKt.throwOnFailure(obj);
    SessionViewModel sessionViewModel = this.repository;
    AppVersionDTO dto = this.dto;
    // Throws NullPointerException when the view model's repository is null, so nothing is sent or
    // posted.
    sessionViewModel.repository.getClass();
    resultWrapper = BaseRepository.executeCall(((CmsApi) BaseRepository.getService(CmsApi.class)).postNewAppFeatures(dto));
    // Both LiveData objects receive the identical ResultWrapper, the view model's first.
    sessionViewModel.getLiveData().postValue(resultWrapper);
    this.liveData.postValue(resultWrapper);
    return Unit.INSTANCE;
  }
}
