/*
 * Loads customer service data for the current user through the inherited repository helpers. The
 * companion SingletonHolder is built from the private constructor and takes a Context.
 */
package eu.galdarex.bgrouplibrary.repository

import android.content.Context

import eu.galdarex.bgrouplibrary.data.ssp.CustomerServiceData
import eu.galdarex.bgrouplibrary.network.retrofit.RetrofitService
import app.ui.common.ApiClient
import eu.galdarex.bgrouplibrary.utils.SingletonHolder

class SelfServicePortalRepository private constructor(val context: Context) : Repository(context) {
    companion object : SingletonHolder<SelfServicePortalRepository, Context>(::SelfServicePortalRepository)

    /**
     * Creates the SelfServicePortal service and requests services for the id that resolveUserId
     * returns for a null argument. execute wraps the call into a Repository.Result.
     */
    fun loadCustomerServices(): Repository.Result<CustomerServiceData> {
        return execute(
            create(RetrofitService.SelfServicePortal::class.java)
                .getCustomerServices(ApiClient.client.resolveUserId(null))
        )
    }
}
