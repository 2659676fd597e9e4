package app.viewmodels;

import Cb.p_2;

import androidx.lifecycle.K_2;

import app.api2.OrderApi;
import app.ui.common.ApiClient;
import app.ui.util.BaseDecoder;

import eu.galdarex.bgrouplibrary.data.order.MultipleOrderApproveRequest;
import eu.galdarex.bgrouplibrary.repository.BaseRepository;
import eu.galdarex.bgrouplibrary.repository.ResultWrapper;

import ob.w_2;

import tb.d_2;

import coroutines.a_2;

import vb.i;

import java.util.List;

/**
 * This is a two-argument suspend block (scope, continuation) that posts the approval result to
 * $result.
 */
public final class ApproveOrdersCoroutine extends i implements p_2 {
   public final K_2 $result;
   public final CartViewModel this$0;
   public final Object orders;

   public ApproveOrdersCoroutine(K_2 result, CartViewModel viewModel, List orders, d_2 continuation) {
      super(2, continuation);
      this.$result = result;
      this.this$0 = viewModel;
      this.orders = orders;
   }

   @Override
   public final d_2 create(Object value, d_2 continuation) {
      List orderList = (List)this.orders;
      return new ApproveOrdersCoroutine(this.$result, this.this$0, orderList, continuation);
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      // Each invocation runs a new instance, starting from the unit value.
      return ((ApproveOrdersCoroutine)this.create(scope, (d_2)continuation)).invokeSuspend(w_2.a);
   }

   @Override
   public final Object invokeSuspend(Object outcome) {
      // The marker is never returned, so the whole call runs in one step without suspending.
      a_2 suspended = a_2.COROUTINE_SUSPENDED;
      BaseDecoder.throwIfFailure(outcome);
      // Throws NullPointerException if the view model has no repository.
      this.this$0.cartRepository.getClass();
      // The user id comes from the shared controller at run time, not from captured state.
      String userId = ApiClient.client.getUserId((String)null);
      OrderApi api = (OrderApi)BaseRepository.getService(OrderApi.class);
      List orderList = (List)this.orders;
      ResultWrapper response = BaseRepository.executeCall(api.approveMultipleOrders(userId, new MultipleOrderApproveRequest(orderList, false), true));
      // Each finished call hands its ResultWrapper to $result.
      this.$result.i(response);
      return w_2.a;
   }
}
