/*
 * Adapts ViewPager2 page events to either the after-sales toolbar or a list of further callbacks,
 * depending on kind. Fan-out dispatch goes through the list in insertion order on the calling
 * thread. Callbacks must not be added or removed while an event is being delivered.
 */
package app.aftersales

import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.activities.aftersales.AfterSalesActivity
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import java.util.ArrayList
import java.util.ConcurrentModificationException
import androidx.viewpager2.widget.ViewPager2

/**
 * Page callback whose behaviour depends on [kind]: 0 adjusts the after-sales action bar,
 * 2 forwards every event to a list of callbacks. (Kind 1 belonged to ViewPager2's own fragment
 * lifecycle enforcer, which the real FragmentStateAdapter brings.)
 */
class DispatchingPageCallback(val target: Any, val kind: Int) : ViewPager2.OnPageChangeCallback() {
    /**
     * The list starts out empty; callbacks are registered by adding them to target, which is this
     * list itself.
     */
    constructor() : this(ArrayList<ViewPager2.OnPageChangeCallback?>(3), 2)

    /**
     * Kind 0 ignores state changes.
     */
    override fun onPageScrollStateChanged(state: Int) {
        // Any kind other than 2 ignores state changes.
        when (kind) {
            2 -> {
                val callback = target as ArrayList<ViewPager2.OnPageChangeCallback>
                // If a callback adds or removes entries during the loop, the ArrayList iterator
                // can throw ConcurrentModificationException, which is rethrown as
                // IllegalStateException with the original exception kept as its cause.
                try {
                    val iterator: Iterator<ViewPager2.OnPageChangeCallback> = callback.iterator()
                    while (iterator.hasNext()) {
                        iterator.next().onPageScrollStateChanged(state)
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

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // Only kind 2 reacts to scroll progress.
        when (kind) {
            2 -> {
                val callback = target as ArrayList<ViewPager2.OnPageChangeCallback>
                try {
                    val iterator: Iterator<ViewPager2.OnPageChangeCallback> = callback.iterator()
                    while (iterator.hasNext()) {
                        iterator.next().onPageScrolled(position, positionOffset, positionOffsetPixels)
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

    override fun onPageSelected(position: Int) {
        // Here every kind except 0 takes the list path, so for those kinds target must be the
        // callback list.
        when (kind) {
            0 -> {
                val activity: AppCompatActivity = target as AfterSalesActivity
                // The !! throws if the activity has no support action bar.
                val _this: ActionBar = activity.supportActionBar!!
                _this.setDisplayHomeAsUpEnabled(true)
                // Page 0 gets the first-step icon, page 4 hides the up button again, and any other
                // page gets the other-step icon; for example, selecting page 2 shows the up button
                // with the other-step icon.
                if (position != 0) {
                    if (position != 4) {
                        activity.supportActionBar!!.setHomeAsUpIndicator(R.drawable.ic_toolbar_after_sales_other)
                    } else {
                        activity.supportActionBar!!.setDisplayHomeAsUpEnabled(false)
                    }
                } else {
                    activity.supportActionBar!!.setHomeAsUpIndicator(R.drawable.ic_toolbar_after_sales_first)
                }
            }
            else -> {
                val callback = target as ArrayList<ViewPager2.OnPageChangeCallback>
                try {
                    val iterator: Iterator<ViewPager2.OnPageChangeCallback> = callback.iterator()
                    while (iterator.hasNext()) {
                        iterator.next().onPageSelected(position)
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
