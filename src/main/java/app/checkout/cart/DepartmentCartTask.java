/*
 * Coroutine body that asks CartApi.validateCart about the current cart for a given department and
 * posts the raw ResultWrapper to a LiveData. Unlike CartValidationTask, it takes the department as
 * an argument rather than reading the selected one, does not refresh or save the cart first, and
 * leaves the response for observers to interpret. invoke clones the task through create and runs
 * invokeSuspend synchronously without suspending.
 */
package app.checkout.cart;

import kotlinx.coroutines.CoroutineScope;
import app.ui.util.BaseDecoder;
import app.ui.common.ApiClient;
import app.api2.CartApi;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import androidx.lifecycle.MutableLiveData;

import com.calvitro.mobile.lib.commerce.data.user.Department;
import eu.galdarex.bgrouplibrary.repository.BaseRepository;
import eu.galdarex.bgrouplibrary.repository.ResultWrapper;
import eu.galdarex.bgrouplibrary.repository.CartCustomerRepository;

import kotlin.Unit;

public final class DepartmentCartTask extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableLiveData liveData;
    public final SameDayDeliveryViewModel holder;
    public final Department department;

    public DepartmentCartTask(MutableLiveData liveDataHolder, SameDayDeliveryViewModel sameDayDeliveryViewModel, Department department, Continuation continuation) {
        super(2, continuation);
        this.liveData = liveDataHolder;
        this.holder = sameDayDeliveryViewModel;
        this.department = department;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        SameDayDeliveryViewModel sameDayDeliveryViewModel = this.holder;
        Department department = this.department;
        DepartmentCartTask departmentCartTask = new DepartmentCartTask(this.liveData, sameDayDeliveryViewModel, department, continuation);
        return departmentCartTask;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        DepartmentCartTask departmentCartTask = (DepartmentCartTask) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        departmentCartTask.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        BaseDecoder.throwIfFailure(result);
        CartCustomerRepository userRepository = this.holder.repository;
        Department department = this.department;
        String uid = null;
        // A null department is allowed: the uid stays null and validateCart is called with a null
        // third argument rather than the task failing.
        if (department != null) {
            uid = department.getUid();
        }
        // Dereferencing the repository throws NullPointerException if it is null, so no request
        // goes out in that case.
        userRepository.getClass();
        ResultWrapper executeCall = BaseRepository.executeCall(((CartApi) BaseRepository.getService(CartApi.class)).validateCart(ApiClient.client.resolveUserId(null), ApiClient.client.resolveCartId(null), uid));
        MutableLiveData liveDataHolder = this.liveData;
        // The wrapper is posted whether the call succeeded or failed, so observers must check its
        // state themselves.
        liveDataHolder.postValue(executeCall);
        return Unit.INSTANCE;
    }
}
