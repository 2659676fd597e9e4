package eu.galdarex.bgrouplibrary.tools.images

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import eu.galdarex.bgrouplibrary.utils.BgroupApplication

class BernerGroupGlideManager {

    /**
     * Resolved once from the application, then reused by every with() call.
     */
    private val glideModule by lazy {
        Glide.get(BgroupApplication.getInstance()).requestManagerRetriever
    }

    fun with(context: Context): RequestManager = glideModule.get(context)
}
