package tasks;

import app.binding.ViewBinding;
import app.product.related.SwitchingObserver;
import common.DataHolder;
import eu.galdarex.bgrouplibrary.repository.PriceRepository;
import eu.galdarex.bgrouplibrary.views.PriceProgress;

/**
 * Posted by PriceProgress.postHeaderUpdate (kind 4): loads the price of the header's variant into
 * the price view, the way a variant row loads it (SwitchingObserver kind 2 shows the answer; on
 * failure the row offers a reload, SwitchingClickListener kind 20). Without a variant or a header
 * to load for, nothing is loaded.
 */
public final class PostedPriceTask implements Runnable {
    private final int kind;
    private final PriceProgress progress;
    private final DataHolder holder;

    public PostedPriceTask(int kind, PriceProgress progress, DataHolder holder, boolean unused) {
        this.kind = kind;
        this.progress = progress;
        this.holder = holder;
    }

    @Override
    public void run() {
        if (kind != 4 || holder.option == null || holder.fragment == null || holder.fragment.getView() == null) {
            return;
        }
        ViewBinding row = new ViewBinding(progress, new app.common.DataHolder(holder.variantHandler, holder.option,
                holder.user, holder.flag, holder.company));
        progress.showLoadingPrice();
        PriceRepository.getInstance(progress.getContext().getApplicationContext())
                .fetchPrice(1, holder.option.getCode())
                .observe(holder.fragment.getViewLifecycleOwner(), new SwitchingObserver(row, 2));
    }
}
