/*
 * Mutable holder for the sender that EventRecordListener reads on each event.
 */
package app.analytics;

import app.common.DataHolder;

public final class EventSenderHolder {
    public DataHolder sender;
}
