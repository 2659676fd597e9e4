package eu.galdarex.bgrouplibrary.data.order.enums;

/**
 * Sync state of a cart's prices with SAP, as sent in the cart summary. The cart summary shows the
 * server's message when the sync limit was exceeded.
 */
public enum SapSyncStatus {
    SYNC_LIMIT_EXCEEDED
}
