/*
 * Coroutine body that sends a batch approval of the given orders through OrderApi and posts the
 * wrapped response to a LiveData. create copies the captured LiveData, view model and orders into
 * a fresh instance bound to the new continuation. invoke builds that instance and runs
 * invokeSuspend with Unit.
 */
package app.viewmodels;

import eu.galdarex.bgrouplibrary.viewmodels.order.cart.CartViewModel;
import kotlin.jvm.functions.Function2;

import androidx.lifecycle.MutableLiveData;

import app.api2.OrderApi;
import app.ui.common.ApiClient;
import app.ui.util.BaseDecoder;

import eu.galdarex.bgrouplibrary.data.order.MultipleOrderApproveRequest;
import eu.galdarex.bgrouplibrary.repository.BaseRepository;
import eu.galdarex.bgrouplibrary.repository.ResultWrapper;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import java.util.List;

public final class ApproveOrdersCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   public final MutableLiveData $result;
   public final CartViewModel this$0;
   public final Object orders;

   public ApproveOrdersCoroutine(MutableLiveData result, CartViewModel viewModel, List orders, Continuation continuation) {
      super(2, continuation);
      this.$result = result;
      this.this$0 = viewModel;
      this.orders = orders;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      List orderList = (List)this.orders;
      return new ApproveOrdersCoroutine(this.$result, this.this$0, orderList, continuation);
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      return ((ApproveOrdersCoroutine)this.create(scope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object outcome) {
      // The suspended marker is never returned, so the body runs start to finish in one call with
      // no suspension point.
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      BaseDecoder.throwIfFailure(outcome);
      // getClass on cartRepository makes a null repository throw before any request is built.
      this.this$0.cartRepository.getClass();
      String userId = ApiClient.client.resolveUserId((String)null);
      OrderApi api = (OrderApi)BaseRepository.getService(OrderApi.class);
      List orderList = (List)this.orders;
      // The request wraps the orders with false, the call passes true last, and the user id comes
      // from resolveUserId(null).
      ResultWrapper response = BaseRepository.executeCall(api.approveMultipleOrders(userId, new MultipleOrderApproveRequest(orderList, false), true));
      // postValue hands the result over without needing the main thread.
      this.$result.postValue(response);
      return Unit.INSTANCE;
   }
}
