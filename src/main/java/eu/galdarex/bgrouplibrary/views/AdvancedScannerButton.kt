/*
 * A scanner button view that inflates its layout, keeps an integer state, an amount and a scanned
 * result, and redraws its children through refreshViews. handleTap is the entry point. It sets
 * state back to 0, asks the listener's target to pause scanning, and then does one of three things
 * depending on state and amount: it reports scannedObject to the listener, it stops there, or it
 * opens a popup of amounts. Each change goes through onStateChanged, which schedules or cancels
 * stateResetRunnable and then refreshes the views with animation. getMode and getAmountSelection
 * derive what refreshViews shows from state, amount and allowMultiSelection.
 */
package eu.galdarex.bgrouplibrary.views

import app.common.DispatchRunnable

import app.common.ProductImagesListener
import eu.galdarex.bgrouplibrary.tools.ScanEntryListener
import app.gift.ScannerTouchListener
import app.gift.ZoomLimits
import app.http.HttpResponse
import holder.AddressBinding
import eu.galdarex.bgrouplibrary.fragments.scanner.ScanButtonListener
import app.ui.common.DensityUtils
import scanner.ScanResult

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat

import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.fragments.scanner.InfoAndOrderScanFragment
import eu.galdarex.bgrouplibrary.tools.LocalizationManager

