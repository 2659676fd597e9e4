/*
 * Loads cart data through the Retrofit CartApi and returns the outcome directly as a ResultWrapper
 * from BaseRepository.executeCall. fetchCustomerList asks for the initialized cart of the current
 * user and cart id, scoped to the selected department. loadCustomer reads the cart summary, using
 * a client built for the household when a positive household id is given.
 */
package eu.galdarex.bgrouplibrary.repository

import android.content.Context
import app.ui.common.ApiClient
import com.calvitro.mobile.lib.commerce.data.user.Department
import app.api2.CartApi
import eu.galdarex.bgrouplibrary.network.retrofit.RetrofitConfiguration

/**
 * Repository for user-related functionality.
 *
 */
class CartCustomerRepository(
        context: Context
) : BaseRepository(context) {

    /**
     * Calling configSupplier runs factory 0, which returns the DepartmentRepository. That is why
     * the cast in fetchCustomerList holds.
     */
    val departmentProvider by lazy { ServiceSupplier.configSupplier() }

    fun fetchCustomerList(isOrderApproval: Boolean): ResultWrapper<*> {
        val service = BaseRepository.getService(CartApi::class.java) as CartApi

        val userId = ApiClient.client.resolveUserId(null)
        val sessionId = ApiClient.client.resolveCartId(null)

        val input = departmentProvider as DepartmentRepository
        // With no department selected this is null, and a null uid is sent.
        val department = input.selectedDepartment.value as Department?

        service.retrieveInitializedCart(
                userId,
                sessionId,
                isOrderApproval,
                department?.uid,
                false
        ).let { return BaseRepository.executeCall(it) }
    }

    companion object {
        @JvmField
        val FACTORY = LambdaDataSource(CartCustomerRepositoryConstructorRef)

        @JvmStatic
        fun loadCustomer(householdId: Long?): ResultWrapper<*> {
            // A household id that is null or 0 or less uses the default service. For example, 0L
            // takes the default, while 42L builds a client with a timeout for household 42.
            val api = if (householdId != null && householdId > 0L) {
                RetrofitConfiguration.getWithTimeout(
                        ApiClient.instance,
                        householdId
                ).create(CartApi::class.java) as CartApi
            } else {
                BaseRepository.getService(CartApi::class.java) as CartApi
            }

            // User and cart ids come from the OCC helper even when a household API is used.
            return BaseRepository.executeCall(
                    api.getSummarySynced(
                            ApiClient.client.resolveUserId(null),
                            ApiClient.client.resolveCartId(null)
                    )
            )
        }
    }
}
