/*
 * Keeps, for the life of the view model, the repository obtained from the application, an untyped
 * LiveData slot and a nullable pending string.
 */
package app.viewmodel2

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import eu.galdarex.bgrouplibrary.repository.ServiceHelperRepository

class SessionViewModel(application: Application) : AndroidViewModel(application) {

    @JvmField val repository = ServiceHelperRepository.companion.getInstance(application) as ServiceHelperRepository
    val liveData = MutableLiveData<Any?>()
    var pendingValue: String? = null
}
