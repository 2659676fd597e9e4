/*
 * A (Boolean) -> Unit that ignores its argument, offered as three shared instances whose kind has
 * no effect in invoke.
 */
package app.toggle

class UnitBooleanFunction private constructor(
    private val kind: Int,
) : (Boolean) -> Unit {
    override fun invoke(invoke: Boolean) {
        // no-op
    }

    companion object {
        val FIRST_INSTANCE = UnitBooleanFunction(0)
        val SECOND_INSTANCE = UnitBooleanFunction(1)
        val THIRD_INSTANCE = UnitBooleanFunction(2)
    }
}
