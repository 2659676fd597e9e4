/*
 * Shows a menu of six entries that open the scanner in different modes, the scan report or the
 * customer TSS list. onCreateView inflates the layout, wraps it in ConstructionItemsHolder and
 * calls init, which registers this fragment as the click listener of every entry and shows the
 * second or the sixth entry according to whether the user mode is TSS. onUserChanged reruns init
 * so those visibilities follow a new user.
 */
package eu.galdarex.bgrouplibrary.fragments

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import app.ui.util.BaseDecoder as AndroidUtils
import app.ui2.ConstructionItemsHolder
import app.util2.AppUtils


import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.activities.ScanReportActivity
import eu.galdarex.bgrouplibrary.activities.ScannerActivity
import eu.galdarex.bgrouplibrary.activities.tss.CustomerTSSListActivity

open class ConstructionSelectionFragment : UserAwareFragment(), View.OnClickListener {

    /**
     * Null until onCreateView runs; init does nothing while it is null.
     */
    var viewHolder: ConstructionItemsHolder? = null
        private set

    /**
     * True when there is no user or the user's useCart is not false.
     */
    private fun showCartItems() = user?.useCart() != false

    open fun init() {
        viewHolder?.run {
            firstItem.setOnClickListener(this@ConstructionSelectionFragment)
            secondItem.setOnClickListener(this@ConstructionSelectionFragment)
            thirdItem.setOnClickListener(this@ConstructionSelectionFragment)
            fifthItem.setOnClickListener(this@ConstructionSelectionFragment)
            fourthItem.setOnClickListener(this@ConstructionSelectionFragment)
            sixthItem.setOnClickListener(this@ConstructionSelectionFragment)

            // In TSS mode the second entry turns invisible and keeps its space while the sixth
            // shows; otherwise the sixth is gone.
            AppUtils.setVisibleOrInvisible(secondItem, !com.calvitro.mobile.lib.http.utils.AppUtils.isTssMode(userMode))
            AppUtils.setVisibleOrGone(sixthItem, com.calvitro.mobile.lib.http.utils.AppUtils.isTssMode(userMode))
        }
    }

    override fun onClick(v: View) {
        // Taps are ignored while the fragment has no context.
        context?.let { ctx ->
            when (v.id) {
                // Each scanner entry passes its own SCANNING_MODE value: 0, 1, 2 or 4.
                R.id.firstItem -> startActivity(
                    Intent(
                        activity,
                        ScannerActivity::class.java
                    ).putExtra("SCANNING_MODE", 0)
                )

                // The second entry starts nothing when showCartItems is false.
                R.id.secondItem -> if (showCartItems()) startActivity(
                    Intent(
                        activity,
                        ScannerActivity::class.java
                    ).putExtra("SCANNING_MODE", 1)
                )

                R.id.thirdItem -> startActivity(
                    Intent(
                        activity,
                        ScannerActivity::class.java
                    ).putExtra("SCANNING_MODE", 2)
                )

                R.id.fifthItem -> startActivity(
                    Intent(
                        ctx,
                        ScanReportActivity::class.java
                    )
                )

                // This entry is started through startActivityOrForward with the context instead of
                // the fragment's startActivity.
                R.id.fourthItem -> Intent(
                    ctx,
                    ScannerActivity::class.java
                ).also {
                    AndroidUtils.startActivityOrForward(
                        ctx,
                        it.putExtra(
                            "SCANNING_MODE",
                            4
                        )
                    )
                }

                R.id.sixthItem -> startActivity(
                    Intent(
                        requireContext(),
                        CustomerTSSListActivity::class.java
                    )
                )
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return inflater.inflate(
            R.layout.fragment_construction_selection,
            container,
            false
        ).also { view ->
            viewHolder = ConstructionItemsHolder(view)
            init()
        }
    }

    /**
     * The base method is not called; only init reruns to refresh the visibilities for the new user
     * mode.
     */
    @SuppressLint("MissingSuperCall")
    override fun onUserChanged() {
        init()
    }
}
