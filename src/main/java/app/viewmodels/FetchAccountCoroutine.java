/*
 * Coroutine body that calls OrderApi.setOrderDeliveryAddress and posts the wrapped response to a
 * LiveData. create copies the captured LiveData, view model, userId and token into a new instance
 * on the given continuation, and invoke runs it with Unit.
 */
package app.viewmodels;

import eu.galdarex.bgrouplibrary.viewmodels.order.cart.CartViewModel;
import kotlin.jvm.functions.Function2;

import androidx.lifecycle.MutableLiveData;

import app.api2.OrderApi;
import app.ui.util.BaseDecoder;

import eu.galdarex.bgrouplibrary.repository.BaseRepository;
import eu.galdarex.bgrouplibrary.repository.ResultWrapper;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class FetchAccountCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   public final MutableLiveData $result;
   public final CartViewModel this$0;
   public final String userId;
   public final String token;

   public FetchAccountCoroutine(MutableLiveData result, CartViewModel viewModel, String userId, String token, Continuation continuation) {
      super(2, continuation);
      this.$result = result;
      this.this$0 = viewModel;
      this.userId = userId;
      this.token = token;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      String userIdValue = this.userId;
      String tokenValue = this.token;
      return new FetchAccountCoroutine(this.$result, this.this$0, userIdValue, tokenValue, continuation);
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      return ((FetchAccountCoroutine)this.create(scope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object outcome) {
      // The suspended marker is never returned, so no suspension happens here.
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      BaseDecoder.throwIfFailure(outcome);
      // getClass makes a null cartRepository throw before any call.
      this.this$0.cartRepository.getClass();
      OrderApi api = (OrderApi)BaseRepository.getService(OrderApi.class);
      String userIdValue = this.userId;
      String tokenValue = this.token;
      // The first argument is the id that resolveUserId returns for null; the stored userId is
      // only the second argument, with token third.
      ResultWrapper response = BaseRepository.executeCall(api.setOrderDeliveryAddress(app.ui.common.ApiClient.client.resolveUserId(null), userIdValue, tokenValue));
      // postValue lets the response be delivered from a background thread.
      this.$result.postValue(response);
      return Unit.INSTANCE;
   }
}
