/*
 * Adapts a Kotlin function to ResultCallback, remembering which constructor was used so that
 * onResult can cast the stored function back and call it. In both cases the result must be a
 * Number; a null or non-numeric result makes the cast throw.
 */
package eu.galdarex.bgrouplibrary.repository

import app.chemical.ResultCallback

// kind 0: the callback receives the result as Long; kind 1: the callback takes no argument
open class ResultCallbackAdapter: ResultCallback {

    private val callback: Function<*>;

    private val kind: Int;

    constructor(action: () -> Unit) {

        this.callback = action

        this.kind = 1

    }

    constructor(listener: (Long) -> Unit) {

        this.callback = listener

        this.kind = 0

    }

    override fun onResult(result: Any?) {

        when (kind) {

           0 -> {

                val function: Function<*> = this.callback

                @Suppress("UNCHECKED_CAST")
                (function as (Long) -> Unit).invoke((result as Number).toLong())

            }

            else -> {

                (result as Number).toInt()

                val function: Function<*> = this.callback

                @Suppress("UNCHECKED_CAST")
                (function as () -> Unit).invoke()

            }

        }

    }

}
