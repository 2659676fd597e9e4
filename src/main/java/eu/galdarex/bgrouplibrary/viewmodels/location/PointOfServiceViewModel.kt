/*
 * Finds the device's last known location with the fused location client and reverse-geocodes it on
 * a background thread into a postal code. The postal code or an error is reported through the
 * returned LiveData. The location is kept for location(), which stays null until that lookup
 * succeeds. Point-of-service data is fetched separately by delegating to UserRepository.
 */
package eu.galdarex.bgrouplibrary.viewmodels.location

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.location.Geocoder
import android.location.Location
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.location.FusedLocationProviderClient
import com.calvitro.mobile.lib.commerce.data.store.PointOfServiceList
import eu.galdarex.bgrouplibrary.extensions.kotlin.isNullOrEmpty
import eu.galdarex.bgrouplibrary.repository.Repository
import eu.galdarex.bgrouplibrary.repository.UserRepository
import eu.galdarex.bgrouplibrary.tools.LocalizationManager
import java.util.Locale
import kotlin.concurrent.thread

class PointOfServiceViewModel(application: Application) : AndroidViewModel(application) {


    private var userLocation: Location? = null;

    /**
     * Lint checks are suppressed, so the caller must already hold location permission; the
     * last-location request needs it.
     */
    @SuppressLint("MissingPermission", "NewApi")
    fun loadPostalCodeByLocation(context: Context): LiveData<Repository.Result<String>> {

        val data = MutableLiveData<Repository.Result<String>>()

        //get user location
        val fusedLocationClient: FusedLocationProviderClient = com.google.android.gms.location.LocationServices.getFusedLocationProviderClient(context)
        val lastLocation = fusedLocationClient.lastLocation
        // Without an executor this callback runs on the main thread. An unsuccessful task returns
        // early here because the failure listener posts its error.
        lastLocation.addOnCompleteListener { task ->
            // A failed task is reported by the failure listener below.
            if (!task.isSuccessful) return@addOnCompleteListener

           val geocoder = Geocoder(context, Locale.getDefault())
            // A null result means no location is cached, which is reported as the generic
            // localized error.
            if (task.result != null) {
                userLocation = task.result

                // Geocoder lookups block, so they run on a new thread; postValue may be called
                // from any thread.
                thread(start = true) {
                    try {
                        val addresses = geocoder.getFromLocation(
                            task.result!!.latitude,
                            task.result!!.longitude,
                            1
                        ) // 1 number of possible results
                        val postalCode: String?
                        if (addresses != null) {
                            val address = addresses.firstOrNull()
                            postalCode = address?.postalCode
                        } else {
                            postalCode = null
                        }
                        // Success requires a non-empty postal code; a null or empty address list,
                        // or an address without a postal code, yields the generic error.
                        if (!postalCode.isNullOrEmpty()) {
                            val status = Repository.Status.createSuccess(false, true)
                            data.postValue(Repository.Result(status, postalCode!!))
                        } else {
                            val errorMessage = LocalizationManager.localizeWithArgs("common_error").toString()
                            data.postValue(error(errorMessage))
                        }
                    } catch (e: Exception) {
                        val errorMessage = LocalizationManager.localizeWithArgs("common_error").toString()
                        data.postValue(error(errorMessage))
                    }
                }

            } else {
                val errorMessage = LocalizationManager.localizeWithArgs("common_error").toString()
                data.postValue(error(errorMessage))
            }
        }
        lastLocation.addOnFailureListener { exception ->
            val errorMessage = exception.localizedMessage ?: LocalizationManager.localizeWithArgs("common_error").toString()
            data.postValue(error(errorMessage))
        }

        return data
    }

    @VisibleForTesting
    internal fun error(errorMessage: String): Repository.Result<String> {
        return Repository.Result(Repository.Status.createError(Repository.Error(111, errorMessage)), "")
    }

    fun loadPointOfServiceData(context: Context, searchStringProfi: String?, searchStringDpd: String?): LiveData<Repository.Result<PointOfServiceList>> {
        val userRepository = UserRepository.getInstance(context)
        // Both search strings are passed on unchanged, and the repository's LiveData is returned
        // directly.
        return userRepository.getPointOfServiceData(false, searchStringProfi, searchStringDpd)
    }

    fun location(): Location? = userLocation
}
