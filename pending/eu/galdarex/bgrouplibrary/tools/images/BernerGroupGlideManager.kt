package eu.galdarex.bgrouplibrary.tools.images

import android.content.Context
import com.bumptech.glide.RequestManager
import eu.galdarex.bgrouplibrary.utils.BgroupApplication

class BernerGroupGlideManager {

    /**
     * Resolved once from the application, then reused by every with() call.
     */
    private val glideModule by lazy {
        GlideApp.get(BgroupApplication.getInstance()).requestManagerRetriever
    }

    fun with(context: Context): RequestManager = glideModule.get(context)
}
