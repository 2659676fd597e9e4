/*
 * Immutable pair of a search text and its timestamp.
 */
package app.ui2;

public final class SearchHistoryEntry {

	public final String		text;
	public final long			timestamp;

	public SearchHistoryEntry(String text, long timestamp) {
		this.text = text;
		this.timestamp = timestamp;
	}
}
