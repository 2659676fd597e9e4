/*
 * Loads data for the remaining dashboard tile kinds: invoice summary, CRM promotions, the TSS
 * repository's customer LiveData, sales-rep data and reorder tiles. Each branch waits
 * synchronously for a LiveData value through the manager's handler and returns it, and some
 * branches also update tile.isPending. The result field is shared state. Kinds 0, 2 and the
 * default store their last value there and return it, so a failed load returns the previous value
 * or null. Kind 1 expects the constructor to have placed a PromotionRepository there.
 */
package app.home;

import app.api2.SalesRepApi;
import async.SubscriptionTextUtils;
import app.common2.CommonUtils;
import app.resolver.ConsentIdResolver;
import retrofit2.Call;
import app.api3.SyncResultObserver;
import app.cart2.PromotionUtils;
import androidx.lifecycle.LiveData;

import android.os.Handler;

import androidx.lifecycle.MutableLiveData;

import com.calvitro.mobile.lib.http.utils.AppUtils;

import eu.galdarex.bgrouplibrary.data.invoice.InvoiceTileData;
import com.calvitro.mobile.lib.commerce.data.marketing.promotion.CrmPromotionData;
import eu.galdarex.bgrouplibrary.data.order.ReorderTileData;
import eu.galdarex.bgrouplibrary.data.ssp.SalesRepData;
import com.calvitro.mobile.lib.commerce.data.user.User;
import eu.galdarex.bgrouplibrary.repository.BaseRepository;
import eu.galdarex.bgrouplibrary.repository.InvoiceRepository;
import eu.galdarex.bgrouplibrary.repository.PromotionRepository;
import eu.galdarex.bgrouplibrary.repository.ReorderTileRepository;
import eu.galdarex.bgrouplibrary.repository.TssRepository;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class TileFetcher extends ConsentIdResolver {
    public final DashboardTileManager owner;
    /**
     * Values outside 0..3 run the reorder-tile branch.
     */
    public final int kind;  // 0..4
    /**
     * Holds either the repository given to the second constructor or the most recently loaded
     * value, depending on kind; it is not reset between loads.
     */
    public Object result;

    public TileFetcher(DashboardTileManager owner, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.result = null;
    }

    public TileFetcher(DashboardTileManager owner, BaseRepository repository, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.result = repository;
    }

    @Override
    public final Object load(TileList tile, boolean fromServer) {
        switch (kind) {
            case 0: {
                DashboardTileManager manager = owner;
                try {
                    MutableLiveData liveData = ((InvoiceRepository) InvoiceRepository.Companion.getInstance(manager.context)).getInvoiceTileData(manager.department, manager.user);
                    this.result = (InvoiceTileData) SubscriptionTextUtils.awaitLiveData(manager.handler, liveData);
                } catch (Exception e) {
                    e.getMessage();
                }
                return (InvoiceTileData) this.result;
            }
            case 1: {
                CrmPromotionData data = null;
                try {
                    // If this loader was built without a repository, the cast yields null and the
                    // call throws; the catch turns that into a null return.
                    CrmPromotionData loadedData = (CrmPromotionData) SubscriptionTextUtils.awaitLiveData(owner.handler, ((PromotionRepository) this.result).getPromotion());
                    // The flag is cleared only for a confirmed empty promotion set; on success it
                    // is left as it was.
                    if (PromotionUtils.hasNoPromotions(loadedData)) {
                        tile.isPending = false;
                    } else {
                        data = loadedData;
                    }
                } catch (Exception e) {
                    // the tile is left without data
                }
                return data;
            }
            case 2: {
                DashboardTileManager manager = owner;
                // The flag comes from net price mode, set before the fetch, and does not depend on
                // whether customers arrive.
                tile.isPending = CommonUtils.isNetPriceMode();
                try {
                    LiveData task = ((TssRepository) TssRepository.Companion.getInstance(manager.context)).observeCustomers();
                    Handler handler = manager.handler;
                    LinkedList resultQueue = new LinkedList<>();
                    CountDownLatch latch = new CountDownLatch(1);
                    SyncResultObserver obs = new SyncResultObserver(resultQueue, latch, handler, task, 2);
                    // observe on the handler thread and wait for the first result
                    handler.post(() -> task.observeForever(obs));
                    // The wait is bounded at 100 seconds and its outcome is ignored. If nothing
                    // was queued by then, poll returns null and that null replaces result.
                    latch.await(100L, TimeUnit.SECONDS);
                    this.result = (List) resultQueue.poll();
                } catch (Exception e) {
                    e.getMessage();
                }
                return (List) this.result;
            }
            case 3: {
                DashboardTileManager manager = owner;
                SalesRepData data = null;
                try {
                    User user = manager.user;
                    if ((user != null ? !user.isTempCustomer() : false) && !AppUtils.isAnonymous(manager.user)) {
                        Call<SalesRepData> call = ((SalesRepApi) BaseRepository.createApi(SalesRepApi.class)).getSalesRepData();
                        MutableLiveData liveData = new MutableLiveData();
                        liveData.postValue(BaseRepository.execute(call));
                        SalesRepData loadedData = (SalesRepData) SubscriptionTextUtils.awaitLiveData(manager.handler, liveData);
                        // Pending needs both the data and its sales rep, the same condition
                        // TileBinder's default branch checks before filling the text.
                        tile.isPending = loadedData != null && loadedData.getSalesRep() != null;
                        data = loadedData;
                    } else {
                        tile.isPending = false;
                    }
                } catch (Exception e) {
                    // the tile is left without data
                }
                return data;
            }
            default: {
                DashboardTileManager manager = owner;
                try {
                    MutableLiveData liveData = ((ReorderTileRepository) ReorderTileRepository.Companion.getCompanion().getInstance(manager.context)).getReorderTiles();
                    this.result = (ReorderTileData) SubscriptionTextUtils.awaitLiveData(manager.handler, liveData);
                } catch (Exception e) {
                    e.getMessage();
                }
                return (ReorderTileData) this.result;
            }
        }
    }
}
