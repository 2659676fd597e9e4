package legal

import androidx.lifecycle.MutableLiveData
import eu.galdarex.bgrouplibrary.repository.LibrariesRepository
import kotlinx.coroutines.CoroutineScope

/**
 * Reads the libraries and the licence texts from the assets (off the main thread) and posts them
 * as a one-entry map: the libraries as key, the joined licence text as value.
 */
class LicensesLoader(
    private val viewModel: LicensesViewModel,
    private val result: MutableLiveData<Any?>,
    @Suppress("UNUSED_PARAMETER") continuation: Any?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val repository = LibrariesRepository.getInstance(viewModel.getApplication<android.app.Application>())
        result.postValue(mapOf(repository.loadLibraries() to repository.loadLicenses()))
    }
}
