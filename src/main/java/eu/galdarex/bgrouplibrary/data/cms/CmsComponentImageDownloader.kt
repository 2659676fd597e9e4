package eu.galdarex.bgrouplibrary.data.cms

import android.graphics.BitmapFactory

import androidx.lifecycle.MutableLiveData

import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Downloads the images of CMS components, so their teasers can be sized and drawn from the bitmap.
 */
class CmsComponentImageDownloader(private val client: OkHttpClient) {

    /**
     * Runs on the calling thread: every component with an image gets its imageDimension (a failed
     * download gives one without bitmap), then the list is posted to data.
     */
    fun fetch(components: List<CmsComponent>?, data: MutableLiveData<List<CmsComponent>>) {
        components?.forEach { component ->
            if (component.hasImage()) {
                component.imageDimension = try {
                    client.newCall(Request.Builder().url(component.content?.image?.url!!).build()).execute().use { response ->
                        val bytes = response.body?.bytes()
                        val bitmap = if (response.isSuccessful && bytes != null) BitmapFactory.decodeByteArray(bytes, 0, bytes.size) else null
                        ImageDimension(bitmap, bitmap?.width, bitmap?.height)
                    }
                } catch (e: Exception) {
                    ImageDimension(null, null, null)
                }
            }
        }
        data.postValue(components.orEmpty())
    }
}
