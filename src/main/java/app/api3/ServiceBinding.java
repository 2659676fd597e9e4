package app.api3;

import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.LiveData;

import com.calvitro.mobile.lib.commerce.data.company.SalesCompany;
import com.calvitro.mobile.lib.commerce.data.user.User;

import java.util.List;

import eu.galdarex.bgrouplibrary.service.ScannerQueueService;
import eu.galdarex.bgrouplibrary.tools.AbstractServiceConnector;

/**
 * A screen's binding to the scan queue service: bound from onStart to onStop, it tells the
 * screen when the service is there and gives access to it.
 */
public class ServiceBinding extends AbstractServiceConnector<ScannerQueueService> {

    public ServiceBinding(OnConnectorListener listener) {
        super(listener);
    }

    @Override
    public Intent getIntent(Context activity) {
        return new Intent(activity, ScannerQueueService.class);
    }

    /**
     * The number of queued scans of the company and user; 0 while the service is not bound or the
     * queue is not loaded yet.
     */
    public int getQueueCount(SalesCompany company, User user) {
        ScannerQueueService service = getService();
        if (!isBound() || service == null) {
            return 0;
        }
        LiveData queue = service.getQueueProducts(company, user);
        Object entries = queue != null ? queue.getValue() : null;
        return entries instanceof List ? ((List) entries).size() : 0;
    }
}
