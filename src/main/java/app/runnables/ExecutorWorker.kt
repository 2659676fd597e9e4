package app.runnables

import app.api3.BgroupApiClient as ShopApiClient
import app.binding.MutableLiveDataHolder
import app.common.StringViewUtils
import app.common.UrlBuilder
import app.concurrent.SequentialExecutor
import app.coroutines.ContinuationUtils
import app.dispatch3.MultiCallback
import app.error3.ApiException
import app.flow.SuspendedCall
import app.fonts.FontLoadCallback
import app.format.ToStringBuilder
import app.gift.CallbackDispatcher
import app.lifecycle.ActivityTracker
import app.mlkit.SerialTaskRunner
import app.pricing.PriceBinding
import app.product.PriceRequestTracker
import app.queue.QueuedRequest
import app.shop.BodyBuilder
import app.shop.ExecutorWorker2
import app.text.TextChecks
import app.ui.items.ChangeAnimationListener
import app.ui.items.ItemChangeAnimator
import app.ui.items.ListItem
import app.ui.items.SwipeController
import app.ui.items.SwipeRecovery
import app.ui.util.BaseDecoder
import app.util2.AppUtils
import android.app.Application
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewPropertyAnimator
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.tasks.TaskCompletionSource
import com.calvitro.mobile.lib.http.error.ErrorList
import app.cart.ui.AddressItem
import com.calvitro.mobile.lib.commerce.data.company.SalesCompany
import com.calvitro.mobile.lib.commerce.data.price.PriceInfoResponseData
import com.calvitro.mobile.lib.commerce.data.product.Product
import com.calvitro.mobile.lib.commerce.data.user.User
import eu.galdarex.bgrouplibrary.tools.TypedHolder
import eu.galdarex.bgrouplibrary.views.PriceProgress
import java.util.ArrayList
import java.util.concurrent.Callable
import java.util.concurrent.ExecutionException
import java.util.concurrent.atomic.AtomicReference
import java.util.logging.Level

class ExecutorWorker : Runnable {
    val taskType: Int
    var value: Any?
    val owner: Any?

    constructor(taskType: Int, value: Any?, owner: Any?) {
        this.taskType = taskType
        this.value = value
        this.owner = owner
    }

    /**
     * The argument order differs from the first constructor. The flag only picks this overload.
     */
    constructor(taskType: Int, owner: Any?, value: Any?, swapped: Boolean) {
        this.taskType = taskType
        this.owner = owner
        this.value = value
    }

    constructor(executor: SequentialExecutor) {
        this.taskType = 3
        this.value = null
        this.owner = executor
    }

    constructor(host: SwipeController, listener: SwipeRecovery, operation: Int) {
        this.taskType = 7
        this.owner = host
        this.value = listener
    }

