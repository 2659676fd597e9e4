/*
 * Posts an error to the postal code LiveData when the location task fails. postValue is used, so
 * this may run on any thread.
 */
package A

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.location.LocationViewModel
import com.google.android.gms.tasks.OnFailureListener
import eu.galdarex.bgrouplibrary.repository.ResultWrapper
import eu.galdarex.bgrouplibrary.tools.LocalizationManager

/**
 * Reports a failed last-location lookup as an error result (code 111) of the postal code lookup.
 */
class TaskFailureListener(
    private val kind: Int,
    private val postalCodeData: LiveData<ResultWrapper<*>?>,
    private val viewModel: LocationViewModel,
) : OnFailureListener {

    override fun onFailure(exception: Exception) {
        // The exception's localized message is preferred. When it is null, the localized common
        // error text is used instead.
        val message = exception.localizedMessage ?: LocalizationManager.localize("common_error").toString()
        (postalCodeData as MutableLiveData<ResultWrapper<*>?>).postValue(LocationViewModel.createRequest(message))
    }
}
