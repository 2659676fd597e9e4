/*
 * Callbacks for gaining a scanner queue service connector and for losing it.
 */
package eu.galdarex.bgrouplibrary.fragments.scanreport;

import eu.galdarex.bgrouplibrary.service.ScannerQueueService;

public interface ScanReportListener {
    void onBound(ScannerQueueService.Connector connector);
    void onUnbound();
}
