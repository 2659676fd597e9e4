/*
 * Loads CMS content for a screen through CmsRepository: a page by the id given to init,
 * new-feature content for an app version, component pictures and notification text. Each loader
 * except loadPageId and cachedNewFeatures builds a new LiveData on each call and posts one result
 * into it. The two coroutine loaders run on Dispatchers.IO in viewModelScope, so they are
 * cancelled when the ViewModel is cleared. loadNewAppFeatures also stores its result in
 * newFeatures, which cachedNewFeatures exposes to later observers without loading again.
 */
package eu.galdarex.bgrouplibrary.viewmodels.cms

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.calvitro.mobile.lib.http.manager.HttpService

import eu.galdarex.bgrouplibrary.data.cms.AppVersionDTO
import eu.galdarex.bgrouplibrary.data.cms.CmsComponent
import eu.galdarex.bgrouplibrary.data.cms.CmsComponentImageDownloader
import eu.galdarex.bgrouplibrary.data.cms.CmsContentPage
import eu.galdarex.bgrouplibrary.repository.CmsRepository
import eu.galdarex.bgrouplibrary.repository.Repository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CmsContentPageViewModel(application: Application) : AndroidViewModel(application) {
    internal val repository: CmsRepository = CmsRepository.getInstance(application)

    /**
     * Stays null until init runs and is passed unchanged to repository.load.
     */
    private var pageId: String? = null
    private val newFeatures = MutableLiveData<Repository.Result<CmsContentPage>>()
    lateinit var data: LiveData<List<CmsContentPage>>

    fun init(pageId: String?) {
        this.pageId = pageId
    }

    fun loadPageId(): LiveData<Repository.Result<CmsContentPage>> {
        // Uses the id from init, so calling this before init passes null.
        return repository.load(pageId)
    }

    fun loadNewAppFeatures(appVersionDTO: AppVersionDTO): LiveData<Repository.Result<CmsContentPage>> {
        val data = MutableLiveData<Repository.Result<CmsContentPage>>()
        viewModelScope.launch(Dispatchers.IO) {
            val result = repository.loadNewFeatures(appVersionDTO)
            // The same result goes to the shared newFeatures cache and to the LiveData returned by
            // this call.
            newFeatures.postValue(result)
            data.postValue(result)
        }
        return data
    }

    fun cachedNewFeatures(): LiveData<Repository.Result<CmsContentPage>> {
        return newFeatures
    }

    fun fetchPictures(components: List<CmsComponent>?): LiveData<List<CmsComponent>> {
        val data = MutableLiveData<List<CmsComponent>>()
        // The repository gets the LiveData to fill, along with a downloader built on the
        // HttpService client.
        repository.fetchPictures(components, data, CmsComponentImageDownloader(HttpService.getHttpClient()))
        return data
    }

    fun loadDataForNotificationBar(): LiveData<String> {
        val data = MutableLiveData<String>()
        viewModelScope.launch(Dispatchers.IO) {
            // Only the data part of the Result is posted, so the status of the result does not
            // reach the observer.
            data.postValue(repository.loadNotifications().data)
        }
        return data
    }
}
