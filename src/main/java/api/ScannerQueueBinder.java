package api;

import android.os.Binder;

import eu.galdarex.bgrouplibrary.service.ScannerQueueService;
import eu.galdarex.bgrouplibrary.tools.AbstractServiceConnector;

/**
 * The binder the scan queue service hands to bound clients: it gives them the running service.
 */
public class ScannerQueueBinder extends Binder implements AbstractServiceConnector.ServiceProvider<ScannerQueueService> {

    private final ScannerQueueService service;

    public ScannerQueueBinder(ScannerQueueService service) {
        this.service = service;
    }

    @Override
    public ScannerQueueService getService() {
        return service;
    }
}
