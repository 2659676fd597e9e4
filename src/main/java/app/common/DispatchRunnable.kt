package app.common

import android.os.Trace
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.PopupWindow
import androidx.recyclerview.widget.RecyclerView
import app.switches.ScreenController
import app.consent2.Observer
import eu.galdarex.bgrouplibrary.fragments.AddToCartCallback
import app.util.GroupHeaderBinding
import app.ui2.FragmentResponseCallback
import app.ui2.ViewRefresher
import app.gift.DeferredActionTask
import app.binding.AfterSalesBinding
import app.chemical.LayerSection
import app.notification.NotificationHandler
import listeners.Refreshable
import com.google.android.material.carousel.CarouselLayoutManager
import eu.galdarex.bgrouplibrary.fragments.CCLoginFragment
import eu.galdarex.bgrouplibrary.fragments.CostCenterManagementFragment
import eu.galdarex.bgrouplibrary.views.AdvancedScannerButton
import eu.galdarex.bgrouplibrary.views.CartAmountButtonView
import app.font.FontLoader
import app.cache.ResultCache
import app.store.CacheSnapshot
import app.store.CacheStore
import app.io.DateFormatter
import app.metadata.MetadataParser
import app.repo.ChildItemBinding
import app.channel.ChannelWorker
import app.channel.StreamHandle
import app.channel.SubscriberMap
import app.resource.ResourceWorker
import app.latch.CountdownLatch
import app.future.CancellableTask
import app.future.ResultListener
import app.state.StateAction
import app.state.StateMachine
import java.util.Collections
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.atomic.AtomicMarkableReference
import java.util.concurrent.atomic.AtomicReference

// Runs one of several small actions on its target, chosen by kind.
class DispatchRunnable(val target: Any?, val kind: Int) : Runnable {

