/*
 * Two fixed Long callbacks told apart only by ordinal, and invoking either does nothing.
 */
package app.customer2

class LongConsumerAction private constructor(val ordinal: Int) : (Long) -> Unit {

    override fun invoke(particleValue: Long) {
    }
    companion object {
        val FIRST: LongConsumerAction = LongConsumerAction(0)
        val SECOND: LongConsumerAction = LongConsumerAction(1)
    }
}
