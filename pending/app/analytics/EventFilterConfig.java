/*
 * Holds the allowed event names and the sender that EventFilterListener forwards matching events
 * to.
 */
package app.analytics;

import app.common.DataHolder;

import java.util.HashSet;

public final class EventFilterConfig {
    public HashSet allowedEvents;
    public DataHolder eventSender;
}
