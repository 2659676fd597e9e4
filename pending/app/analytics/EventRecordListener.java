/*
 * Forwards the name, timestamp and parameters of recorded analytics events to the holder's sender
 * with code 3.
 */
package app.analytics;

import android.os.Bundle;

import com.google.android.gms.measurement.api.AppMeasurementSdk;

public final class EventRecordListener implements AppMeasurementSdk.OnEventListener {
    public final EventSenderHolder holder;

    public EventRecordListener(EventSenderHolder eventSenderHolder) {
        this.holder = eventSenderHolder;
    }

    @Override
    public final void onEvent(String origin, String name, Bundle params, long timestampMillis) {
        // Events with a null origin, or a name in InvoiceItem.reservedEvents, are skipped.
        if (origin != null && !InvoiceItem.reservedEvents.contains(name)) {
            Bundle eventBundle = new Bundle();
            eventBundle.putString("name", name);
            eventBundle.putLong("timestampInMillis", timestampMillis);
            eventBundle.putBundle("params", params);
            // The sender is read from the holder on each event, so it must be set first.
            this.holder.sender.sendEvent(3, eventBundle);
        }
    }
}
