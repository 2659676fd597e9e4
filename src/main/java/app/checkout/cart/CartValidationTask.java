/*
 * Coroutine body that refreshes the cart, validates it against the server for the selected
 * department, and reduces the outcome to a ValidationResult posted on a LiveData. First
 * fetchCustomerList(false) runs and, on success, its data is stored as a Cart through CartManager.
 * Then CartApi.validateCart is called through BaseRepository.executeCall, using user and cart ids
 * from ApiClient and the uid of the department currently selected in DepartmentRepository. As with
 * the other tasks here, invoke clones the task through create and runs invokeSuspend
 * synchronously, with no suspension point.
 */
package app.checkout.cart;

import kotlinx.coroutines.CoroutineScope;
import app.ui.util.BaseDecoder;
import app.ui.common.ApiClient;
import app.api2.CartApi;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import eu.galdarex.bgrouplibrary.data.cart.CartManager;
import com.calvitro.mobile.lib.commerce.data.order.Cart;
import com.calvitro.mobile.lib.commerce.data.order.CartModification;
import com.calvitro.mobile.lib.commerce.data.order.CartModificationList;
import com.calvitro.mobile.lib.commerce.data.user.Department;
import eu.galdarex.bgrouplibrary.fragments.checkout.cart.CartFragment;
import eu.galdarex.bgrouplibrary.repository.BaseRepository;
import eu.galdarex.bgrouplibrary.repository.DepartmentRepository;
import eu.galdarex.bgrouplibrary.repository.ResultStatus;
import eu.galdarex.bgrouplibrary.repository.ResultWrapper;
import eu.galdarex.bgrouplibrary.repository.CartCustomerRepository;

import java.util.List;

import kotlin.Unit;

public final class CartValidationTask extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final SelectedAddressViewModel viewModel;
    public final MutableLiveData result;
    public final boolean reload;

    public CartValidationTask(SelectedAddressViewModel selectedAddressViewModel, MutableLiveData liveDataHolder, Continuation continuation, boolean reload) {
        super(2, continuation);
        this.viewModel = selectedAddressViewModel;
        this.result = liveDataHolder;
        this.reload = reload;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        MutableLiveData liveDataHolder = this.result;
        CartValidationTask cartValidationTask = new CartValidationTask(this.viewModel, liveDataHolder, continuation, this.reload);
        return cartValidationTask;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        CartValidationTask cartValidationTask = (CartValidationTask) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        cartValidationTask.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        BaseDecoder.throwIfFailure(value);
        CartCustomerRepository userRepository = this.viewModel.repository;
        // Becomes true only when validation succeeds and returns at least one modification; it
        // alone picks between the error result and the valid result.
        boolean hasModifications = false;
        // Store the refreshed cart before validating it
        ResultWrapper fetchCustomerList = userRepository.fetchCustomerList(false);
        ResultStatus resultStatus = fetchCustomerList.state;
        // The state is null-checked before it is read, and a fetch that is not successful leaves
        // the stored cart untouched while validation still goes ahead.
        if (resultStatus != null) {
            if (resultStatus.success) {
                CartManager cartManager = new CartManager();
                Cart cart = (Cart) fetchCustomerList.data;
                cartManager.save(cart);
            }
        }
        MutableLiveData liveDataHolder = this.result;
        // The department is read from the shared DepartmentRepository instance at call time; with
        // none selected, the uid stays null and is sent to validateCart as null.
        DepartmentRepository companion = DepartmentRepository.getInstance(ApiClient.instance);
        Department department = (Department) companion.selectedDepartment.getValue();
        String uid = null;
        if (department != null) {
            uid = department.getUid();
        }
        userRepository.getClass();
        // executeCall wraps the call's outcome in a ResultWrapper, and its state's success flag
        // alone decides which of the three results below is posted.
        ResultWrapper executeCall = BaseRepository.executeCall(((CartApi) BaseRepository.getService(CartApi.class)).validateCart(ApiClient.client.resolveUserId(null), ApiClient.client.resolveCartId(null), uid));
        if (executeCall.state.success) {
            CartModificationList cartModificationList = (CartModificationList) executeCall.data;
            if (cartModificationList != null) {
                List<CartModification> cartModifications = cartModificationList.getCartModifications();
                // A null list, null modifications or an empty list all count as no modifications,
                // so a successful call whose data is null still posts ValidationResult("", true).
                if (cartModifications != null && !cartModifications.isEmpty()) {
                    hasModifications = true;
                }
            }
            if (hasModifications) {
                // For example, a response listing two cart modifications sets hasModifications, so
                // the text from CartFragment.getValidationErrorAsString is posted with valid
                // false.
                liveDataHolder.postValue(new ValidationResult(CartFragment.getValidationErrorAsString(cartModificationList), false));
            } else {
                liveDataHolder.postValue(new ValidationResult("", true));
            }
        } else {
            // A failed call posts a null message with valid false, whereas the valid case uses an
            // empty string rather than null.
            liveDataHolder.postValue(new ValidationResult(null, false));
        }
        return Unit.INSTANCE;
    }
}
