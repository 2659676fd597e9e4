/*
 * Handles the outcome of a last-location task. A failed task or a missing location posts an error
 * right away. Otherwise the location is stored on the view model, and a new thread asks the
 * Geocoder for one address. That thread posts either the postal code or an error. Every outcome
 * reaches the postal code LiveData through postValue, so it is delivered to observers on the main
 * thread.
 */
package C

import android.content.Context
import android.location.Geocoder
import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.location.LocationViewModel
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import eu.galdarex.bgrouplibrary.repository.ResultStatus
import eu.galdarex.bgrouplibrary.repository.ResultWrapper
import eu.galdarex.bgrouplibrary.tools.LocalizationManager
import java.util.Locale
import kotlin.concurrent.thread

/**
 * Resolves the postal code of the last known location: the location is kept in the view model,
 * then geocoded off the listener's thread. No location, no address or no postal code gives the
 * common error.
 */
class TaskCompleteListener(
    private val context: Context,
    private val viewModel: LocationViewModel,
    private val postalCodeData: LiveData<ResultWrapper<*>?>,
    private val kind: Int,
) : OnCompleteListener<Location> {

    override fun onComplete(task: Task<Location>) {
        val data = postalCodeData as MutableLiveData<ResultWrapper<*>?>
        // A failed task is treated like a successful one with no location, so both reach the error
        // branch below.
        val location = if (task.isSuccessful) task.result else null
        if (location == null) {
            data.postValue(LocationViewModel.createRequest(LocalizationManager.localize("common_error").toString()))
            return
        }
        // The location is stored before geocoding, so the view model keeps it even when no postal
        // code is found.
        viewModel.location = location
        // getFromLocation is a synchronous lookup, so it runs off the listener's thread.
        thread(start = true) {
            val postalCode = try {
                // At most one address is requested. A null list, an empty list or a null postal
                // code all give null.
                Geocoder(context, Locale.getDefault()).getFromLocation(location.latitude, location.longitude, 1)?.firstOrNull()?.postalCode
            } catch (e: Exception) {
                // Any Geocoder failure is turned into null, so it ends as the common error too.
                null
            }
            // An empty postal code counts as missing.
            if (postalCode.isNullOrEmpty()) {
                data.postValue(LocationViewModel.createRequest(LocalizationManager.localize("common_error").toString()))
            } else {
                data.postValue(ResultWrapper(ResultStatus.ofSuccess(false), postalCode))
            }
        }
    }
}