class AdvancedScannerButton(context: Context, attributeSet: AttributeSet?):
    FrameLayout(context, attributeSet) {

    // ---------------------------------------------------------------------------------------------
    //  State
    // ---------------------------------------------------------------------------------------------

    @JvmField var state = 0
    /**
     * Quantity tied to the scanned object. In states 3 and 4, an amount of 0 or 1 is settled
     * directly by handleTap, while larger values open the amount popup only when
     * allowMultiSelection is true.
     */
    @JvmField var amount = 1
    /**
     * Both colors are resolved once in init from resources, and refreshViews tints the image views
     * with them.
     */
    var normalColor = 0
    var activeColor = 0

    /**
     * handleTap dereferences this with !! whenever it reports to a non-null listener, so it must
     * be set before such a tap in state 2, or in states 3 or 4 with amount 1.
     */
    @JvmField var scannedObject: ScanResult? = null

    /**
     * handleTap casts this to ScanButtonListener, so it must be null or a ScanButtonListener.
     */
    @JvmField var listener: ScanEntryListener? = null

    // ---------------------------------------------------------------------------------------------
    //  Layout
    // ---------------------------------------------------------------------------------------------

    @JvmField var pressed = false

    /**
     * Chooses the alpha level used in refreshViews (1.0 when true, 0.8 when false). When true it
     * also keeps the plus/minus images and labels visible in mode 0.
     */
    @JvmField var highlighted = false

    /**
     * When false, amounts above 1 in states 3 and 4 open no popup, and getMode stays 0.
     */
    var allowMultiSelection = true

    /**
     * Created with the constructing thread's looper. onStateChanged posts stateResetRunnable on it
     * or removes it.
     */
    @JvmField val stateResetHandler = Handler()
    @JvmField val stateResetRunnable = DispatchRunnable(this, 24)

    private val views = AddressBinding()

    // ---------------------------------------------------------------------------------------------
    //  Initialization
    // ---------------------------------------------------------------------------------------------

    init {
        val touchListener = ScannerTouchListener(this, 0)
        val inflater = LayoutInflater.from(context)

        normalColor = ContextCompat.getColor(context, R.color.button_scanner_normal)
        activeColor = ContextCompat.getColor(context, R.color.button_scanner_active)

        inflater.inflate(R.layout.view_scanner_button, this, true).apply {
            views.imageView = findViewById(R.id.scannerButtonBackground)
            views.secondImageView = findViewById(R.id.scannerButtonIconButton)
            views.thirdImageView = findViewById(R.id.scannerButtonPlusButton)
            views.fourthImageView = findViewById(R.id.scannerButtonMinusButton)
            views.titleLabel = findViewById(R.id.scannerButtonTitleLabel)
            views.amountLabel = findViewById(R.id.scannerButtonAmountLabel)
            views.divider = findViewById(R.id.scannerButtonDivider)
            views.progressBar = findViewById(R.id.scannerButtonProgress)

            // Only the divider gets the touch listener in this file.
            views.divider!!.setOnTouchListener(touchListener)

            // A non-animated first refresh, so alpha and visibility match the starting state
            // before the first draw.
            refreshViews(false)
        }
    }

    /**
     * Returns the pressed field rather than the View's own pressed state. setIsPressed changes
     * that field and redraws.
     */
    override fun isPressed(): Boolean {
        return pressed
    }

    fun setIsPressed(pressed: Boolean) {
        this.pressed = pressed
        refreshViews(true)
    }

    fun setTextSize(size: Float) {
        views.amountLabel!!.setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
        views.titleLabel!!.setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
    }

    fun setLoading(loading: Boolean) {
        views.progressBar!!.visibility = if (loading) View.VISIBLE else View.GONE
    }

    // ---------------------------------------------------------------------------------------------
    //  Internal functions
    // ---------------------------------------------------------------------------------------------

    fun handleTap() {
        // Kept so that onStateChanged and AmountSelection receive the state as it was before this
        // tap.
        val originalState = state

        if (state == 1) {
            state = 0
            (listener as ScanButtonListener?)?.let { it.target.pauseScanning() }

            onStateChanged(originalState, state)
            return
        }
        if (state == 2) {
            state = 0
            (listener as ScanButtonListener?)?.let { it.target.pauseScanning() }

            if (listener != null) {
                listener!!.onObjectScanned(scannedObject!!)
            }

            onStateChanged(originalState, state)
            return
        }
        if (state == 3 || state == 4) {
            (listener as ScanButtonListener?)?.let { it.target.pauseScanning() }

            // An amount of 0 ends the interaction without reporting. An amount of 1 reports
            // scannedObject once.
            if (amount == 0) {
                state = 0
                onStateChanged(originalState, state)
            } else if (amount == 1) {
                state = 0
                if (listener != null) {
                    listener!!.onObjectScanned(scannedObject!!)
                }

                onStateChanged(originalState, state)
            } else if (allowMultiSelection) {
                // The same AmountSelection object serves as the popup's dismiss listener and,
                // through AmountMenuClickListener, as the amount callback.
                val onAmountSelected = AmountSelection(this, originalState)
                val wrapper = ContextThemeWrapper(context, R.style.Theme_Gift_Scanner_Popup)
                val popup = PopupMenu(wrapper, views.amountLabel!!)

                // Create one option per preset step
                val zoomSteps = ZoomLimits.zoomSteps
                val menu = popup.menu
                // Each step value is used as both the item id and its title, in order 0 to 5, so
                // zoomSteps needs at least six entries. The custom option uses id -1 so it cannot
                // clash with these.
                for (i in 0..5) {
                    menu.add(0, zoomSteps[i], i, zoomSteps[i].toString())
                }

                // Create "Custom amount" option
                menu.add(0, -1, 6, LocalizationManager.localize("scanner_amount_custom").toString())

                popup.setOnMenuItemClickListener(AmountMenuClickListener(context, onAmountSelected))

                popup.setOnDismissListener(onAmountSelected)

                ZoomLimits.enabled = false
                popup.show()
            }
        }
    }

    fun onStateChanged(previous: Int, current: Int) {
        String.format("onStateChanged: %d -> %d", previous, current)

        // Schedule the delayed runnable only when moving from state 1 to state 2
        (if (previous == 1 && current == 2) {
            // Only a 1 to 2 transition posts the runnable, after 500 ms. Any other transition
            // removes a pending one, so a later state change cancels the delayed action.
            stateResetHandler.postDelayed(stateResetRunnable, 500)
        } else {
            stateResetHandler.removeCallbacks(stateResetRunnable)
        })

        // Refresh layout with animation
        refreshViews(true)
    }

    fun getAmountSelection(): Int {
        // Mode 0 always yields 1 regardless of amount. For example, state 3 with multi-selection
        // allowed and amount 5 gives 5, but state 2 with amount 5 gives 1.
        return if (getMode() == 0) 1 else amount
    }

    fun getMode(): Int {
        return if (allowMultiSelection
            && (state == 3 || state == 4)
        ) 1 else 0
    }

    /**
     * Synchronized on this view. It is called from init, setIsPressed and onStateChanged.
     */
    @Synchronized
    fun refreshViews(animated: Boolean) {
        // Update views
        val heightFraction = if (highlighted) 1.0f else 0.8f

        // Main button
        views.imageView!!.setColorFilter(if (pressed) activeColor else normalColor)
        // When pressed, the background alpha is 1.0 if highlighted and 0.8 otherwise. When not
        // pressed it is fully opaque.
        views.imageView!!.setAlpha(if (pressed) heightFraction else 1f)

        // Icon button
        views.secondImageView!!.setColorFilter(normalColor)

        // Plus button
        views.thirdImageView!!.setColorFilter(if (getAmountSelection() == 1) normalColor else activeColor)

        // Minus button
        views.fourthImageView!!.setColorFilter(if (getAmountSelection() == 2) normalColor else activeColor)

        // Labels
        val alpha = if (highlighted || getMode() == 1) heightFraction else 0f

        // Loop through multiple sub-views and update them
        val subViews = arrayOf(
            views.thirdImageView!!,
            views.fourthImageView!!,
            views.amountLabel!!,
            views.titleLabel!!
        )
        // Only a change to a visible alpha is animated. Going to alpha 0 is applied at once,
        // together with INVISIBLE.
        if (animated && alpha != 0f) {
            // Animate from the current alpha to the new one
            subViews.forEach { view ->
                DensityUtils.animateAlpha(view, view.alpha, alpha, 0, 0L)
            }
        } else {
            subViews.forEach { view ->
                // Cancel current animation
                if (view.animation != null) {
                    // Any running animation is cancelled first so that it cannot overwrite the
                    // alpha set below.
                    view.animation!!.cancel()
                    view.setAnimation(null)
                }

                view.alpha = alpha
                view.visibility = if (alpha == 0f) View.INVISIBLE else View.VISIBLE
            }
        }
    }
}
