/*
 * Adapts a Kotlin function to a LiveData Observer and passes each changed value to it; equality
 * and hash code follow the wrapped function, so two wrappers of the same function compare equal.
 */
package app.account

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter
import kotlin.jvm.internal.Lambda

class FunctionObserver(val caseIndex: Int, fx: Function1<*, *>) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        @Suppress("UNCHECKED_CAST")
        when(caseIndex) {
            0-> (delegate as (Any?) -> Any?).invoke(value)
            else-> (delegate as (Any?) -> Any?).invoke(value)
        }
    }

    /**
     * The cast throws if fx is not a Lambda subclass.
     */
    private val delegate: Lambda<*> = fx as Lambda<*>

    override fun equals(other: Any?): Boolean =
        (other is Observer<*> && other is FunctionAdapter && delegate == other.getFunctionDelegate())

    override fun getFunctionDelegate(): Function<*> = delegate

    override fun hashCode(): Int = delegate.hashCode()
}
