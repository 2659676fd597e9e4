package app.chemical

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Block ausfuehren und das Ergebnis auf dem Main-Dispatcher an den Callback geben
suspend fun callbackSuspendTask(block: () -> Any?, callback: ((Any?) -> Unit)?) {
	// block runs on the caller's dispatcher. With no callback, the result is dropped.
	val result = block()
	callback?.let { withContext(Dispatchers.Main) { it(result) } }
}
