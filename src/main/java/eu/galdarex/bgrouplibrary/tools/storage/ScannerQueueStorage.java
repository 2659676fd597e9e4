package eu.galdarex.bgrouplibrary.tools.storage;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import eu.galdarex.bgrouplibrary.data.LegacyScannerQueueItem;

/**
 * The scan queue as earlier app versions kept it in the preferences. Only read to move the queued
 * scans into the database, then stored empty.
 */
public class ScannerQueueStorage extends LocalStorage {

    private static final String KEY_QUEUE = "scanner.queue";

    public ScannerQueueStorage(Context context) {
        super(context);
    }

    public LocalStorage.StorageEntity<QueueList> getQueue(Context context) {
        return load(context, KEY_QUEUE, QueueList.class, new QueueList(new ArrayList<>()));
    }

    public void storeQueue(Context context, QueueList queue) {
        store(context, KEY_QUEUE, queue);
    }

    @Override
    public String[] getObservedKeys() {
        return null;
    }

    @Override
    public String getPreferenceName() {
        return null;
    }

    /**
     * The queued scans.
     */
    public static class QueueList {

        private final List<LegacyScannerQueueItem> items;

        public QueueList(List<LegacyScannerQueueItem> items) {
            this.items = items;
        }

        public List<LegacyScannerQueueItem> getItems() {
            return items != null ? items : new ArrayList<>();
        }
    }
}
