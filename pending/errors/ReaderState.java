/*
 * Groups mutable reader state: two BitReader instances, one built with InvoiceItem.DEFAULT_CONTENT
 * and one with 4, closed and end-of-input flags that both start false, plus position and mode.
 */
package errors;

import buffers.BitReader;

import buffers.InvoiceItem;

import localization.LocalizationUtils;

public final class ReaderState extends OrderDetailFooterViewHolder {

    public final BitReader primaryBuffer = new BitReader(InvoiceItem.DEFAULT_CONTENT);

    public final BitReader secondaryBuffer = new BitReader(4);

    public boolean closed = false;
    public boolean endOfInput = false;
    public int position;

    public int mode;

    public ReaderState(LocalizationUtils cqpNodes) {
        super(cqpNodes, 0);
    }
}
