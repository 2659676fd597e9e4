/*
 * Loads customer services and the sales rep for the self-service portal on the IO dispatcher and
 * returns each one as a new LiveData. Results are sent with postValue because the work runs off
 * the main thread. The coroutines belong to viewModelScope, so they are cancelled when the
 * ViewModel is cleared.
 */
package eu.galdarex.bgrouplibrary.viewmodels.ssp

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.api2.SalesRepApi
import eu.galdarex.bgrouplibrary.data.ssp.CustomerServiceData
import eu.galdarex.bgrouplibrary.data.ssp.SalesRepData
import eu.galdarex.bgrouplibrary.repository.BaseRepository
import eu.galdarex.bgrouplibrary.repository.ResultWrapper
import eu.galdarex.bgrouplibrary.repository.Repository
import eu.galdarex.bgrouplibrary.repository.SelfServicePortalRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SspViewModel(application: Application) : AndroidViewModel(application) {
    internal val selfServicePortalRepository: SelfServicePortalRepository = SelfServicePortalRepository.getInstance(application)

    fun loadCustomerServices(): LiveData<Repository.Result<CustomerServiceData>> {
        val data = MutableLiveData<Repository.Result<CustomerServiceData>>()

        viewModelScope.launch(Dispatchers.IO) {
            // The repository's result is posted unchanged, so observers get its status and data as
            // they are.
            data.postValue(
                selfServicePortalRepository.loadCustomerServices()
            )
        }

        return data
    }

    /** Loads the customer's sales rep (a fresh LiveData per call). */
    fun castSalesRep(): LiveData<ResultWrapper<SalesRepData?>> {
        val data = MutableLiveData<ResultWrapper<SalesRepData?>>()
        viewModelScope.launch(Dispatchers.IO) {
            // Unlike the customer-services load, this call does not use the portal repository
            // field. It builds the API service and runs the call directly through BaseRepository.
            val result = BaseRepository.executeCall(BaseRepository.getService(SalesRepApi::class.java).getSalesRepData())
            // Wraps the call's state and data in a ResultWrapper. Null data passes through the
            // nullable cast as null.
            data.postValue(ResultWrapper(result.state, result.data as SalesRepData?))
        }
        return data
    }
}
