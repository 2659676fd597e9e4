/*
 * Exports a CmDocument: startDownload shows progress and runs a download task on a new thread, and
 * saveToDownloads copies a local file into a new MediaStore entry under Documents and then opens
 * it through a chooser. The receiver's toggleProgress is flipped when a download starts and
 * flipped again by reportFailure when saving fails. On success the result listener gets true, and
 * openWithChooser receives a File whose name is the new entry's row id.
 */
package app.documents

import android.content.ActivityNotFoundException
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore

import app.callbacks4.ResultCallback
import eu.galdarex.bgrouplibrary.utils.workplaceinstructioncard.CmDocumentDownloaderReceiver
import app.async.CoroutineLauncher

import eu.galdarex.bgrouplibrary.data.chemical.CmDocument

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream

import kotlin.concurrent.thread

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class CmDocumentExporter(
    val document: CmDocument?,
    val context: Context,
    val scope: CoroutineLauncher,
    val index: Int
) : Cloneable {

    /**
     * Evaluated once, on first access; building the File does not create the folder.
     */
    val lazyFile = lazy {
        File(context.getExternalFilesDir(null)?.path + "/cm")
    }

    fun reportFailure(callback: CmDocumentDownloaderReceiver) {
        // Posted to the main thread so that saving can report failure from a worker thread.
        GlobalScope.launch(Dispatchers.Main) {
            callback.toggleProgress.invoke()
        }
    }

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any = super.clone()

    fun startDownload(cmDocumentDownloaderReceiver: CmDocumentDownloaderReceiver) {
        // A null document does nothing, not even the progress toggle.
        document?.let { doc ->
            cmDocumentDownloaderReceiver.toggleProgress.invoke()
            thread {
                DownloadTask2(
                    exporter = this,
                    document = doc,
                    listener = cmDocumentDownloaderReceiver
                ).run()
            }
        }
    }

    companion object {
        @JvmStatic
        @Throws(IOException::class)
        fun saveToDownloads(exporter: CmDocumentExporter, fileName: String, mimeType: String, file: File, callback: CmDocumentDownloaderReceiver) {
            val contentResolver: ContentResolver = exporter.context.contentResolver
            val dir = Environment.DIRECTORY_DOCUMENTS
            val contentValues = ContentValues()
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, dir)
            contentValues.put(MediaStore.MediaColumns.TITLE, fileName)
            // DATE_ADDED is in seconds and DATE_TAKEN is in milliseconds, so a clock reading of
            // 1,234,567 ms gives 1,234 here.
            contentValues.put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis() / 1000)
            contentValues.put(MediaStore.MediaColumns.DATE_TAKEN, System.currentTimeMillis())
            var uri: Uri? = null
            var outputStream: OutputStream? = null
            try {
                val contentUri = MediaStore.Files.getContentUri("external")
                uri = contentResolver.insert(contentUri, contentValues)
                // If insert returns null this block is skipped, so neither the listener nor
                // reportFailure is called.
                uri?.let { u ->
                    val fileDescriptor = contentResolver.openFileDescriptor(u, "w")
                    // A null descriptor skips the copy, but the steps below still run; readBytes
                    // holds the whole file in memory for one write.
                    fileDescriptor?.use { pfd ->
                        FileOutputStream(pfd.fileDescriptor).use { fileOutputStream ->
                            FileInputStream(file).use { fileInputStream ->
                                fileOutputStream.write(fileInputStream.readBytes())
                            }
                        }
                    }
                    // Clearing first makes the update change only IS_PENDING, and a value of 0
                    // makes the entry visible to other apps.
                    contentValues.clear()
                    contentValues.put(MediaStore.MediaColumns.IS_PENDING, 0)
                    contentResolver.update(u, contentValues, null, null)
                    outputStream = contentResolver.openOutputStream(u, "wa")
                    outputStream?.let {
                        // A listener of another type makes this cast throw, so the catch deletes
                        // the entry and reports failure.
                        val listener = callback.resultListener as ResultCallback
                        val savedFile = File(u.toString())
                        // This runs later, outside this try, so its exceptions are not caught
                        // below.
                        GlobalScope.launch(Dispatchers.Main) {
                            listener.invoke(true)
                            openWithChooser(exporter, exporter.context, true, savedFile, mimeType)
                        }
                    } ?: run {
                        exporter.reportFailure(callback)
                    }
                }
            } catch (e: Exception) {
                // Removes the inserted entry so that a failed copy leaves no partial file behind.
                uri?.let {
                    contentResolver.delete(it, null, null)
                }
                exporter.reportFailure(callback)
            } finally {
                outputStream?.close()
            }
        }

        /**
         * False opens file through a file Uri; true or null opens the entry saved to MediaStore,
         * which file then wraps by its content URI text (its name is the entry's row id).
         */
        @JvmStatic
        fun openWithChooser(
            exporter: CmDocumentExporter,
            context: Context,
            modern: Boolean?,
            file: File,
            mimeType: String
        ) {
            // The file Uri gets no read grant here, and a missing viewer is only logged through
            // printStackTrace.
            if (modern == false) {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.setDataAndType(Uri.fromFile(file), mimeType)
                try {
                    context.startActivity(Intent.createChooser(intent, null))
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                }
            } else {
                val intent = Intent(Intent.ACTION_VIEW)
                // A non-numeric name throws NumberFormatException, and a missing viewer is not
                // caught in this branch.
                intent.setDataAndType(MediaStore.Files.getContentUri("external", file.name.toLong()), mimeType)
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                context.startActivity(Intent.createChooser(intent, null))
            }
        }
    }
}
