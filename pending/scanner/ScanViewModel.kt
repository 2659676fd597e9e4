package scanner

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.K_2

class ScanViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Must be assigned before the first read, or access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var scanState: K_2

}
