/*
 * Callbacks that tell a caller when a bookmark save starts and when it finishes.
 */
package eu.galdarex.bgrouplibrary.tools

interface OnCreateBookmarkActionListener {
    fun onStarted()
    fun onFinished()
}
