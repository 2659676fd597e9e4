/*
 * Wraps a block as a function; every kind value, known or not, runs the block the same way.
 */
package eu.galdarex.bgrouplibrary.tools


class UnitFunctionWrapper(private val block: () -> Unit, private val kind: Int) : () -> Unit {

    override fun invoke(): Unit {
        when (kind) {
            0 -> block.invoke()
            1 -> block.invoke()
            else -> block.invoke()
        }
    }
}
