package app.gift;

/**
 * The voucher list's row actions: the voucher view the rows belong to and the controller of the
 * voucher input (its host screen), which VoucherClickListener uses.
 */
public final class VoucherActionAdapter implements VoucherActionListener {
    public final Object voucherView;
    public final Object host;

    public VoucherActionAdapter(Object voucherView, Object host) {
        this.voucherView = voucherView;
        this.host = host;
    }
}
