package modules

import app.ui.common.ApiClient
import com.bumptech.glide.Glide
import com.bumptech.glide.manager.RequestManagerRetriever

/**
 * Shared providers of the screens.
 */
object AppModules {

    /**
     * Yields Glide's RequestManagerRetriever of the application; screens take it lazily and get
     * their image request manager from it.
     */
    @JvmField
    val requestManagerRetriever: () -> RequestManagerRetriever = { Glide.get(ApiClient.instance).requestManagerRetriever }
}
