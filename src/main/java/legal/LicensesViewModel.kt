package legal

import android.app.Application
import androidx.lifecycle.AndroidViewModel

/**
 * View model of the licences screen; the licences are loaded in its scope.
 */
class LicensesViewModel(application: Application) : AndroidViewModel(application)
