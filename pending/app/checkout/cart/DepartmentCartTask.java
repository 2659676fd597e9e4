package app.checkout.cart;

import Nb.u_2;
import app.ui.util.BaseDecoder;
import app.ui.common.ApiClient;
import app.api2.CartApi;
import coroutines.core.Continuation2;
import functions.SuspendFunction2;

import androidx.lifecycle.K_2;

import com.calvitro.mobile.lib.commerce.data.order.Department;
import eu.galdarex.bgrouplibrary.repository.BaseRepository;
import eu.galdarex.bgrouplibrary.repository.ResultWrapper;
import eu.galdarex.bgrouplibrary.repository.CartCustomerRepository;

import ob.w_2;

/**
 * Validates the cart for a given department and passes the raw validateCart result to liveData.
 * CartValidationTask, by contrast, maps that result to a ValidationResult.
 */
public final class DepartmentCartTask extends vb.i implements SuspendFunction2 {
    public final K_2 liveData;
    public final SameDayDeliveryViewModel holder;
    public final Department department;

    public DepartmentCartTask(K_2 liveDataHolder, SameDayDeliveryViewModel sameDayDeliveryViewModel, Department department, Continuation2 continuation) {
        super(2, continuation);
        this.liveData = liveDataHolder;
        this.holder = sameDayDeliveryViewModel;
        this.department = department;
    }

    @Override
    public final Continuation2 create(Object value, Continuation2 continuation) {
        SameDayDeliveryViewModel sameDayDeliveryViewModel = this.holder;
        Department department = this.department;
        DepartmentCartTask departmentCartTask = new DepartmentCartTask(this.liveData, sameDayDeliveryViewModel, department, continuation);
        return departmentCartTask;
    }

    @Override // functions.SuspendFunction2
    public final Object invoke(Object scope, Object completion) {
        DepartmentCartTask departmentCartTask = (DepartmentCartTask) create((u_2) scope, (Continuation2) completion);
        w_2 unit = w_2.a;
        departmentCartTask.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ub.a_2 coroutineSingletons = ub.a_2.COROUTINE_SUSPENDED;
        BaseDecoder.throwIfFailure(result);
        CartCustomerRepository userRepository = this.holder.repository;
        // The department comes from the constructor, not from DepartmentRepository's selected
        // department.
        Department department = this.department;
        String uid = null;
        // A null department sends a null uid to validateCart instead of failing.
        if (department != null) {
            uid = department.getUid();
        }
        userRepository.getClass();
        ResultWrapper executeCall = BaseRepository.executeCall(((CartApi) BaseRepository.getService(CartApi.class)).validateCart(ApiClient.client.getSessionId(null), ApiClient.client.getAuthToken(null), uid));
        K_2 liveDataHolder = this.liveData;
        // There is no success check and no local save. Observers receive failures unchanged and
        // must read state themselves.
        liveDataHolder.i(executeCall);
        return w_2.a;
    }
}
