/*
 * Holds an optional device Location for the screen and builds error results wrapping a message.
 */
package app.location

import android.app.Application
import android.location.Location
import androidx.lifecycle.AndroidViewModel
import eu.galdarex.bgrouplibrary.repository.RepositoryError
import eu.galdarex.bgrouplibrary.repository.ResultStatus
import eu.galdarex.bgrouplibrary.repository.ResultWrapper

class LocationViewModel(
    application: Application
) : AndroidViewModel(application) {

    /**
     * Null until a location is assigned.
     */
    @JvmField
    var location: Location? = null

    companion object {
        @JvmStatic
        fun createRequest(message: String?): ResultWrapper<String> {
            // The returned wrapper carries error code 111 with the message and an empty-string
            // payload.
            val error: RepositoryError = RepositoryError(111, message)
            return ResultWrapper(ResultStatus.ofError(error), "")
        }
    }
}
