/*
 * Coroutine body that fetches the newsletter recipient through NewsletterApi and posts the
 * resulting ResultWrapper to a LiveData. The caller supplies the LiveData and a
 * NewsletterRepositoryHolder. invoke casts its arguments to a scope and a continuation, builds a
 * fresh copy through create and runs invokeSuspend once with Unit. The body never suspends and
 * returns Unit.INSTANCE directly after posting.
 */
package app.newsletter;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import androidx.lifecycle.MutableLiveData;

import app.api2.NewsletterApi;

import app.ui.util.BaseDecoder;

import eu.galdarex.bgrouplibrary.repository.BaseRepository;
import eu.galdarex.bgrouplibrary.repository.OrderRepository;
import eu.galdarex.bgrouplibrary.repository.ResultWrapper;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class LoadSecondaryAccountTask extends SuspendLambda implements Function2<Object, Object, Object> {
  public final MutableLiveData result;

  public final NewsletterRepositoryHolder repository;

  public LoadSecondaryAccountTask(MutableLiveData liveData, NewsletterRepositoryHolder viewModel, Continuation continuation) {
    super(2, continuation);
    result = liveData;
    repository = viewModel;
  }

  @Override
  public final Continuation create(Object value, Continuation completion) {
    return new LoadSecondaryAccountTask(result, repository, completion);
  }

  @Override
  public final Object invoke(Object p1, Object p2) {
    // Each invocation gets its own instance, so one task object can be launched more than once
    // without sharing a continuation.
    LoadSecondaryAccountTask task = (LoadSecondaryAccountTask) create((CoroutineScope) p1, (Continuation) p2);
    Unit unit = Unit.INSTANCE;
    return task.invokeSuspend(unit);
  }

  @Override
  public final Object invokeSuspend(Object value) {
    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    // The resume value goes to BaseDecoder.throwIfFailure before the request is made.
    BaseDecoder.throwIfFailure(value);
    OrderRepository orderRepository = repository.orderRepository;
    // getClass() throws NullPointerException if the holder's orderRepository is null, before the
    // service is fetched.
    orderRepository.getClass();
    ResultWrapper result = BaseRepository.executeCall(((NewsletterApi) BaseRepository.getService(NewsletterApi.class)).getNewsletterRecipient());
    // postValue works from a background thread; if values are posted faster than the main thread
    // handles them, only the latest reaches observers.
    this.result.postValue(result);
    return Unit.INSTANCE;
  }
}
