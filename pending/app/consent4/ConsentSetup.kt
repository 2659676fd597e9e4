package app.consent4

import app.async.CoroutineLauncher
import app.ccpa.CcpaManager
import app.legal.LegalBasisHolder
import app.lambdas.DispatchLambda
import app.pairs.ConsentPair
import app.settings2.SettingsController
import device.DeviceInfo
import tcf.TcfManager

// Holds the consent services and starts the consent setup on the dispatcher.
class ConsentSetup(
    private val settingsService: ConsentPair,
    private val settingsLegacy: SettingsController,
    private val translationService: LegalBasisHolder,
    private val tcfInstance: TcfManager,
    private val ccpaInstance: CcpaManager,
    private val additionalConsentModeService: DeviceInfo,
    variant: Int,
    dispatcher: CoroutineLauncher
) {

    private val variant: Int
    private val dispatcher: CoroutineLauncher

    init {
        this.variant = variant
        this.dispatcher = dispatcher
    }

    // Runs LayerBuilderCoroutine on the dispatcher and registers DispatchLambda with the callback on its result.
    fun runConsentFlow(
        overridePolicy: Function1<Any?, Unit>
    ) {
        // The state is read once and the same object goes to both the builder and the callback.
        val state = settingsLegacy.state
        val builder = LayerBuilderCoroutine(this, state, null)
        // overridePolicy goes only to the callback, never to the builder.
        val callback = DispatchLambda(this, overridePolicy, state)
        dispatcher.async(builder).H(callback)
    }

    companion object
}
