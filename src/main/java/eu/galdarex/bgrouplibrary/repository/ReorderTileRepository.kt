/*
 * Fetches reorder tile data for the current user. It builds a ReorderApi call with the path from
 * resolveUserId(null), runs it on Dispatchers.IO through executeCall and posts the ResultWrapper
 * to the returned LiveData. The work runs in the scope returned by BaseDecoder.getLifecycleOwner;
 * when that is null, no request runs and the LiveData never gets a value.
 */
package eu.galdarex.bgrouplibrary.repository

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.ui.common.ApiClient
import eu.galdarex.bgrouplibrary.data.order.ReorderTileData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.api2.ReorderApi
import app.ui.util.BaseDecoder

open class ReorderTileRepository internal constructor(val context: Context) : BaseRepository(context) {
    fun getReorderTiles(): MutableLiveData<ResultWrapper<ReorderTileData>> {
        val data = MutableLiveData<ResultWrapper<ReorderTileData>>()
        val path = ApiClient.client.resolveUserId(null)
        val call = (BaseRepository.getService(ReorderApi::class.java) as ReorderApi).getReorderPreview(path)
        BaseDecoder.getLifecycleOwner(context)?.let { scope ->
            scope.launch(Dispatchers.IO) {
                @Suppress("UNCHECKED_CAST")
                data.postValue(BaseRepository.executeCall(call) as ResultWrapper<ReorderTileData>)
            }
        }

        return data
    }

    companion object {
        val companion = LambdaDataSource { ReorderTileRepository(it as Context) }
    }
}
