package visibility

/**
 * Shows and hides a screen's progress indicator while a step runs; onPassed reports a step that
 * needed none.
 */
interface VisibilityListener {
    fun onPassed()

    fun showProgress()

    fun onClose(result: Boolean)
}
