/*
 * Shows tile groups in a recycler list, where each row cycles through the tiles of its group every
 * 3000 ms while its group holds more than one tile. setTiles keeps only the active groups,
 * balances an odd count with the info tile and hands the list to the base adapter. Every holder
 * posts its own switcher runnable on one shared Handler. The fragment's onPause, onResume and
 * onDestroy calls set flags that the runnable reads: pause stops the tile from advancing but keeps
 * the loop going, and destroy ends it. The group's view type picks which text line gets the title
 * style and the app font.
 */
package eu.galdarex.bgrouplibrary.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.widget.TextViewCompat;
import androidx.fragment.app.Fragment;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.databinding.TileItemBinding;
import eu.galdarex.bgrouplibrary.extensions.android.ContextExtensions;
import eu.galdarex.bgrouplibrary.extensions.android.ViewExtensionsKt;
import eu.galdarex.bgrouplibrary.extensions.kotlin.StringExtensions;
import eu.galdarex.bgrouplibrary.fragments.myshop.TileGroup;
import eu.galdarex.bgrouplibrary.fragments.myshop.TileItem;
import eu.galdarex.bgrouplibrary.fragments.myshop.TileList;
import eu.galdarex.bgrouplibrary.tools.images.ImageLoadManager;
import eu.galdarex.bgrouplibrary.tools.images.ImageLoadRequest;
import app.ui.common.ApiClient;
import eu.galdarex.bgrouplibrary.utils.ViewUtils;
import eu.galdarex.bgrouplibrary.utils.drawables.BadgeDrawable;
import eu.galdarex.bgrouplibrary.views.LoadableImageView;

import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import org.apache.commons.collections4.CollectionUtils;

public class TileAdapter extends ImageDefaultAdapter<TileGroup, TileAdapter.TileViewHolder>{

	/**
	 * Filled only by setTiles, which clears it first; holders read their group from it by adapter
	 * position.
	 */
	private final List<TileGroup> activetiles;
	/**
	 * Shared by all holders and bound to the looper passed in, so every switcher runs on that
	 * looper's thread.
	 */
	private final Handler mHandler;

	private boolean mIsDestroyed = false;
	private boolean mIsPaused = false;

	public TileAdapter(Fragment fragment, OnAdapterItemClickListenerInterface<TileGroup> onAdapterItemClickListener, Looper looper) {
		super(fragment, onAdapterItemClickListener);
		this.activetiles = new LinkedList<>();
		mHandler = new Handler(looper);
	}

	public void onResume() {
		mIsPaused = false;
	}

	public void onPause() {
		mIsPaused = true;
	}

	/**
	 * Clears the pending switchers of all holders at once, and the destroyed flag stops a switcher
	 * that is already running from posting itself again.
	 */
	public void onDestroy() {
		mIsDestroyed = true;
		mHandler.removeCallbacksAndMessages(null);
	}

	@Override
	public TileViewHolder createMyViewHolder(final ViewGroup parent, int viewType) {
		Context context = parent.getContext();
		ConstraintLayout tileItemBinding = TileItemBinding.inflate(LayoutInflater.from(context), parent, false).getRoot();
		TileViewHolder tileViewHolder;
		// Type 0 and any unknown type put the title style and app font on the content title; types
		// 1 and 2 swap the roles, and type 2 also makes the subtitle white.
		switch (viewType) {
		case 0:
		default:
			tileViewHolder = new TileViewHolder(tileItemBinding);
			TextViewCompat.setTextAppearance(tileViewHolder.contentTitle, R.style.Tile_Title);
			TextViewCompat.setTextAppearance(tileViewHolder.contentSubTitle, R.style.Tile_Subtitle);
			tileViewHolder.contentSubTitle.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
			Typeface appTypeFace = ResourcesCompat.getFont(context, R.font.app_font);
			tileViewHolder.contentTitle.setTypeface(appTypeFace);
			break;
		case 1:
			tileViewHolder = new TileViewHolder(tileItemBinding);
			TextViewCompat.setTextAppearance(tileViewHolder.contentTitle, R.style.Tile_Subtitle);
			TextViewCompat.setTextAppearance(tileViewHolder.contentSubTitle, R.style.Tile_Title);
			tileViewHolder.contentTitle.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
			tileViewHolder.contentSubTitle.setTypeface(ResourcesCompat.getFont(context, R.font.app_font));
			break;
		case 2:
			tileViewHolder = new TileViewHolder(tileItemBinding);
			TextViewCompat.setTextAppearance(tileViewHolder.contentTitle, R.style.Tile_Subtitle);
			TextViewCompat.setTextAppearance(tileViewHolder.contentSubTitle, R.style.Tile_Title);
			tileViewHolder.contentTitle.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
			tileViewHolder.contentSubTitle.setTypeface(ResourcesCompat.getFont(context, R.font.app_font));
			tileViewHolder.contentSubTitle.setTextColor(ContextExtensions.getColorWithId(context, R.color.main_white));
			break;
		}
		return tileViewHolder;
	}

