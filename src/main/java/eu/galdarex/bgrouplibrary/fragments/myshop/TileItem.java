/*
 * Base model for one tile: a fixed title plus mutable display fields that an adapter can read,
 * while subclasses take typed data through onDataLoaded. Equality and hashing rest on the title
 * alone.
 */
package eu.galdarex.bgrouplibrary.fragments.myshop;

import eu.galdarex.bgrouplibrary.R;

public abstract class TileItem<T> {
	public static final int VIEW_TYPE_DEFAULT = 0;
	public static final int VIEW_TYPE_ALTERNATE = 1;
	public static final int VIEW_TYPE_ORANGE = 2;
	/**
	 * Must be non-null, because equals and hashCode call methods on it.
	 */
	private final String title;
	private String body;
	private String contentTitle;
	private String contentSubtitle;
	private boolean enabled = true;
	/**
	 * Starts as the bg_tile drawable, and backgroundImageUrl starts as null.
	 */
	private int backGround = R.drawable.bg_tile;
	private String backgroundImageUrl = null;
	private int badgeCount;

	public TileItem(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	public String getContentSubtitle() {
		return contentSubtitle;
	}

	public void setContentSubtitle(String contentSubtitle) {
		this.contentSubtitle = contentSubtitle;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public String getContentTitle() {
		return contentTitle;
	}

	public void setContentTitle(String contentTitle) {
		this.contentTitle = contentTitle;
	}

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public int getBackGround() {
		return backGround;
	}

	public void setBackGround(int backGround) {
		this.backGround = backGround;
	}

	public String getBackgroundImageUrl() {
		return backgroundImageUrl;
	}

	public int getBadgeCount() {
		return badgeCount;
	}

	public void setBadgeCount(int badgeCount) {
		this.badgeCount = badgeCount;
	}

	public void setBackgroundImageUrl(String backgroundImageUrl) {
		this.backgroundImageUrl = backgroundImageUrl;
	}

	public abstract void onDataLoaded(T data);

	@Override
	public boolean equals(Object obj) {
		if (obj instanceof TileItem) {
			TileItem other = (TileItem) obj;
			// Two tiles with equal titles count as equal even if every other field differs, so in
			// sets and list lookups either one can stand in for the other.
			return title.equals(other.getTitle());
		}
		// For an object that is not a TileItem this falls back to identity, so the result is
		// false.
		return super.equals(obj);
	}

	@Override
	public int hashCode() {
		return title.hashCode();
	}
}
