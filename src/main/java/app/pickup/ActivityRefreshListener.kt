package app.pickup

import account.AccountViewModel
import android.content.Intent
import android.database.Cursor
import android.os.Bundle
import android.util.Log
import app.ui.common.DialogResult
import app.ui.common.ListActionCallback
import backend.TransportBackend
import backend.UploadRequest
import camera.SessionController
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import encoding.EncodeException
import eu.galdarex.bgrouplibrary.activities.bookmarks.BookmarkEditActivity
import eu.galdarex.bgrouplibrary.activities.invoices.InvoiceListActivity
import eu.galdarex.bgrouplibrary.activities.offers.PromotionListActivity
import eu.galdarex.bgrouplibrary.activities.order.OrderListActivity
import eu.galdarex.bgrouplibrary.activities.subscription.SubscriptionActivity
import eu.galdarex.bgrouplibrary.activities.subscription.SubscriptionDetailsActivity
import eu.galdarex.bgrouplibrary.activities.user.AccountSettingsActivity
import com.calvitro.mobile.lib.commerce.data.company.SalesCompany
import eu.galdarex.bgrouplibrary.fragments.chemical.ChemicalListFragment
import eu.galdarex.bgrouplibrary.fragments.chemical.RiskAssessmentListFragment
import eu.galdarex.bgrouplibrary.fragments.chemical.SingleProductListFragment
import eu.galdarex.bgrouplibrary.fragments.myshop.CustomerMenuFragment
import eu.galdarex.bgrouplibrary.fragments.scanreport.ScannerQueueFragment
import eu.galdarex.bgrouplibrary.repository.ResultCallback as RepositoryResultCallback
import eu.galdarex.bgrouplibrary.repository.ResultStatus
import eu.galdarex.bgrouplibrary.tools.QuickArticleAddController
import functions.IndexedFunction
import futures.SessionConfigUpdater
import futures.SessionFetchedCallback
import handlers.SuccessHandler
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.concurrent.ScheduledFuture
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream
import json.EncoderConfig
import json.JsonEncoderContext
import logging.Logging
import messaging.ServiceRequest
import messaging.WakefulIntents
import metrics.DropReason
import metrics.MetricsReport
import model.ServerResponse
import observers.ActivityCallback
import observers.ObserverAdapter
import persistence.EventDatabase
import persistence.Mapper
import requests.RequestSender
import runtime.TransportTarget
import scheduling.UploadTask
import scheduling.WorkScheduler
import support.DispatchFunction
import app.http.HttpResponse
import sync.DbWorkTask
import tasks.SessionTask
import viewmodel.ViewModelLoader
import eu.galdarex.bgrouplibrary.utils.ViewUtils

/**
 * Shared callback implementation; [kind] selects which behaviour applies to [target].
 */
