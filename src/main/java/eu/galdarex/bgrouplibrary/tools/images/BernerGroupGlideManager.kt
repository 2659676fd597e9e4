/*
 * Hands out Glide request managers for a context, using the Glide instance built from
 * ApiClient.instance.
 */
package eu.galdarex.bgrouplibrary.tools.images

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import app.ui.common.ApiClient

class BernerGroupGlideManager {

    private val glideModule by lazy {
        Glide.get(ApiClient.instance).requestManagerRetriever
    }

    fun with(context: Context): RequestManager = glideModule.get(context)
}
