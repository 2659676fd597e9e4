/*
 * Holds slot bookkeeping for subclasses: an array of slots and two int counters, with no methods.
 */
package app.coroutines;

public abstract class AbstractSharedFlow {
    public InvoiceViewHolder[] slots;
    public int nCollectors;
    public int nextIndex;
}