class ActivityRefreshListener(val target: Any?, val kind: Int) :
    RunnableTask, RequestSender, ListActionCallback, RepositoryResultCallback<Any>, OnSuccessListener<Any?>,
    DbWorkTask, Mapper<Any?, Any?>, Continuation<Any?, Any?>, OnCompleteListener<Any?>, SessionConfigUpdater {

    override fun run() {
        // Any kind not listed falls to the else branch. A target of the wrong type for its kind
        // fails with ClassCastException at the cast.
        when (kind) {
            2 -> {
                val activity = target as BookmarkEditActivity
                activity.loadData()
            }
            3 -> {
                val fragment = target as ChemicalListFragment
                ChemicalListFragment.onRefreshRequested(fragment)
            }
            8 -> {
                val activity = target as InvoiceListActivity
                activity.loadData()
            }
            14 -> {
                val orderListActivity = target as OrderListActivity
                orderListActivity.loadOrders(false)
            }
            15 -> {
                val fragment = target as ScannerQueueFragment
                fragment.synchronize()
            }
            25 -> {
                val activity = target as SubscriptionActivity
                activity.loadSubscriptions()
            }
            else -> {
                val activity = target as SubscriptionDetailsActivity
                activity.loadDetails()
            }
        }
    }

    override fun onResult(status: ResultStatus, data: Any?) {
        // For any kind other than 9, status is ignored: the indicator is hidden and the account
        // observer attached on every result.
        when (kind) {
            9 -> {
                val fragment = target as CustomerMenuFragment
                CustomerMenuFragment.onSalesCompanyReloaded(fragment, status, data as SalesCompany?)
            }
            else -> {
                val activity = target as AccountSettingsActivity
                ViewUtils.hide(activity.binding.loadingIndicator)
                val viewModel = ViewModelLoader(activity).load(AccountViewModel::class.java) as AccountViewModel
                activity.accountViewModel = viewModel
                val callback = ActivityCallback(activity, 1)
                val observer = ObserverAdapter(0, callback)
                viewModel.accountState.observe(activity, observer)
            }
        }
    }

    override fun onResult(result: DialogResult) {
        when (kind) {
            4 -> {
                val fragment = target as RiskAssessmentListFragment
                RiskAssessmentListFragment.onListAction(fragment, result)
            }
            5 -> {
                val fragment = target as SingleProductListFragment
                SingleProductListFragment.onAction(fragment, result)
            }
            else -> {
                val activity = target as PromotionListActivity
                // Only a RETRY result reloads. Other dialog results leave the list as is.
                if (result == DialogResult.RETRY) {
                    activity.loadPromotions()
                }
            }
        }
    }

    override fun onSuccess(result: Any?) {
        val handler = target as SuccessHandler
        handler.invoke(result)
    }

    @Throws(IOException::class)
    override fun sendRequest(request: Any?): HttpResponse {
        val uploadRequest = request as UploadRequest
        val backend = target as TransportBackend
        val url = uploadRequest.url
        if (Log.isLoggable("TRuntime." + "CctTransportBackend", 4)) {
            String.format("Making request to: %s", url)
        }
        val connection = uploadRequest.url.openConnection() as HttpURLConnection
        connection.connectTimeout = 30000
        connection.readTimeout = backend.readTimeout
        connection.doOutput = true
        // Redirects are not followed here, so a 3xx code reaches the check below and its Location
        // is handed back to the caller.
        connection.instanceFollowRedirects = false
        connection.requestMethod = "POST"
        connection.setRequestProperty("User-Agent", "datatransport/3.3.0 android/")
        // The body is always gzip-compressed by the GZIPOutputStream below, so this header must
        // stay in step with it.
        connection.setRequestProperty("Content-Encoding", "gzip")
        connection.setRequestProperty("Content-Type", "application/json")
        connection.setRequestProperty("Accept-Encoding", "gzip")
        val apiKey = uploadRequest.apiKey
        // The API key header is sent only when the request carries one.
        if (apiKey != null) {
            connection.setRequestProperty("X-Goog-Api-Key", apiKey)
        }
        try {
            connection.outputStream.use { outputStream ->
                GZIPOutputStream(outputStream).use { stream ->
                    val encoder = backend.encoder
                    val body = uploadRequest.body
                    val writer = BufferedWriter(OutputStreamWriter(stream))
                    val config = encoder.config as EncoderConfig
                    val context = JsonEncoderContext(
                        writer,
                        config.objectEncoders,
                        config.valueEncoders,
                        config.fallbackEncoder,
                        config.ignoreNulls
                    )
                    context.add(body)
                    context.close()
                    // The writer is flushed inside the gzip block so all buffered JSON reaches the
                    // GZIPOutputStream before use{} finishes it and writes the trailer.
                    context.writer.flush()
                }
            }
        } catch (e: ConnectException) {
            Logging.error("CctTransportBackend")
            return HttpResponse(500, null, 0L)
        } catch (e: UnknownHostException) {
            Logging.error("CctTransportBackend")
            return HttpResponse(500, null, 0L)
        } catch (e: EncodeException) {
            Logging.error("CctTransportBackend")
            return HttpResponse(400, null, 0L)
        } catch (e: IOException) {
            Logging.error("CctTransportBackend")
            return HttpResponse(400, null, 0L)
        }
        // The response code is read only after the request body has been fully written and its
        // streams closed.
        val responseCode = connection.responseCode
        if (Log.isLoggable("TRuntime." + "CctTransportBackend", 4)) {
            String.format("Status Code: %d", responseCode)
        }
        Logging.debug("CctTransportBackend", "Content-Type: %s", connection.getHeaderField("Content-Type"))
        Logging.debug("CctTransportBackend", "Content-Encoding: %s", connection.getHeaderField("Content-Encoding"))
        // Redirects (301, 302, 307) skip the body and fall through to return the Location header
        // as a URL. Every other non-200 code returns right away with no delay.
        if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
            if (responseCode != 200) {
                return HttpResponse(responseCode, null, 0L)
            }
            connection.inputStream.use { inputStream ->
                val stream = if ("gzip" == connection.getHeaderField("Content-Encoding")) {
                    GZIPInputStream(inputStream)
                } else {
                    inputStream
                }
                stream.use {
                    // The delay comes from the parsed body and is returned only on a 200. All
                    // other paths return 0.
                    val nextRequestDelay = ServerResponse.parse(BufferedReader(InputStreamReader(it))).nextRequestDelay
                    return HttpResponse(responseCode, null, nextRequestDelay)
                }
            }
        }
        val location = connection.getHeaderField("Location")
        return HttpResponse(responseCode, URL(location), 0L)
    }

    override fun apply(input: Any?): Any? {
        val cursor = input as Cursor
        val eventStore = target as EventDatabase
        // Column 0 is COUNT(*) and column 1 is transport_name, in the order selected by the
        // grouped query in performDbWork. Each group is recorded as dropped for MESSAGE_TOO_OLD.
        while (cursor.moveToNext()) {
            val count = cursor.getInt(0)
            val transportName = cursor.getString(1)
            eventStore.recordDroppedEvent(count, DropReason.MESSAGE_TOO_OLD, transportName)
        }
        return null
    }

    override fun performDbWork(): Any? {
        when (kind) {
            16 -> {
                val eventStore = target as EventDatabase
                val builder = QuickArticleAddController()
                builder.window = null
                builder.logSources = ArrayList()
                builder.globalMetrics = null
                builder.appNamespace = ""
                val map = HashMap<Any?, Any?>()
                val database = eventStore.openDatabase()
                database.beginTransaction()
                val report: MetricsReport
                try {
                    report = EventDatabase.withCursor(
                        database.rawQuery(
                            "SELECT log_source, reason, events_dropped_count FROM log_event_dropped",
                            arrayOf<String>()
                        ),
                        DispatchFunction(eventStore, map, builder, 18)
                    ) as MetricsReport
                    // The transaction is marked successful only after the cursor has been
                    // consumed. endTransaction in finally rolls back if the read throws.
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
                return report
            }
            17 -> {
                val eventStore = target as EventDatabase
                // Rows older than the clean-up age are expired. For example, with now at 10,000
                // and an age of 3,000, rows with timestamp_ms below 7,000 are counted and deleted.
                val cutoff = eventStore.clock.now() - eventStore.config.eventCleanUpAge
                val database = eventStore.openDatabase()
                database.beginTransaction()
                val deleted: Int
                try {
                    val args = arrayOf(cutoff.toString())
                    EventDatabase.withCursor(
                        database.rawQuery(
                            "SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name",
                            args
                        ),
                        ActivityRefreshListener(eventStore, 20)
                    )
                    // The same cutoff argument is used for the count and for the delete, inside
                    // one transaction. So the dropped counts recorded per transport match the rows
                    // removed.
                    deleted = database.delete("events", "timestamp_ms < ?", args)
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
                return deleted
            }
            18 -> {
                val eventStore = (target as UploadTask).eventStore as EventDatabase
                val database = eventStore.openDatabase()
                database.beginTransaction()
                try {
                    // Clearing the dropped-event rows and stamping the upload time happen in one
                    // transaction, so neither change persists without the other.
                    database.compileStatement("DELETE FROM log_event_dropped").execute()
                    database.compileStatement(
                        "UPDATE global_log_event_state SET last_metrics_upload_ms=" + eventStore.clock.now()
                    ).execute()
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
                return null
            }
            else -> {
                val workScheduler = target as WorkScheduler
                // Every context returned by the store is rescheduled, and an empty result
                // schedules nothing.
                val contexts = (workScheduler.store as EventDatabase).queryContexts(IndexedFunction(22))
                    as Iterable<TransportTarget>
                for (context in contexts) {
                    workScheduler.scheduler.schedule(context, 1, false)
                }
                return null
            }
        }
    }

    override fun then(task: Task<Any?>): Any? {
        // getResult rethrows a task failure of type IOException directly. A null Bundle is treated
        // as the service being unavailable.
        val result = task.getResult(IOException::class.java) as Bundle?
            ?: throw IOException("SERVICE_NOT_AVAILABLE")
        // Precedence is registration_id first, then the "unregistered" value. Only when both are
        // absent is the error field examined.
        var token = result.getString("registration_id")
        if (token == null) {
            token = result.getString("unregistered")
            if (token == null) {
                val error = result.getString("error")
                // An "RST" error maps to INSTANCE_ID_RESET, and any other error text is thrown as
                // given. With no token and no error, SERVICE_NOT_AVAILABLE is thrown.
                if ("RST" == error) {
                    throw IOException("INSTANCE_ID_RESET")
                }
                if (error != null) {
                    throw IOException(error)
                }
                result.toString()
                Throwable()
                throw IOException("SERVICE_NOT_AVAILABLE")
            }
        }
        return token
    }

    /**
     * Kinds 22 and 23 complete the given intent or request. Any other kind cancels the future
     * without interrupting it if it is already running.
     */
    override fun onComplete(task: Task<Any?>) {
        when (kind) {
            22 -> WakefulIntents.complete(target as Intent)
            23 -> (target as ServiceRequest).completion.trySetResult(null)
            else -> (target as ScheduledFuture<*>).cancel(false)
        }
    }

    override fun updateSessionConfig(sessionFetchedCallback: SessionFetchedCallback): Any? {
        val sessionController = target as SessionController
        val sessionTask = SessionTask(7, sessionController, sessionFetchedCallback)
        // The session task runs on the controller's executor. This method returns its label
        // immediately without waiting for the fetch.
        sessionController.executor.execute(sessionTask)
        return "updateSessionConfigAsync"
    }
}
