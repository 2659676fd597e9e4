/*
 * Forwards analytics events whose name is in the config's allowed set to the config's sender. Each
 * forwarded event becomes a bundle that carries only its name, under the key "events", sent with
 * code 2. The origin, parameters and timestamp are dropped. Both config fields are read on every
 * event, so they must be set before events arrive.
 */
package app.analytics;

import android.os.Bundle;

import com.google.android.gms.measurement.api.AppMeasurementSdk;
import com.google.android.gms.measurement.internal.zzji;

import items.PriceItemViewHolder;

public final class EventFilterListener implements AppMeasurementSdk.OnEventListener {
    public final EventFilterConfig config;

    public EventFilterListener(EventFilterConfig eventFilterConfig) {
        this.config = eventFilterConfig;
    }

    @Override
    public final void onEvent(String origin, String name, Bundle params, long timestampMillis) {
        EventFilterConfig eventFilterConfig = this.config;
        // Only the name is tested; a name that is not in the set sends nothing.
        if (eventFilterConfig.allowedEvents.contains(name)) {
            Bundle eventBundle = new Bundle();
            PriceItemViewHolder priceItemViewHolder = InvoiceItem.reservedEvents;
            // Report the mapped event name when there is one, otherwise the original name
            String mappedName = zzji.zza(name);
            eventBundle.putString("events", mappedName != null ? mappedName : name);
            eventFilterConfig.eventSender.sendEvent(2, eventBundle);
        }
    }
}