	@Override
	public void onBindViewHolder(final TileViewHolder viewHolder, final int i) {
		viewHolder.bind(activetiles.get(i), i);
	}

	@Override
	public int getItemCount() {
		// activetiles is never null, so this gives 0 for an empty list and its size otherwise.
		return CollectionUtils.isNotEmpty(activetiles) ? activetiles.size() : 0;
	}

	@Override
	public int getItemViewType(int position) {
		// The group's own view type is what createMyViewHolder switches on.
		return activetiles.get(position).getViewType();
	}

	public class TileViewHolder extends DefaultViewHolder {

		/**
		 * Counts the switches since the last bind; bind takes it modulo the group size to choose
		 * the tile shown.
		 */
		private int step = 0;

		ImageView ivBadge;

		LoadableImageView tileItemBackground;
		View tileItemBackgroundOverlay;

		View tileItem;

		View tileItemOverlay;

		AppCompatTextView title;

		AppCompatImageView tileIcon;

		AppCompatTextView contentTitle;

		AppCompatTextView contentSubTitle;

		private TileGroup group;

		private int position;

		/**
		 * Each holder keeps one runnable, so removeCallbacks cancels only this row's cycle.
		 */
		private final Runnable mSwitcher = new MyRunnable();

		public TileViewHolder(View v) {
			super(v);
			tileItem = v.findViewById(R.id.tile_item_layout);
			tileItemOverlay = v.findViewById(R.id.tile_item_overlay);
			title =  v.findViewById(R.id.tile_item_title);
			tileIcon =  v.findViewById(R.id.tile_item_icon);
			contentTitle =  v.findViewById(R.id.tile_item_content_title);
			contentSubTitle =  v.findViewById(R.id.tile_item_content_subtitle);
			tileItemBackground = v.findViewById(R.id.tile_item_background);
			tileItemBackgroundOverlay = v.findViewById(R.id.tile_item_background_overlay);
			ivBadge = itemView.findViewById(R.id.ivBadge);
		}

		/**
		 * Step is reset so a recycled holder starts at the group's first tile; a group with one
		 * tile or none also cancels any cycle left over from the group this holder showed before.
		 */
		public void bind(TileGroup tile, int POSITION) {
			this.group = tile;
			this.position = POSITION;
			this.step = 0;
			this.bind();
			if (this.group.getCount() > 1) {
				this.startSwitcher();
			} else {
				this.stopSwitcher();
			}
		}

		private void bind() {
			Context context = itemView.getContext();
			final int size = group.getCount();
			// An empty group leaves the views as they were and avoids a modulo by zero.
			if (size == 0) {
				return;
			}

			// With 3 tiles and step 4 this shows tile 1, so the cycle wraps without bounds checks.
			TileItem tileItem = group.getTileAt(step % size);
			tileIcon.setImageResource(group.getIcon());
			tileIcon.setVisibility(group.isShowIcon() ? View.VISIBLE : View.GONE);
			setTileItemBackgroundForDifferentApps(tileItem);
			title.setText(tileItem.getTitle());
			contentTitle.setText(tileItem.getContentTitle());

			// shorten long subtitles below Android M
			String contentSubtitle = tileItem.getContentSubtitle();
			// A subtitle longer than 30 characters keeps the text up to four characters past its
			// first colon, then "...": with the colon at index 13 it keeps characters 0 to 17.
			// With no colon, indexOf gives -1, so only the first four characters remain; Math.min
			// keeps the end within the string.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M
					&& contentSubtitle != null
					&& contentSubtitle.length() > 30)
				contentSubtitle = contentSubtitle.substring(0, Math.min(contentSubtitle.indexOf(":") + 5, contentSubtitle.length())) + "...";

			contentSubTitle.setText(contentSubtitle);

			ivBadge.setVisibility(tileItem.getBadgeCount() > 0 ? View.VISIBLE : View.GONE);

