package app.aftersales

import app.pager.FragmentMediator
import eu.galdarex.bgrouplibrary.activities.aftersales.AfterSalesActivity
import h.a_2
import h.j_2
import java.util.ArrayList
import java.util.ConcurrentModificationException
import v1.h_2

/**
 * Page callback whose behaviour depends on [kind]: 0 adjusts the after-sales action bar,
 * 1 disables the mediator, 2 forwards every event to a list of callbacks.
 */
class DispatchingPageCallback(val target: Any, val kind: Int) : h_2() {
    /**
     * Creates a list dispatcher (kind 2) with an empty list of initial capacity 3.
     */
    constructor() : this(ArrayList<h_2?>(3), 2)

    /**
     * Kind 0 ignores state changes. Kind 1 disables the mediator on any state change.
     */
    override fun a(state: Int) {
        when (kind) {
            1 -> {
                val mediator: FragmentMediator = target as FragmentMediator
                mediator.setEnabled(false)
            }
            2 -> {
                val callback = target as ArrayList<h_2>
                // Callbacks must not be added or removed while dispatching. The fail-fast
                // iterator's error is rethrown as IllegalStateException with its cause kept.
                try {
                    val iterator: Iterator<h_2> = callback.iterator()
                    while (iterator.hasNext()) {
                        iterator.next().a(state)
                    }
                } catch (e: ConcurrentModificationException) {
                    throw IllegalStateException(
                        "Adding and removing callbacks during dispatch to callbacks is not supported",
                        e
                    )
                }
            }
        }
    }

    /**
     * Only kind 2 reacts to scroll offsets.
     */
    override fun b(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        when (kind) {
            2 -> {
                val callback = target as ArrayList<h_2>
                try {
                    val iterator: Iterator<h_2> = callback.iterator()
                    while (iterator.hasNext()) {
                        iterator.next().b(position, positionOffset, positionOffsetPixels)
                    }
                } catch (e: ConcurrentModificationException) {
                    throw IllegalStateException(
                        "Adding and removing callbacks during dispatch to callbacks is not supported",
                        e
                    )
                }
            }
        }
    }

    override fun c(position: Int) {
        when (kind) {
            0 -> {
                val activity: j_2 = target as AfterSalesActivity
                // R() must be non-null here, or the !! throws.
                val _this: a_2 = activity.R()!!
                _this.p(true)
                // Every page first gets p(true). Position 4 turns it back off, while position 0
                // and all other positions each pass a different value to u.
                if (position != 0) {
                    if (position != 4) {
                        activity.R()!!.u(2131231074)
                    } else {
                        activity.R()!!.p(false)
                    }
                } else {
                    activity.R()!!.u(2131231061)
                }
            }
            1 -> {
                val mediator: FragmentMediator = target as FragmentMediator
                mediator.setEnabled(false)
            }
            else -> {
                val callback = target as ArrayList<h_2>
                try {
                    val iterator: Iterator<h_2> = callback.iterator()
                    while (iterator.hasNext()) {
                        iterator.next().c(position)
                    }
                } catch (e: ConcurrentModificationException) {
                    throw IllegalStateException(
                        "Adding and removing callbacks during dispatch to callbacks is not supported",
                        e
                    )
                }
            }
        }
    }
}