    override fun run() {
        // taskType, fixed at construction, selects which branch runs and how value and owner are
        // cast.
        when (taskType) {
            0 -> {
                val callback = owner as ResultListener
                val future = value as PendingResult
                val result = try {
                    AppUtils.getUninterruptibly(future)
                } catch (exception: ExecutionException) {
                    callback.onFailure(exception.cause)
                    return
                } catch (exception: RuntimeException) {
                    callback.onFailure(exception)
                    return
                } catch (error: Error) {
                    callback.onFailure(error)
                    return
                }
                callback.onSuccess(result)
            }
            1 -> {
                val task = value as Callable<*>
                val waitForInternalOperation = owner as TaskCompletionSource<Any?>
                val result = try {
                    task.call()
                } catch (exception: ApiException) {
                    waitForInternalOperation.setException(exception)
                    return
                } catch (exception: Exception) {
                    waitForInternalOperation.setException(ApiException("Internal error has occurred when executing ML Kit tasks", exception))
                    return
                }
                waitForInternalOperation.setResult(result)
            }
            2 -> {
                val runner = value as SerialTaskRunner
                // Claims the runner for this thread. A thread already set means two tasks would
                // overlap, and checkState throws.
                Preconditions.checkState((runner.runningThread as AtomicReference<Thread?>).getAndSet(Thread.currentThread()) == null)
                val runnable = owner as Runnable
                try {
                    runnable.run()
                } catch (e: Throwable) {
                    // The runner is released before the next task is scheduled so that task can
                    // claim it. Any failure during cleanup is attached to the task's exception,
                    // which is the one rethrown.
                    try {
                        (runner.runningThread as AtomicReference<Thread?>).set(null)
                        runner.scheduleNext()
                    } catch (suppressed: Throwable) {
                        e.addSuppressed(suppressed)
                    }
                    throw e
                }
                (runner.runningThread as AtomicReference<Thread?>).set(null)
                runner.scheduleNext()
            }
            3 -> {
                try {
                    drainQueue()
                } catch (e: java.lang.Error) {
                    val executor = owner as SequentialExecutor
                    synchronized(executor.value) { executor.runState = 1 }
                    throw e
                }
            }
            4 -> {
                val task = value as PriceBinding
                val product = task.product as Product
                // plainCode is used first, and articleId only when it has no text. With no id at
                // all the progress view is hidden (4 is View.INVISIBLE).
                var str_id = product.plainCode
                if (!TextChecks.hasText(str_id)) {
                    str_id = product.articleId
                }
                val drawable: Drawable? = PriceProgress.defaultDrawable
                val progress = owner as PriceProgress
                if (TextChecks.isBlank(str_id)) {
                    progress.visibility = 4
                } else {
                    val pdata = product.priceInfoResponseData
                    // Price info already on the product is shown at once, with no request.
                    if (pdata != null) {
                        progress.setPriceInfo(task.salesCompany as SalesCompany?, task.user as User?, pdata, task.displayOption)
                        PriceProgress.updateHeaderPrice(progress, pdata)
                    } else {
                        // The id gets the request prefix, e.g. "A1" gives
                        // "REQUEST_ID_PRODUCT_PRICE_WITH_CODE_A1", and the tracker records it as
                        // the pending request.
                        val req_id = StringViewUtils.concatSimple("REQUEST_ID_PRODUCT_PRICE_WITH_CODE_", str_id)
                        val tracker = task.requestTracker as PriceRequestTracker?
                        if (tracker != null) {
                            tracker.pendingRequestId = req_id
                        }
                        val callback = CallbackDispatcher(this@ExecutorWorker, str_id)
                        progress.showLoadingPrice()
                        val client: ShopApiClient = ExecutorWorker2.apiClient
                        if (str_id != null) {
                            val url = UrlBuilder.appendSuffix(
                                UrlBuilder.formatResource(client.context, client.config, 2132017482, arrayOf<Any>()),
                                client.department
                            )
                            client.sendRequest(
                                callback,
                                TypedHolder(20, PriceInfoResponseData::class.java, ErrorList::class.java),
                                false, req_id, url,
                                BodyBuilder.singleField("articles", str_id), null, "POST", null, null
                            )
                        }
                    }
                }
            }
            5 -> {
                ContinuationUtils.intercepted(value as SuspendedCall).resumeWith(BaseDecoder.toFailure(owner as Throwable))
            }
            6 -> {
                val pendingList = value as ArrayList<*>
                val viewHolder = pendingList.iterator()
                val changeAnimator = owner as ItemChangeAnimator
                while (viewHolder.hasNext()) {
                    val pendingAnimation = viewHolder.next() as ListItem
                    val oldHolder: View? = pendingAnimation.oldHolder?.itemView
                    val newHolder: View? = pendingAnimation.newHolder?.itemView
                    val movingHolders = changeAnimator.runningHolders
                    val animation = changeAnimator.changeDuration
                    if (oldHolder != null) {
                        val oldViewAnim: ViewPropertyAnimator = oldHolder.animate().setDuration(animation)
                        // Holders are added to runningHolders before start, so the listener's end
                        // callback finds them there.
                        movingHolders.add(pendingAnimation.oldHolder)
                        // The old view moves by the distance between start and end while it fades
                        // out, e.g. fromX 10 and toX 60 give translationX 50. The new view fades
                        // in at offset 0.
                        oldViewAnim.translationX((pendingAnimation.toX - pendingAnimation.fromX).toFloat())
                        oldViewAnim.translationY((pendingAnimation.toY - pendingAnimation.fromY).toFloat())
                        oldViewAnim.alpha(0f)
                            .setListener(ChangeAnimationListener(changeAnimator, pendingAnimation, oldViewAnim, oldHolder, 0))
                            .start()
                    }
                    if (newHolder != null) {
                        val newViewAnimation: ViewPropertyAnimator = newHolder.animate()
                        movingHolders.add(pendingAnimation.newHolder)
                        newViewAnimation.translationX(0f).translationY(0f).setDuration(animation).alpha(1f)
                            .setListener(ChangeAnimationListener(changeAnimator, pendingAnimation, newViewAnimation, newHolder, 1))
                            .start()
                    }
                }
                // The batch is cleared and removed from pendingChanges only after every animation
                // in it has started.
                pendingList.clear()
                changeAnimator.pendingChanges.remove(pendingList)
            }
            7 -> {
                val controller = owner as SwipeController
                val recyclerView = controller.recyclerView
                if (recyclerView != null && recyclerView.isAttachedToWindow) {
                    val holder = value as SwipeRecovery
                    if (!holder.cancelled) {
                        val frameThreeViewHolder = holder.viewHolder
                        if (frameThreeViewHolder.currentPosition() != RecyclerView.NO_POSITION) {
                            val animator = controller.recyclerView.itemAnimator
                            // The swipe is reported only once no item animation is running and
                            // every recovery has finished. Otherwise the task reposts itself to
                            // check again. A cancelled recovery or a holder with no position ends
                            // the checks without reporting.
                            if (animator == null || !animator.isRunning) {
                                val size: Int = controller.recoveries.size
                                var index = 0
                                while (true) {
                                    if (index >= size) {
                                        // every recovery animation has finished: report the swiped address
                                        val adapter = controller.callback.adapter
                                        val item = adapter.items[frameThreeViewHolder.currentPosition()] as AddressItem
                                        adapter.listener?.onAddressSwiped(item.address)
                                        return
                                    }
                                    if (!(controller.recoveries[index] as SwipeRecovery).finished) {
                                        break
                                    }
                                    index++
                                }
                            }
                            controller.recyclerView.post(this)
                        }
                    }
                }
            }
            8 -> { (value as Application).unregisterActivityLifecycleCallbacks(owner as ActivityTracker) }
            9 -> { ((value as MultiCallback).target as FontLoadCallback?)?.onTypefaceLoaded(owner as Typeface) }
            10 -> { (value as LiveData<Any?>).removeObserver(owner as Observer<Any?>) }
            else -> {
                // An interrupted put restores the thread's interrupt flag instead of dropping it.
                try { (owner as MutableLiveDataHolder).value.put(value as QueuedRequest) } catch (e: InterruptedException) { Thread.currentThread().interrupt() }
            }
        }
    }

