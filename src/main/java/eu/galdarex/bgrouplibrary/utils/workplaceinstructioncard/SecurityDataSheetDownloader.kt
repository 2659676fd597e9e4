/*
 * Downloads a safety data sheet; its only change to CmDocumentDownloader is the request path that
 * url() supplies.
 */
package eu.galdarex.bgrouplibrary.utils.workplaceinstructioncard

import android.content.Context
import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.data.chemical.CmDocument
import okhttp3.OkHttpClient

/**
 * See [CmDocumentDownloader]
 */
class SecurityDataSheetDownloader(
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
     * Read from a string resource, so the path can be changed without code changes.
     */
    public override fun url(): String =
        context.getString(R.string.url_path_chemical_safetyDataSheet_download)
}
