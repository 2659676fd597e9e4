/*
 * Lets a ConsentActionTask serve as a String callback; every kind ignores the string and runs the
 * action once.
 */
package app.callbacks3

import adapters.ConsentActionTask

class StringCallbackAdapter(
    val action: ConsentActionTask, val kind: Int) : Function1<String, Unit> {
    override fun invoke(it: String) {
        when (kind) {
            0 -> { action.invoke() }
            else -> { action.invoke() }
        }
    }
}
