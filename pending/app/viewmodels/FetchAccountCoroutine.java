package app.viewmodels;

import Cb.p_2;

import androidx.lifecycle.K_2;

import app.api2.OrderApi;
import app.ui.util.BaseDecoder;

import eu.galdarex.bgrouplibrary.repository.BaseRepository;
import eu.galdarex.bgrouplibrary.repository.ResultWrapper;

import ob.w_2;

import tb.d_2;

import coroutines.a_2;

import vb.i;

/**
 * This is a two-argument suspend block that sends userId and token to setOrderDeliveryAddress and
 * posts the response.
 */
public final class FetchAccountCoroutine extends i implements p_2 {
   public final K_2 $result;
   public final CartViewModel this$0;
   public final String userId;
   public final String token;

   public FetchAccountCoroutine(K_2 result, CartViewModel viewModel, String userId, String token, d_2 continuation) {
      super(2, continuation);
      this.$result = result;
      this.this$0 = viewModel;
      this.userId = userId;
      this.token = token;
   }

   @Override
   public final d_2 create(Object value, d_2 continuation) {
      String userIdValue = this.userId;
      String tokenValue = this.token;
      return new FetchAccountCoroutine(this.$result, this.this$0, userIdValue, tokenValue, continuation);
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      return ((FetchAccountCoroutine)this.create(scope, (d_2)continuation)).invokeSuspend(w_2.a);
   }

   @Override
   public final Object invokeSuspend(Object outcome) {
      // The marker is never returned, so the call completes in a single step.
      a_2 suspended = a_2.COROUTINE_SUSPENDED;
      BaseDecoder.throwIfFailure(outcome);
      // Throws NullPointerException if the view model has no repository.
      this.this$0.cartRepository.getClass();
      OrderApi api = (OrderApi)BaseRepository.getService(OrderApi.class);
      String userIdValue = this.userId;
      String tokenValue = this.token;
      // The argument order is userId, then token.
      ResultWrapper response = BaseRepository.executeCall(api.setOrderDeliveryAddress(userIdValue, tokenValue));
      this.$result.i(response);
      return w_2.a;
   }
}
