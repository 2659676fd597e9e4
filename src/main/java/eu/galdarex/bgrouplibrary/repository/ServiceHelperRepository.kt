package eu.galdarex.bgrouplibrary.repository

import android.content.Context
import app.api3.BgroupApiClient
import app.ui.common.ApiClient

/**
 * Declares no requests of its own; instances come from the companion or ServiceRepositoryFactory.
 */
class ServiceHelperRepository internal constructor(context: Context) : BaseRepository(context) {

    private val occService: BgroupApiClient = ApiClient.client

    /** The web-service client the repository's callers send their own requests through. */
    val serviceHelper: BgroupApiClient get() = occService

    companion object {
        val companion = LambdaDataSource({ ServiceHelperRepository(it as Context) })
    }
}
