/*
 * Coroutine body that requests gifts through CartApi and posts the wrapped response to a LiveData.
 * The request carries the current user, the stored unit key and a unit uid taken from the client's
 * department or the user's unit. create copies the captured LiveData, view model, user and key
 * into a new instance on the given continuation. invoke runs that instance's invokeSuspend with
 * Unit.
 */
package app.viewmodels;

import eu.galdarex.bgrouplibrary.viewmodels.order.cart.CartViewModel;
import kotlin.jvm.functions.Function2;

import androidx.lifecycle.MutableLiveData;

import app.api2.CartApi;
import eu.galdarex.bgrouplibrary.viewmodels.order.cart.CartViewModel;
import app.api3.CartUserController;
import app.ui.common.ApiClient;
import app.ui.util.BaseDecoder;

import com.calvitro.mobile.lib.commerce.data.user.Department;
// the user's Unit is named in full below; kotlin.Unit is imported
import com.calvitro.mobile.lib.commerce.data.user.User;
import eu.galdarex.bgrouplibrary.repository.BaseRepository;
import eu.galdarex.bgrouplibrary.repository.ResultWrapper;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class DepartmentLoadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   public final MutableLiveData $result;
   public final CartViewModel this$0;
   public final User user;
   public final String unitKey;

   public DepartmentLoadCoroutine(MutableLiveData result, CartViewModel viewModel, User user, String unitKey, Continuation continuation) {
      super(2, continuation);
      this.$result = result;
      this.this$0 = viewModel;
      this.user = user;
      this.unitKey = unitKey;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      User userValue = this.user;
      String unitKeyValue = this.unitKey;
      return new DepartmentLoadCoroutine(this.$result, this.this$0, userValue, unitKeyValue, continuation);
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      return ((DepartmentLoadCoroutine)this.create(scope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object outcome) {
      // The suspended marker is never returned; the body completes in one call.
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      BaseDecoder.throwIfFailure(outcome);
      CartViewModel viewModel = this.this$0;
      User currentUser = this.user;
      // getClass makes a null cartRepository throw before the service is fetched.
      viewModel.cartRepository.getClass();
      CartApi api = (CartApi)BaseRepository.getService(CartApi.class);
      CartUserController controller = ApiClient.client;
      String unitUid = null;
      String userId = controller.resolveUserId((String)null);
      Department department = ApiClient.client.department;
      // The department's uid wins; otherwise fall back to the user's unit.
      String departmentUid;
      // A department that is present but has a null uid also falls back; if the user has no unit
      // either, unitUid stays null and is sent as null.
      if(department != null && (departmentUid = department.getUid()) != null) {
         unitUid = departmentUid;
      } else {
         // The user is dereferenced only on this fallback path, so a null user throws only when
         // the department gives no uid.
         com.calvitro.mobile.lib.commerce.data.user.Unit unit = currentUser.getUnit();
         if(unit != null) {
            unitUid = unit.getUid();
         }
      }

      // unitKey goes as the second argument, the chosen uid as the third.
      ResultWrapper response = BaseRepository.executeCall(api.getGifts(userId, this.unitKey, unitUid));
      this.$result.postValue(response);
      return Unit.INSTANCE;
   }
}