    private fun loadEmojiTypeface() {
        val fontLoader = target as FontLoader
        synchronized(fontLoader.lock) {
            // With no callback registered there is nobody to deliver to, so the font is never
            // requested.
            if (fontLoader.loadedEmojiTypeface == null) {
                return
            }
        }
        try {
            val requestFontResult = fontLoader.requestFont()
            val resultCode = requestFontResult.statusCode
            if (resultCode == 2) {
                // only waits until the lock is free
                synchronized(fontLoader.lock) {
                }
            }
            // Any non-zero status ends up in the catch below, which reports it through onError and
            // still calls cleanUp.
            if (resultCode != 0) {
                throw RuntimeException("fetchFonts result is not OK. (" + resultCode + ")")
            }
            // Every Trace.beginSection is closed in a finally, so the nested sections stay
            // balanced even when a step throws.
            val typefaceEmojiRasterizer = try {
                Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                val fontInfos = arrayOf(requestFontResult)
                Trace.beginSection(android.support.v4.media.session.b_2.H("TypefaceCompat.createFromFontInfo"))
                val typeface = try {
                    l0.f_2.a.k(fontLoader.context, fontInfos, 0)
                } finally {
                    Trace.endSection()
                }
                val byteBuffer = DateFormatter.mapFile(fontLoader.context, requestFontResult.systemFontPath)
                if (byteBuffer == null || typeface == null) {
                    throw RuntimeException("Unable to open file.")
                }
                Trace.beginSection("EmojiCompat.MetadataRepo.create")
                val emojiCompat = try {
                    ChildItemBinding(typeface, MetadataParser.read(byteBuffer))
                } finally {
                    Trace.endSection()
                }
                emojiCompat
            } finally {
                Trace.endSection()
            }
            // The callback is read again under the lock because it may have been cleared while the
            // font was loading; if it is null, nothing is delivered.
            synchronized(fontLoader.lock) {
                val callback = fontLoader.loadedEmojiTypeface
                if (callback != null) {
                    callback.onData(typefaceEmojiRasterizer)
                }
            }
            // If onData throws, cleanUp is skipped here, and the catch reports the error and calls
            // cleanUp instead, so cleanUp runs once either way.
            fontLoader.cleanUp()
        } catch (t: Throwable) {
            synchronized(fontLoader.lock) {
                val callback = fontLoader.loadedEmojiTypeface
                if (callback != null) {
                    callback.onError(t)
                }
            }
            fontLoader.cleanUp()
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun dispatchCachedResults() {
        val resultCache = target as ResultCache
        (resultCache.pendingWrite as AtomicReference<Any?>).set(null)
        var dataCopy: Map<*, *>? = null
        synchronized(resultCache) {
            val reference = resultCache.snapshotReference as AtomicMarkableReference<CacheSnapshot>
            // The mark means the snapshot has data not yet written. The copy is taken under the
            // snapshot's lock, and the mark is cleared so the same data is not written twice.
            if (reference.isMarked) {
                val snapshot = reference.reference
                synchronized(snapshot) {
                    dataCopy = Collections.unmodifiableMap(HashMap(snapshot.data))
                }
                reference.set(reference.reference, false)
            }
        }
        // The write runs outside both locks, using the copy. It is skipped when nothing was
        // marked.
        dataCopy?.let { data ->
            val layerSection = resultCache.writeTarget as LayerSection
            val cacheStore = layerSection.store as CacheStore
            cacheStore.write(layerSection.key as String, data, resultCache.writeMode)
        }
    }

    override fun run() {
        // Any kind not listed, including negative values, falls to the else branch.
        when (kind) {
            0 -> {
                // The queued job is set to null before execute, so it runs only once. scheduled is
                // cleared even when no job is queued.
                val holder = target as PendingTaskHolder
                synchronized(holder.lock) {
                    holder.scheduled = null
                    val job = holder.queuedJob
                    if (job != null) {
                        holder.queuedJob = null
                        holder.execute(job)
                    }
                }
            }
            1 -> (target as Releasable).release()
            // only verifies the listener's type
            2 -> (target as TaskWrapper).listener as TaskListener
            3 -> (target as Refreshable).refresh()
            4 -> (target as ScreenController).reload()
            5 -> {
                val action = target as StateAction
                // finish(false) is called only in state 4. Other states are left alone.
                if (action.machine.state == 4) {
                    action.machine.finish(false)
                }
            }
            6 -> {
                val handler = target as NotificationHandler
                if ((handler.target as StateMachine).state == 9) {
                    (handler.target as StateMachine).resume()
                }
            }
            7 -> (target as CancellableTask).cancel(true)
            8 -> (target as ScheduledFuture<*>).cancel(true)
            9 -> (target as ResultListener).complete(null)
            10 -> (target as CarouselLayoutManager).B0()
            11 -> loadEmojiTypeface()
            12 -> Observer.handle(target as Observer)
            13 -> (target as RecyclerView).requestLayout()
            14 -> (target as StreamHandle).close()
            15 -> {
                val worker = target as ChannelWorker
                // The flag is set before process() so that this pass already sees the worker as
                // closed.
                worker.closed = true
                worker.process()
            }
            16 -> (target as Flushable).flush()
            17 -> {
                val store = (target as AfterSalesBinding).subscribers as SubscriberMap?
                if (store != null) {
                    for (subscriber in store.values) {
                        subscriber.unsubscribe()
                    }
                }
            }
            18 -> {
                val worker = target as ResourceWorker
                // The flag is set before process() so that this pass already sees the worker as
                // released.
                worker.released = true
                worker.process()
            }
            19 -> {
                val store = (target as GroupHeaderBinding).subscribers as SubscriberMap?
                if (store != null) {
                    for (subscriber in store.values) {
                        subscriber.unsubscribe()
                    }
                }
            }
            20 -> {
                val latch = target as CountdownLatch
                synchronized(latch.lock) {
                    // Once finished, further calls change nothing. From remaining 1 the count
                    // drops to 0 and the latch signals. From 0 it drops to -1 and records an
                    // IllegalStateException instead. The nested synchronized is the same
                    // re-entrant lock.
                    if (!latch.finished) {
                        latch.remaining--
                        val count = latch.remaining
                        if (count <= 0) {
                            if (count < 0) {
                                val exception = IllegalStateException()
                                synchronized(latch.lock) {
                                    latch.failure = exception
                                }
                            } else {
                                latch.signal()
                            }
                        }
                    }
                }
            }
            21 -> {
                val view = target as View
                // Flag 1 is InputMethodManager.SHOW_IMPLICIT.
                i0.b_2.getSystemService(view.context, InputMethodManager::class.java)
                    .showSoftInput(view, 1)
            }
            22 -> (target as AddToCartCallback).submit()
            23 -> dispatchCachedResults()
            24 -> {
                val scanner = target as AdvancedScannerButton
                // Only state 2 moves to 3. In any other state the button is left as it is.
                if (scanner.state == 2) {
                    scanner.state = 3
                    scanner.refreshViews(true)
                }
            }
            25 -> {
                val task = target as DeferredActionTask
                val button = task.source as CartAmountButtonView
                // lastAmount is updated before the listener hears the new amount.
                button.lastAmount = button.amount
                button.listener.setAmount(button.amount)
            }
            // A null target is allowed and does nothing.
            26 -> {
                (target as PopupWindow?)?.dismiss()
            }
            27 -> {
                val callback = target as FragmentResponseCallback
                (callback.fragment as CCLoginFragment).hideDialog()
            }
            28 -> {
                val fragment = target as CostCenterManagementFragment
                CostCenterManagementFragment.loadFromCache(fragment)
            }
            else -> (target as ViewRefresher).refresh()
        }
    }
}
