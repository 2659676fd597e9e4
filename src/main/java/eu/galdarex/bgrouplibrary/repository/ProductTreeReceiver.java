/*
 * Receives a product or organisation tree answer and starts a SyncChemicalDatabaseTask with the
 * owning repository's database, the request key and the data. Then the base CacheWritingReceiver
 * handles the same response. kind 0 selects the SUMMARY type with ProductList data; any other
 * value selects ORGANIZATION with OrganisationTree data.
 */
package eu.galdarex.bgrouplibrary.repository;

import eu.galdarex.bgrouplibrary.database.task.SyncChemicalDatabaseTask;
import com.calvitro.mobile.lib.commerce.data.chemical.OrganisationTree;
import com.calvitro.mobile.lib.commerce.data.chemical.ProductList;
import eu.galdarex.bgrouplibrary.repository.receivers.CacheWritingReceiver;
import com.calvitro.mobile.lib.http.response.Response;

public final class ProductTreeReceiver extends CacheWritingReceiver {
    public final int kind;
    public final OrganizationRepository owner;
    public final String requestKey;

    public ProductTreeReceiver(androidx.lifecycle.MutableLiveData liveData, OrganizationRepository organizationRepository, String str, int i) {
        super(liveData);
        this.kind = i;
        this.owner = organizationRepository;
        this.requestKey = str;
    }

    @Override
    public final void onResponse(Response response2) {
        switch (this.kind) {
            case 0:
                // A null response gives the task null. Data of the wrong type fails the cast
                // before the task is built and before super.onResponse runs.
                new SyncChemicalDatabaseTask(SyncChemicalDatabaseTask.Type.SUMMARY, this.owner.database, this.requestKey, null).execute(response2 != null ? (ProductList) response2.getData() : null);
                super.onResponse(response2);
                return;
            default:
                new SyncChemicalDatabaseTask(SyncChemicalDatabaseTask.Type.ORGANIZATION, this.owner.database, this.requestKey, null).execute(response2 != null ? (OrganisationTree) response2.getData() : null);
                super.onResponse(response2);
                return;
        }
    }
}
