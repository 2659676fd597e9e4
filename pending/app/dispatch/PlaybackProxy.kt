package app.dispatch

import customization.CustomizationSource
import app.binding.TaggedHolder
import consent.ServiceGroup
import android.app.Activity
import android.os.Handler
import display.DisplayCallback
import player.PlaybackListener
import player.PlaybackSettings
import clock.PlaybackClock
import clock.BasicClock
import clock.TimeSource

// Holds one of three setups: an activity with a screen receiver and a handler, consent selection data,
// or a clock that forwards to a delegate clock when one is set and to its own clock otherwise.
class PlaybackProxy : PlaybackClock {

    /**
     * Each constructor stores different types in these fields, and every method casts them back.
     * setParameters, getPosition and getParameters expect the clock setup, and release() expects
     * the activity setup.
     */
    private var source: Any? = null
    private var owner: Any? = null
    private var handler: Any? = null
    private var delegate: Any? = null

    private var ready: Boolean = false
    private var receiverRegistered: Boolean = false

    // Activity setup: the receiver is unregistered again in release().
    constructor(activity: Activity, callback: DisplayCallback) {
        this.source = activity
        this.delegate = callback
        this.owner = ScreenEventReceiver(this, 0)
        this.handler = Handler()
    }

    // Consent selection setup.
    constructor(source: CustomizationSource, owner: ServiceGroup, handler: TaggedHolder, receiverRegistered: Boolean, ready: Boolean, selectedAdTechProvidersIds: List<*>) {
        this.source = source
        this.owner = owner
        this.handler = handler
        this.receiverRegistered = receiverRegistered
        this.ready = ready
        this.delegate = selectedAdTechProvidersIds
    }

    // Clock setup: starts on its own clock built from the time source.
    constructor(owner: PlaybackListener, wrapped: TimeSource) {
        this.owner = owner
        this.source = BasicClock(wrapped)
        // In the clock setup this flag makes getPosition read the own BasicClock rather than the
        // delegate.
        this.receiverRegistered = true
    }

    override fun setParameters(parameters: PlaybackSettings) {
        val flow = delegate
        if (flow == null) {
            (source as BasicClock).setParameters(parameters)
            return
        }
        // Let the delegate clock adjust the parameters first.
        (delegate as PlaybackClock).setParameters(parameters)
        // The own clock takes the settings the delegate reports back, not the requested ones, so
        // both clocks return the same values.
        val wrapped = (delegate as PlaybackClock).getParameters()
        (source as BasicClock).setParameters(wrapped)
    }

    override fun getPosition(): Long {
        return if (receiverRegistered) (source as BasicClock).getPosition() else (delegate as PlaybackClock).getPosition()
    }

    override fun getParameters(): PlaybackSettings {
        // Unlike getPosition, this choice depends on whether delegate is set, not on
        // receiverRegistered.
        return if (delegate == null) (source as BasicClock).activeSettings else (delegate as PlaybackClock).getParameters()
    }

    fun release() {
        (handler as Handler).removeCallbacksAndMessages(null)
        if (receiverRegistered) {
            (source as Activity).unregisterReceiver(owner as ScreenEventReceiver)
            // Clearing the flag stops a second release() from unregistering again, which Android
            // rejects with IllegalArgumentException.
            receiverRegistered = false
        }
    }
}
