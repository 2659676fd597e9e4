package app.gift;

/**
 * Row action callback. VoucherClickListener casts every instance to VoucherActionAdapter.
 */
public interface VoucherActionListener {
}
