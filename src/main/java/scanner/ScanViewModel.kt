package scanner

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

class ScanViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * The camera provider's result; null until the first scanner view of this model asks for it.
     */
    var scanState: MutableLiveData<Any?>? = null

}