			// The badge text is the count, formatted in the default locale, with sizes converted
			// from sp to pixels.
			BadgeDrawable drawable = new BadgeDrawable(itemView.getContext(),
					String.format(Locale.getDefault(), "%d", tileItem.getBadgeCount()),
					(int) ViewUtils.spToPixel(context, 6f),
					ViewUtils.spToPixel(context, 12f), R.color.cpb_red, R.color.white);
			ivBadge.setVisibility(tileItem.getBadgeCount() > 0 ? View.VISIBLE : View.GONE);
			if (tileItem.getBadgeCount() > 0) {
				ivBadge.setImageDrawable(drawable);
				// The badge view is sized to the drawable's bounds so the whole badge fits.
				ivBadge.getLayoutParams().width = drawable.getBounds().width();
				ivBadge.getLayoutParams().height = drawable.getBounds().height();
			}
		}

		/**
		 * Sets the background of a tile depending on the app in use.
		 * - Berner app: alternating tiles use the alt background without image or overlay
		 * - other apps: item background, with image and overlay if an image url is set
		 * */
		private void setTileItemBackgroundForDifferentApps(final TileItem tileItem) {
			if (ApiClient.instance.isBernerApp()) {
				final boolean isAltColor = isAlt(position);
				ViewExtensionsKt.switchToVisibleOrGone(tileItemOverlay, !isAltColor);
				ViewExtensionsKt.drawableForBackground(this.tileItem, AppCompatResources.getDrawable(TileAdapter.this.context, isAltColor ? R.drawable.tile_alt_background : tileItem.getBackGround()));
				setTileItemBackGround(tileItem, !isAltColor && !TextUtils.isEmpty(tileItem.getBackgroundImageUrl()));
			} else {
				ViewExtensionsKt.drawableForBackground(this.tileItem, AppCompatResources.getDrawable(TileAdapter.this.context, tileItem.getBackGround()));
				setTileItemBackGround(tileItem, !TextUtils.isEmpty(tileItem.getBackgroundImageUrl()));
			}
		}

		/**
		 * The URL is passed through httpsUrl before it is loaded with center crop; without an
		 * image, the image and its overlay are both hidden.
		 */
		private void setTileItemBackGround(final TileItem tileItem, boolean hasTileBackground) {
			if (hasTileBackground) {
				tileItemBackground.setVisibility(View.VISIBLE);
				tileItemBackgroundOverlay.setVisibility(View.VISIBLE);
				final String finalImageUrl = StringExtensions.httpsUrl(tileItem.getBackgroundImageUrl());
				ImageLoadManager.getInstance().load(glide, new ImageLoadRequest.Builder().url(finalImageUrl).scaleType(ImageView.ScaleType.CENTER_CROP).create(), tileItemBackground);
			} else {
				tileItemBackground.setVisibility(View.GONE);
				tileItemBackgroundOverlay.setVisibility(View.GONE);
			}
		}

		/**
		 * Positions 0, 3, 4, 7, 8 and so on are alternate: position 7 gives 7 % 4 = 3, which is
		 * true.
		 */
		private boolean isAlt(int position) {
			position %= 4;
			return position == 0 || position == 3;
		}

		private void startSwitcher() {
			// Removing first keeps at most one pending switch per holder when bind runs again
			// before the 3000 ms are up.
			TileAdapter.this.mHandler.removeCallbacks(mSwitcher);
			TileAdapter.this.mHandler.postDelayed(mSwitcher, 3000L);
		}

		private void stopSwitcher() {
			TileAdapter.this.mHandler.removeCallbacks(mSwitcher);
		}

		private class MyRunnable implements Runnable {
			@Override
			public void run() {
				// While paused the tile stays the same but the loop keeps posting, so cycling
				// picks up again after onResume without a new bind.
				if (TileAdapter.this.mIsPaused == false) {
					TileViewHolder.this.step++;
					bind();
				}
				if (TileAdapter.this.mIsDestroyed == false) {
					TileAdapter.this.mHandler.postDelayed(mSwitcher, 3000L);
				}
			}
		}
	}

	/**
	 * Returns the info tile when it ends up in the list, otherwise null.
	 */
	public TileGroup setTiles(TileList tiles) {
		activetiles.clear();
		for (TileGroup tile : tiles.getTiles()) {
			if (tile.isActive()) {
				activetiles.add(tile);
			}
		}
		TileGroup<Void> voidTileItem = tiles.getInfoTile();
		// Five active groups get the info tile added to make six; if the info tile was one of the
		// five, it is removed, leaving four. An even count stays as it is.
		if (activetiles.size() % 2 != 0) {
			if (!activetiles.contains(voidTileItem)) {
				activetiles.add(voidTileItem);
			} else {
				activetiles.remove(voidTileItem);
			}
		}
		// Passes the filtered list to the base adapter.
		setItems(activetiles);
		return activetiles.contains(voidTileItem) ? tiles.getInfoTile() : null;
	}
}
