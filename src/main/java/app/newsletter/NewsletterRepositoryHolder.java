package app.newsletter;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import eu.galdarex.bgrouplibrary.repository.OrderRepository;

/**
 * View model of the newsletter screen: holds the repository whose service the newsletter tasks
 * (load the accounts, register) call.
 */
public final class NewsletterRepositoryHolder extends AndroidViewModel {

    public final OrderRepository orderRepository;

    public NewsletterRepositoryHolder(Application application) {
        super(application);
        orderRepository = (OrderRepository) OrderRepository.orderCache.getInstance(application);
    }
}
