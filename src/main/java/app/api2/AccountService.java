package app.api2;

import eu.galdarex.bgrouplibrary.repository.BaseRepository;

/**
 * Account-side service of the TSS screens (TssRepository.lazyApi, made by ServiceSupplier id 1):
 * holds the API through which the QR screen asks for the state of the cart it shows, and the one
 * through which the customer detail screen saves the scanned products as a cart.
 */
public final class AccountService {
    public final TssCartApi api = BaseRepository.getService(TssCartApi.class);
    public final CartSaveApi service = BaseRepository.getService(CartSaveApi.class);
}
