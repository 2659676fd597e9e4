/*
 * Loads the list of used libraries and their licence text on the IO dispatcher through a lazily
 * obtained repository singleton. It posts both together to LiveData as a single-entry map keyed by
 * the libraries object. Each call to loadAll starts its own coroutine and returns a fresh LiveData
 * for the caller to observe.
 */
package eu.galdarex.bgrouplibrary.viewmodels.licenses

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import eu.galdarex.bgrouplibrary.data.licences.Libraries
import eu.galdarex.bgrouplibrary.repository.LibrariesRepository
import eu.galdarex.bgrouplibrary.viewmodels.AbstractViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LibrariesViewModel(application: Application) : AbstractViewModel(application) {

    private val librariesRepository: LibrariesRepository by lazy { LibrariesRepository.getInstance(application) }

    fun loadAll(): LiveData<Map<Libraries, String>> {
        val data = MutableLiveData<Map<Libraries, String>>()
        // The repository reads block, so they run on Dispatchers.IO, and postValue hands the
        // result to the main thread; viewModelScope cancels the work when the ViewModel is
        // cleared.
        viewModelScope.launch(Dispatchers.IO) {
            val libraries = loadLibraries()
            val licences = loadLicences()
            val result: MutableMap<Libraries, String> = HashMap()
            // The map always holds exactly one entry.
            result[libraries] = licences
            data.postValue(result)
        }
        return data
    }

    private fun loadLibraries() : Libraries {
        return librariesRepository.loadLibraries()
    }

    private fun loadLicences() : String {
        // Missing licence text becomes an empty string, so the map value is never null.
        return librariesRepository.loadLicenses() ?: ""
    }

}
