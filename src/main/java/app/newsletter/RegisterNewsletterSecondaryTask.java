/*
 * Coroutine body that sends a newsletter update built from a person's contact data and chosen
 * interests, then posts the ResultWrapper to a LiveData. The caller captures the LiveData, a
 * NewsletterRepositoryHolder, six strings and an interest list in the constructor. invoke turns a
 * scope and a continuation into a fresh copy through create and runs invokeSuspend once with Unit.
 * The body builds a RegisterNewsletterRequest, sends it through NewsletterApi.updateNewsletter and
 * returns Unit.INSTANCE without suspending. It matches RegisterNewsletterTask except for the API
 * method it calls.
 */
package app.newsletter;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import androidx.lifecycle.MutableLiveData;

import app.api2.NewsletterApi;

import app.ui.util.BaseDecoder;

import eu.galdarex.bgrouplibrary.data.newsletter.requests.RegisterNewsletterRequest;
import eu.galdarex.bgrouplibrary.repository.BaseRepository;
import eu.galdarex.bgrouplibrary.repository.OrderRepository;
import eu.galdarex.bgrouplibrary.repository.ResultWrapper;

import java.util.ArrayList;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class RegisterNewsletterSecondaryTask extends SuspendLambda implements Function2<Object, Object, Object> {
  public final MutableLiveData result;

  public final NewsletterRepositoryHolder repository;

  public final String firstName;

  public final String lastName;

  public final String email;

  public final String phone;

  public final String street;

  public final String postcode;

  /**
   * The list is held by reference and handed to the request as is, so changes the caller makes
   * before the run are sent along.
   */
  public final ArrayList interests;

  public RegisterNewsletterSecondaryTask(MutableLiveData liveData, NewsletterRepositoryHolder viewModel, String string, String string1, String string2, String string3, String string4, String string5, ArrayList arrayList, Continuation continuation) {
    super(2, continuation);
    result = liveData;
    repository = viewModel;
    firstName = string;
    lastName = string1;
    email = string2;
    phone = string3;
    street = string4;
    postcode = string5;
    interests = arrayList;
  }

  /**
   * Copies every captured value into a new instance bound to the given completion; the first
   * argument is ignored.
   */
  @Override
  public final Continuation create(Object value, Continuation completion) {
    MutableLiveData adapter = result;
    NewsletterRepositoryHolder privacyOverlay = repository;
    String firstName = this.firstName;
    String lastName = this.lastName;
    String email = this.email;
    String phone = this.phone;
    String street = this.street;
    String country = this.postcode;
    ArrayList tracker = interests;
    return new RegisterNewsletterSecondaryTask(adapter, privacyOverlay, firstName, lastName, email, phone, street, country, tracker, completion);
  }

  @Override
  public final Object invoke(Object p1, Object p2) {
    // The first argument must be a CoroutineScope and the second a Continuation, or the casts
    // throw ClassCastException.
    RegisterNewsletterSecondaryTask task = (RegisterNewsletterSecondaryTask) create((CoroutineScope) p1, (Continuation) p2);
    Unit unit = Unit.INSTANCE;
    return task.invokeSuspend(unit);
  }

  @Override
  public final Object invokeSuspend(Object value) {
    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    // The resume value goes to BaseDecoder.throwIfFailure before the request is built.
    BaseDecoder.throwIfFailure(value);
    OrderRepository orderRepository = repository.orderRepository;
    ArrayList tracker = interests;
    String firstName = this.firstName;
    String lastName = this.lastName;
    String email = this.email;
    String phone = this.phone;
    String street = this.street;
    String country = this.postcode;
    // Argument order follows the constructor: first name, last name, email, phone, street, the
    // string stored in postcode, interests, then a fixed true for every call.
    RegisterNewsletterRequest request = new RegisterNewsletterRequest(firstName, lastName, email, phone, street, country, tracker, true);
    // getClass() throws NullPointerException if orderRepository is null, after the request object
    // already exists but before anything is sent.
    orderRepository.getClass();
    ResultWrapper result = BaseRepository.executeCall(((NewsletterApi) BaseRepository.getService(NewsletterApi.class)).updateNewsletter(request));
    // postValue lets this run off the main thread; only the last of several quick posts reaches
    // observers.
    this.result.postValue(result);
    return Unit.INSTANCE;
  }
}
