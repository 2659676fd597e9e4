/*
 * Base view model for order screens. It keeps an order code set by init and sends order work to an
 * OrderRepository2 and a DepartmentRepository, both taken from the application.
 * swapCartToNewDepartment chains LiveData steps: select the department, clear the given entries
 * through a DefaultCartEntryController, then add them again through pureAddToCart. Each step is
 * observed with the caller's LifecycleOwner and starts only after the one before it succeeds.
 * Outcomes are built by buildResult and posted to one MutableLiveData, which is returned to the
 * caller at once.
 */
package eu.galdarex.bgrouplibrary.viewmodels.order

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import com.calvitro.mobile.lib.commerce.data.order.Cart
import com.calvitro.mobile.lib.commerce.data.order.CartModificationList
import com.calvitro.mobile.lib.commerce.data.order.OrderEntry
import com.calvitro.mobile.lib.commerce.data.user.Department
import com.calvitro.mobile.lib.commerce.data.user.User

import eu.galdarex.bgrouplibrary.extensions.bgroup.removeCostCenterInfoOnOrderEntries
import eu.galdarex.bgrouplibrary.repository.DepartmentRepository
import eu.galdarex.bgrouplibrary.repository.OrderRepository2
import eu.galdarex.bgrouplibrary.repository.Repository
import eu.galdarex.bgrouplibrary.tools.DefaultCartEntryController

open class OrderViewModel(application: Application) : AndroidViewModel(application) {

    val orderRepository: OrderRepository2 = OrderRepository2.getInstance(application)
    protected val departmentRepository: DepartmentRepository = DepartmentRepository.getInstance(application)

    /**
     * Set only by init. Calling replace, or a subclass method that reads this field, before init
     * throws UninitializedPropertyAccessException.
     */
    lateinit var orderCode: String

    fun init(orderCode: String) {
        this.orderCode = orderCode
    }

    fun replace(entryId: String, material: String): LiveData<Repository.Result<Cart>> = orderRepository.replace(orderCode, entryId, material)

    /**
     * Selects [toStore] as the user's department. Unless [justChangeDepartment] is set, the given
     * cart entries are then cleared and added again without their cost center info.
     */
    @JvmOverloads
    fun swapCartToNewDepartment(lifecycleOwner: LifecycleOwner?,
                                toStore: Department?,
                                cartEntries: List<OrderEntry>?,
                                user: User?,
                                justChangeDepartment: Boolean = false): LiveData<Repository.Result<Void>> {


        // Returned right away and filled later through postValue, which works from any thread.
        val liveData = MutableLiveData<Repository.Result<Void>>()


        // A null owner, department or user, or an anonymous user, skips every repository call and
        // yields an error result.
        if (lifecycleOwner != null && toStore != null && user != null && !user.isAnonymous) {
            // Bound to lifecycleOwner, so the callback runs only while the owner is active and is
            // removed when the owner is destroyed.
            departmentRepository.selectDepartment(getApplication(), toStore).observe(lifecycleOwner, Observer<Any?> { result ->
                val selectResult = result as eu.galdarex.bgrouplibrary.repository.ResultWrapper<*>

                val selectSuccess = selectResult.state?.success == true
                if (selectSuccess) {

                    if (justChangeDepartment) {

                        // selectSuccess is true in this branch, so the negation is false and a
                        // success result is posted without touching the cart.
                        liveData.postValue(buildResult(!(selectResult.state?.success == true)))

                    } else {

                        if (cartEntries.isNullOrEmpty()) {
                            liveData.postValue(buildResult(false))
                        } else {
                            val cartEntryController = DefaultCartEntryController(getApplication(), null)

                            // The entries are added again only if the clear reports success. A
                            // null or failed clear result yields an error.
                            cartEntryController.onClear(cartEntries).observe(lifecycleOwner, Observer {
                                if (it != null && it.isSuccess) {

                                    cartEntries.removeCostCenterInfoOnOrderEntries()
                                    // cartEntries is known to be non-empty here, so a LiveData
                                    // comes back. toStore.uid is passed as the department for the
                                    // added entries.
                                    val observableResult = addToCartWithoutCostCenterInfo(cartEntries, user, toStore.uid)

                                    if (observableResult != null) {
                                        observableResult.observe(lifecycleOwner, Observer { removeSourceResult ->
                                            liveData.postValue(buildResult(!removeSourceResult.status.isSuccess))
                                        })
                                    }

                                } else {
                                    liveData.postValue(buildResult(true))
                                }
                            })
                        }
                    }
                } else {
                    liveData.postValue(buildResult(true))
                }
            })
        } else {
            liveData.postValue(buildResult(true))
        }

        return liveData
    }

    private fun addToCartWithoutCostCenterInfo(entries: List<OrderEntry>?, user: User?, departmentUid: String?): LiveData<Repository.Result<CartModificationList>>? {
        if (!entries.isNullOrEmpty()) {
            return orderRepository.pureAddToCart(entries, user, departmentUid, true)
        }
        return null
    }

    private fun buildResult(isError: Boolean?): Repository.Result<Void> {
        // A null flag counts as an error. buildResult(null) and buildResult(true) both give an
        // error status with code 1 and no data, while buildResult(false) gives a success status.
        return if (isError == null || isError) {
            Repository.Result(
                    Repository.Status.createError(
                            Repository.Error(1, "wrong")),
                    null)
        } else {
            Repository.Result(
                    Repository.Status.createSuccess(true),
                    null)
        }
    }
}
