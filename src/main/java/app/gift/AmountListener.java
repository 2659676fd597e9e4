package app.gift;

/**
 * Receives amount changes and last-focused ids. Callers pass 0 when focus is dropped.
 */
public interface AmountListener {

    /**
     * Set amount has new value
     *
     * @param amount
     *            new amount
     */
    void setAmount(long amount);

    /**
     * Set last focused item
     *
     * @param id
     *            item id
     */
    void setLastFocused(int id);
}
