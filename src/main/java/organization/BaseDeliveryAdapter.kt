package organization

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import eu.galdarex.bgrouplibrary.data.db.chemical.HierarchicalOrganizationEntry
import eu.galdarex.bgrouplibrary.repository.ChemicalRepository
import models.ButtonImageBinder

/**
 * View model of the chemical database's organization filter. The filter state combines the
 * selected entry and the name filter; the fragment derives the user and department lists from it.
 */
class BaseDeliveryAdapter(app: Application) : AndroidViewModel(app) {

    val repository: ChemicalRepository = ChemicalRepository.getInstance(app)

    val filterState = MediatorLiveData<ButtonImageBinder>()

    lateinit var users: LiveData<List<HierarchicalOrganizationEntry>>
    lateinit var departments: LiveData<List<HierarchicalOrganizationEntry>>

    val selectedEntry = MutableLiveData<HierarchicalOrganizationEntry?>()
    val nameFilter = MutableLiveData<String?>()
}
