/*
 * Lets a component fetch the current scanner queue connector and add or remove listeners for bind
 * and unbind events.
 */
package eu.galdarex.bgrouplibrary.fragments.scanreport;

import eu.galdarex.bgrouplibrary.service.ScannerQueueService;

public interface ScanServiceProviderInterface {
    ScannerQueueService.Connector getConnector();
    void addListener(ScanReportListener listener);
    void removeListener(ScanReportListener listener);
}
