/*
 * Do-nothing function; the private constructor leaves noOp as the only instance.
 */
package eu.galdarex.bgrouplibrary.tools

class NoOpAction private constructor() : () -> Unit {

    override fun invoke() {}

    companion object {
        @JvmField
        val noOp: NoOpAction = NoOpAction()
    }
}
