package eu.galdarex.bgrouplibrary.tools

/**
 * Result of a cart change (an AbstractCartEntryController.Callback): runs onSuccess when it
 * succeeded, onError otherwise (also for a null result).
 */
internal class CartResultHandler(
    private val onSuccess: () -> Unit,
    private val onError: () -> Unit,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        if ((value as AbstractCartEntryController.Callback?)?.isSuccess == true) onSuccess() else onError()
    }
}
