/*
 * Fetches a chemical document from a web service on a background thread, saves it to the app's
 * Downloads folder, and hands it to another app to open. The caller picks the request path by
 * choosing a subclass that overrides url(). start() posts the document's secure media URL, parses
 * the JSON reply into a DownloadDocument, Base64-decodes its content and writes it to disk. From
 * API 30 the file is also copied into the shared Documents collection before it is opened. The
 * receiver's callbacks and the error dialog always run on the main thread, and a failure at any
 * step ends in the same retryable error dialog.
 */
package eu.galdarex.bgrouplibrary.utils.workplaceinstructioncard

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.util.Base64
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.google.gson.Gson
import com.calvitro.mobile.lib.commerce.R
import eu.galdarex.bgrouplibrary.data.chemical.CmDocument
import eu.galdarex.bgrouplibrary.data.chemical.DownloadDocument
import eu.galdarex.bgrouplibrary.extensions.android.isApiEqualsGreater
import eu.galdarex.bgrouplibrary.extensions.android.openFile
import eu.galdarex.bgrouplibrary.extensions.android.openFileForAndroid11OrHigher
import eu.galdarex.bgrouplibrary.extensions.android.isExternalStorageWritable
import eu.galdarex.bgrouplibrary.repository.OkHttpRepository
import eu.galdarex.bgrouplibrary.tools.LocalizationManager
import app.common.ResourceFormatter
import app.ui.common.ApiClient
import eu.galdarex.bgrouplibrary.utils.ErrorDialogHelper
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import kotlin.concurrent.thread
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient

/**
 * Downloads CM documents (workplace instruction cards / safety data sheets).
 *
 *
 * The document types only differ in their request path, see [url].
 */
