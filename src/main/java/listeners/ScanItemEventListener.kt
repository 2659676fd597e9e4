package listeners

/**
 * A scan screen's host: hears the scanned items (ItemEventListener) and when scanning starts and
 * stops.
 */
interface ScanItemEventListener : ItemEventListener {
    fun onScanStarted()

    fun onScanStopped()
}
