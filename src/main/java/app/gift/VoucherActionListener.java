package app.gift;

/**
 * Row action callback. VoucherClickListener casts every instance to ViewBindingHolder.
 */
public interface VoucherActionListener {
}
