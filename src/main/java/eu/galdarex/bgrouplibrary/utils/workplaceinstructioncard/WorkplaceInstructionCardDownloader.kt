/*
 * Downloads a workplace instruction card; its only change to CmDocumentDownloader is the request
 * path that url() supplies.
 */
package eu.galdarex.bgrouplibrary.utils.workplaceinstructioncard

import android.content.Context
import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.data.chemical.CmDocument
import okhttp3.OkHttpClient

/**
 * See [CmDocumentDownloader]
 */
class WorkplaceInstructionCardDownloader(
    cmDocument: CmDocument?,
    context: Context,
    httpClient: OkHttpClient?,
) :
    CmDocumentDownloader(cmDocument, context, httpClient) {

    /**
     * Delegates to the base clone, so the copy shares the same document, context and client.
     */
    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        return super.clone()
    }

    /**
     * This class is also what a retry falls back to when the runtime class has no canonical name.
     */
    public override fun url(): String =
        context.getString(R.string.url_path_chemical_workplaceInstructionCard_download)
}
