/*
 * Two fixed no-argument callbacks, FIRST and SECOND, whose invoke does nothing.
 */
package app.customer2

class UnitSupplier private constructor(val ordinal: Int) : () -> Unit {

    override fun invoke() {
    }
    companion object {
        val FIRST: UnitSupplier = UnitSupplier(0)
        val SECOND: UnitSupplier = UnitSupplier(1)
    }
}
