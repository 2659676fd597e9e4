/*
 * Produces a service on each call, chosen by numeric id: 0 gives the DepartmentRepository
 * instance, 1 gives a new AccountService, and any other id gives the shared API client. The
 * companion holds one ready supplier for each id.
 */
package eu.galdarex.bgrouplibrary.repository

import app.ui.common.ApiClient
import app.api2.AccountService

class ServiceSupplier(id: Int) : Function0<Any> {
    val factoryId = id

    override fun invoke(): Any {
        return when(factoryId) {
            0 -> DepartmentRepository.getInstance(ApiClient.instance)
            1 -> AccountService()
            else -> ApiClient.client
        }
    }

    companion object {
        @JvmField
        val configSupplier = ServiceSupplier(0)
        @JvmField
        val sessionSupplier = ServiceSupplier(1)
        @JvmField
        val occServiceSupplier = ServiceSupplier(2)
    }
}
