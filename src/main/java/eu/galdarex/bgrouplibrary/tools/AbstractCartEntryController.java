package eu.galdarex.bgrouplibrary.tools;

import androidx.lifecycle.LiveData;

import com.calvitro.mobile.lib.commerce.data.costcenter.CostCenter;
import com.calvitro.mobile.lib.commerce.data.order.OrderEntry;
import com.calvitro.mobile.lib.commerce.data.product.MaterialVariantOption;
import com.calvitro.mobile.lib.commerce.data.user.User;
import com.calvitro.mobile.lib.http.error.ErrorList;

import java.util.List;

/**
 * Abstracte Schnittstelle zum Hinzufügen / Entfernen von Artikeln aus dem Warenkorb
 */
public abstract class AbstractCartEntryController {
    /**
     * Only one listener is held; setting a new one replaces the old one, and null turns
     * notifications off.
     */
    private OnCartEntryControllerListener mListener;

    public void setListener(OnCartEntryControllerListener listener) {
        mListener = listener;
    }

    public OnCartEntryControllerListener getListener() {
        return mListener;
    }

    /**
     * Does nothing when no listener is set. Subclasses call this after a cart change.
     */
    protected void fireOnCartChanged() {
        if (mListener != null) {
            mListener.onCartChanged();
        }
    }

    /**
     * Aktualisiert die Menge einer Order Entry (OrderEntry)
     *
     * @param orderEntry OrderEntry which will be updated
     * @param addCount   Neue Menge für den Artikel
     * @return Observable for updating process (Callback)
     */
    public abstract LiveData<Callback> onAmountChanged(OrderEntry orderEntry, long addCount);

    /**
     * Setzt einen neuen Kommentar für den OrderEntry (OrderEntry).
     *
     * @param orderEntry OrderEntry which will be updated
     * @param newComment neuer Kommentar für den Eintrag
     * @return Observable for updating process (Callback)
     */
    public abstract LiveData<Callback> onCommentChanged(OrderEntry orderEntry, String newComment);

    /**
     * Setzt einen neuen Wert für den MaterialVariantOption der  OrderEntry (OrderEntry).
     *
     * @param orderEntry            OrderEntry which will be updated
     * @param materialVariantOption new MaterialVariantOption
     * @return Observable for adding process (Callback)
     */
    public abstract LiveData<Callback> onMaterialChanged(OrderEntry orderEntry,
                                                         MaterialVariantOption materialVariantOption);

    /**
     * Entfernt den übergebenen Artikel aus dem Warenkorb
     *
     * @param orderEntry Artikel welcher entfernt werden soll
     * @return Observable for removing process (Callback)
     */
    public abstract LiveData<Callback> onRemoved(OrderEntry orderEntry);

    /**
     * Fügt einen Gutschein auf Produktebene zum warenkorb hinzu.
     *
     * @param code des Gutscheins
     * @return Observable for voucher process (Callback)
     */
    public abstract LiveData<Callback> onVoucherAdded(String code);

    /**
     * Entfernt einen Gutschein auf Produktebene vom warenkorb.
     *
     * @param voucherCode des Gutscheins
     * @return Observable for removing process (Callback)
     */
    public abstract LiveData<Callback> onVoucherRemoved(String voucherCode);

    /**
     * Takes several product codes for the given user in one call and reports the outcome through
     * one Callback.
     */
    public abstract LiveData<Callback> onAdded(User user, List<String> productCodes);

    /**
     * Ersetzt alle im Warenkorb befindlichen Kostenstellen, durch die übergebene Kostenstelle, oder entfernt diese
     *
     * @param costCenter Kostenstelle (Aktualisieren), NULL (Entfernen)
     * @return Observable for updating process (Callback)
     */
    public abstract LiveData<Callback> onCostCenterChanged(List<OrderEntry> orderEntries,
                                                           CostCenter costCenter);

    /**
     * Leert den Warenkorb
     *
     * @param selectedItems Liste welche entfernt werden soll
     * @return Observable for removing process (Callback)
     */
    public abstract LiveData<Callback> onClear(List<OrderEntry> selectedItems);

    /**
     * Immutable result of a cart operation, built only through the static factories. Errors are
     * always null when success is true, and giftRemoved is only ever true together with success.
     */
    public static class Callback {

        private final boolean success;
        private final ErrorList errors;
        private final boolean giftRemoved;

        private Callback(boolean success, ErrorList errors, boolean giftRemoved) {
            this.success = success;
            this.errors = errors;
            this.giftRemoved = giftRemoved;
        }

        public boolean isSuccess() {
            return success;
        }

        public ErrorList getErrors() {
            return errors;
        }

        /**
         * A success that also reports that a gift was removed. Errors stay null.
         */
        public static Callback createGiftRemoved() {
            return new Callback(true, null, true);
        }

        public static Callback createSuccess() {
            return new Callback(true, null, false);
        }

        /**
         * isSuccess is false and isGiftRemoved is false. The error list is stored as passed, so it
         * may be null if the caller passes null.
         */
        public static Callback createError(ErrorList errors) {
            return new Callback(false, errors, false);
        }

        public boolean isGiftRemoved() {
            return giftRemoved;
        }
    }

    /**
     * Fired through fireOnCartChanged.
     */
    public interface OnCartEntryControllerListener {
        void onCartChanged();
    }
}
