/*
 * Property delegate that reacts after each assignment. Kind 0 notifies every listener of an
 * invoice holder, and any other kind keeps a toggle group in step with a Boolean value.
 */
package app.actions

import app.toggle.ToggleGroup
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class ListenerNotifier(val kind: Int, initialValue: Any?, val receiver: Any?) : ObservableProperty<Any?>(initialValue) {
    public override fun afterChange(property: KProperty<*>, oldValue: Any?, newValue: Any?) {
        when (kind) {
            // Fires on every assignment, even when the new value equals the old one.
            0 -> (receiver as InvoiceViewHolder).listeners.forEach { it.invoke() }
            else -> {
                val b = newValue as Boolean
                // Only an actual change is pushed, and each toggle is written only when its state
                // differs, so assigning an equal value writes nothing.
                if (oldValue as Boolean != b) {
                    (receiver as ToggleGroup).toggles.forEach {
                        if (it.currentState != b) {
                            it.currentState = b
                        }
                    }
                }
            }
        }
    }
}