    override fun toString(): String {
        return when (taskType) {
            0 -> {
                val helper = ToStringBuilder(ExecutorWorker::class.java.simpleName)
                val holder = TypedHolder(6)
                (helper.tail as TypedHolder).next = holder
                helper.tail = holder
                holder.value = owner as ResultListener?
                helper.toString()
            }
            // The running task is shown if there is one. Otherwise the state code is shown: 1
            // IDLE, 2 QUEUING, 3 QUEUED, 4 RUNNING.
            3 -> (value as Runnable?)?.let { "SequentialExecutorWorker{running=$it}" } ?:
                  ("SequentialExecutorWorker{state=" + when ((owner as SequentialExecutor).runState) { 1 -> "IDLE" 2 -> "QUEUING" 3 -> "QUEUED" 4 -> "RUNNING" else -> "null"} + "}")
            else -> super.toString()
        }
    }

    /**
     * Runs queued runnables one at a time until the queue is empty. Only the first pass claims the
     * executor; later passes just poll under the same lock, so adding and taking tasks never
     * interleave.
     */
    fun drainQueue() {
        var interrupted = false
        try {
            var firstIteration = true
            while (true) {
                val executor = owner as SequentialExecutor
                synchronized(executor.value) {
                    if (firstIteration) {
                        // State 4 means another drain already owns the queue, so this one leaves
                        // without touching the sequence number.
                        if (executor.runState == 4) {
                            return
                        }
                        executor.runSequence = executor.runSequence + 1L
                        executor.runState = 4
                        firstIteration = false
                    }
                    this.value = executor.value.poll() as Runnable?
                    if (this.value == null) {
                        executor.runState = 1
                        return
                    }
                }
                // The interrupt flag is cleared before each task so one task's interrupt does not
                // reach the next. It is collected here and restored for the caller in the outer
                // finally.
                interrupted = interrupted or Thread.interrupted()
                try {
                    (this.value as Runnable).run()
                } catch (e: RuntimeException) {
                    // A RuntimeException is logged and the loop moves on to the next task. An
                    // Error leaves the loop and is handled in run().
                    SequentialExecutor.LOGGER.log(Level.SEVERE, "Exception while executing runnable " + (value as Runnable?), e)
                } finally {
                    // value holds the task while it runs so toString can report it, and it is
                    // cleared whatever the outcome.
                    this.value = null
                }
            }
        } finally {
            if (interrupted) {
                Thread.currentThread().interrupt()
            }
        }
    }

}