open class CmDocumentDownloader(
    private val cmDocument: CmDocument?,
    val context: Context,
    private val httpClient: OkHttpClient?,
) : Cloneable {
    /**
     * Calls Object.clone, which makes a shallow copy; it does not throw because the class
     * implements Cloneable.
     */
    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        return super.clone()
    }

    /**
     * Built on first use, which happens on the download thread.
     */
    private val okHttpRepository: OkHttpRepository by lazy {
        OkHttpRepository(httpClient)
    }

    /**
     * Call it to start the download and the processing.
     */
    fun start(cmDocumentDownloaderReceiver: CmDocumentDownloaderReceiver) {
        // With no document, neither receiver callback is invoked, so the progress bar is never
        // shown.
        if (cmDocument == null) {
            return
        }

        // Runs on the caller's thread before the worker starts, so the progress bar shows at once.
        cmDocumentDownloaderReceiver.start.invoke()

        // Network and file I/O run on this plain thread; any Throwable thrown inside it is caught
        // at the end and shown as the error dialog.
        thread(start = true) {
            try {
                // The configured web-service root, the site of the chosen country and url().
                val baseUrl = ResourceFormatter.buildUrl(context, ApiClient.client.config.baseUrl, url())

                // The request body carries only the document's secure media URL.
                val body = SecureMediaUrl(cmDocument.secureMediaUrl)
                // A null response ends the thread after showing the error dialog.
                with(okHttpRepository.postRequest(baseUrl, body) ?: run {
                    showErrorDialog(cmDocumentDownloaderReceiver)
                    return@thread
                }) {
                    // use closes the response, and so its body stream, when this block ends on
                    // every path, including the early returns below.
                    use {

                        // Check storage access (read/write)
                        val isExternalStorageWritable =
                            isExternalStorageWritable()

                        if (isExternalStorageWritable) {
                            if (isSuccessful) {
                                // A malformed JSON reply becomes null here and falls through to
                                // the error dialog.
                                val downloadDocument: DownloadDocument? = try {
                                    Gson().fromJson(this.body?.charStream(), DownloadDocument::class.java)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    null
                                }
                                downloadDocument?.let { downloadDocument ->
                                    if (downloadDocument.file != null && downloadDocument.mimeType != null && downloadDocument.realFileName != null) {
                                        // The !! operators cannot fail, because the check above
                                        // has just proved all three fields non-null.
                                        val fileName = downloadDocument.realFileName!!
                                        val contentType = downloadDocument.mimeType!!
                                        val byteArray = downloadDocument.file!!

                                        // This is app-specific external storage, so writing here
                                        // needs no storage permission.
                                        val downloadsFolder =
                                            context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
                                        val file = File(
                                            downloadsFolder,
                                            fileName
                                        )

                                        // A server-supplied name such as "../x.pdf" would resolve
                                        // outside the Downloads folder; such files are rejected
                                        // before anything is written.
                                        if (!isInsideFolder(downloadsFolder, file)) {
                                            showErrorDialog(cmDocumentDownloaderReceiver)
                                            return@let
                                        }

                                        val decodedBytes = Base64.decode(
                                            byteArray,
                                            Base64.DEFAULT
                                        )

                                        // An existing file with the same name is overwritten.
                                        val os: OutputStream = FileOutputStream(file)
                                        os.use { it.write(decodedBytes) }

                                        val isAndroidVersionAPI30OrGreater =
                                            isApiEqualsGreater(30)

                                        // From API 30 the copy in private storage is also
                                        // published to MediaStore; older versions open the private
                                        // file directly.
                                        if (isAndroidVersionAPI30OrGreater) {
                                            handleOpenFileForAndroid11OrHigher(
                                                fileName,
                                                contentType,
                                                file,
                                                cmDocumentDownloaderReceiver
                                            )
                                        } else {
                                            onSuccessFinish(
                                                cmDocumentDownloaderReceiver.finished,
                                                file,
                                                contentType
                                            )
                                        }
                                    } else {
                                        showErrorDialog(cmDocumentDownloaderReceiver)
                                    }
                                } ?: kotlin.run {
                                    showErrorDialog(cmDocumentDownloaderReceiver)
                                }
                            } else {
                                showErrorDialog(cmDocumentDownloaderReceiver)
                            }
                        } else {
                            showErrorDialog(cmDocumentDownloaderReceiver)
                        }
                    }
                }
            } catch (_: Throwable) {
                showErrorDialog(cmDocumentDownloaderReceiver)
            }
        }
    }

    /**
     * Processes and opens files on devices with Android version 11 (API level 30) or higher.
     * It is triggered inside the start method of the CmDocumentDownloader class, and it takes the following parameters:
     * 
     * fileName: The name of the downloaded file.
     * contentType: The MIME type of the downloaded file.
     * downloadedFile: The File object representing the downloaded file.
     * cmDocumentDownloaderReceiver: The receiver of the finished callback.
     * 
     * The file is copied into the shared documents collection of the MediaStore and then opened.
     */
    @Throws(IOException::class)
    private fun handleOpenFileForAndroid11OrHigher(
        fileName: String,
        contentType: String,
        downloadedFile: File,
        cmDocumentDownloaderReceiver: CmDocumentDownloaderReceiver,
    ) {
        // The MediaStore entry is filed under the shared Documents folder through RELATIVE_PATH.
        val downloadPath = Environment.DIRECTORY_DOCUMENTS

        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
            put(MediaStore.MediaColumns.MIME_TYPE, contentType)
            put(MediaStore.MediaColumns.RELATIVE_PATH, downloadPath)
            put(MediaStore.MediaColumns.TITLE, fileName)
            put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis() / 1000)
            put(MediaStore.MediaColumns.DATE_TAKEN, System.currentTimeMillis())
        }

        val resolver = context.contentResolver
        var stream: OutputStream? = null
        var uri: Uri? = null

        try {
            // Inserting into the generic Files collection lets any MIME type be stored, not only
            // images.
            val contentUri = MediaStore.Files.getContentUri("external")
            uri = resolver.insert(contentUri, values)
            if (uri != null) {

                // The bytes are copied through a file descriptor; the whole downloaded file is
                // read into memory first.
                val parcelFileDescriptor = resolver.openFileDescriptor(uri, "w")
                parcelFileDescriptor?.use { it ->
                    FileOutputStream(it.fileDescriptor).use { outputStream ->
                        FileInputStream(downloadedFile).use { inputStream ->
                            outputStream.write(inputStream.readBytes())
                        }
                    }
                }

                // Clearing the values ensures that the update below changes only IS_PENDING, which
                // makes the entry visible to other apps.
                values.clear()
                values.put(MediaStore.Images.Media.IS_PENDING, 0)
                resolver.update(uri, values, null, null)

                // This stream is opened only to check that the entry can be written; nothing is
                // written to it, and it is closed in finally.
                stream = resolver.openOutputStream(uri, "wa")
                if (stream == null) {
                    showErrorDialog(cmDocumentDownloaderReceiver)
                } else {
                    // This File only wraps the uri string; the API 30 branch of openFile opens
                    // the entry by its name, the row id.
                    onSuccessFinish(cmDocumentDownloaderReceiver.finished, File(uri.toString()), contentType, true)
                }
            }
        } catch (e: Exception) {
            // On failure the half-created MediaStore row is removed, so no empty entry is left
            // behind.
            uri?.let { resolver.delete(it, null, null) }
            showErrorDialog(cmDocumentDownloaderReceiver)
        } finally {
            stream?.close()
        }
    }

    /**
     * Changes the state by finished(true) and then shows the downloaded file by opening it with
     * another application. Does nothing if the context is a lifecycle owner that is not started.
     *
     * @param finished   The callback that receives the state of the download.
     * @param contentType The content type of the file.
     */
    private fun onSuccessFinish(
        finished: (Boolean) -> Unit,
        downloadedFile: File,
        contentType: String,
        isAndroid11OrHigher: Boolean? = false
    ) {
        // Hops to the main thread, because the callback and starting an activity both touch the
        // UI.
        GlobalScope.launch(Dispatchers.Main) {
            try {
                // If the context is a lifecycle owner below STARTED, for example a paused
                // activity, neither the callback nor the opening happens.
                if (context is LifecycleOwner) {
                    if (context.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                        finished(true)
                        openFile(context, isAndroid11OrHigher, downloadedFile, contentType)
                    }
                } else {
                    finished(true)
                    openFile(context, isAndroid11OrHigher, downloadedFile, contentType)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun openFile(
        context: Context,
        isAndroid11OrHigher: Boolean?,
        downloadedFile: File,
        contentType: String
    ) {
        when (isAndroid11OrHigher) {
            false -> context.openFile(downloadedFile, contentType)
            else -> context.openFileForAndroid11OrHigher(MediaStore.Files.getContentUri("external", downloadedFile.name.toLong()), contentType)
        }
    }

    /**
     * Shows a popup with an error message.
     *
     * Triggers the finished callback. On retry a new downloader of the same type is started.
     */
    private fun showErrorDialog(cmDocumentDownloaderReceiver: CmDocumentDownloaderReceiver) {
        // finished(false) runs at once to hide the progress bar, and runs again when the dialog
        // reports any action.
        GlobalScope.launch(Dispatchers.Main) {
            cmDocumentDownloaderReceiver.finished(false)
            ErrorDialogHelper.showErrorDialog(
                context,
                null,
                LocalizationManager.localizeWithArgs("chemical_detail_workplace_instruction_card_download_fail_message").toString()
            ) {
                cmDocumentDownloaderReceiver.finished(false)

                // Only RETRY acts; any other action just closes the dialog.
                when (it) {
                    ErrorDialogHelper.DialogAction.RETRY -> {
                        // Rebuilding the runtime class keeps the same request path on retry; this
                        // needs a public constructor that takes CmDocument, Context and
                        // OkHttpClient, which both subclasses have.
                        val canonicalName = this@CmDocumentDownloader.javaClass.canonicalName
                        if (canonicalName != null) {
                            val clazz = Class.forName(canonicalName)
                            val loader = clazz.getConstructor(
                                CmDocument::class.java,
                                Context::class.java,
                                OkHttpClient::class.java
                            ).newInstance(cmDocument, context, httpClient)
                            (loader as CmDocumentDownloader).start(cmDocumentDownloaderReceiver)
                        } else {
                            // canonicalName is null for local or anonymous classes, and those
                            // retry as a workplace instruction card download.
                            WorkplaceInstructionCardDownloader(cmDocument, context, httpClient).start(cmDocumentDownloaderReceiver)
                        }
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Compares canonical paths, which resolve ".." and symlinks. The trailing separator stops a
     * sibling such as ".../Download2/a" from matching the base ".../Download". A null folder falls
     * back to the canonical path of File(""), the working directory.
     */
    private fun isInsideFolder(folder: File?, file: File): Boolean {
        val basePath = (folder ?: File("")).canonicalPath
        val prefix = if (basePath.endsWith(File.separator)) basePath else basePath + File.separator
        return file.canonicalPath.startsWith(prefix)
    }

    /**
     * Must be overridden to be able to execute specific requests.
     */
    open fun url() = ""
}
