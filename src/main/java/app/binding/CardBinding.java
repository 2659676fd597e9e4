package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import eu.galdarex.bgrouplibrary.views.CutCornerView;
import eu.galdarex.bgrouplibrary.views.TextViewFont;
import eu.galdarex.bgrouplibrary.views.ThumbnailView;

/**
 * Holder for a card with a CutCornerView root, a ThumbnailView, three images and three labels. It
 * does no lookup, so the caller must pass views from the same inflated card.
 */
public final class CardBinding implements ViewBinding {
   @NonNull
   public final CutCornerView rootView;

   @NonNull
   public final ThumbnailView thumbnail;

   @NonNull
   public final AppCompatImageView image1;

   @NonNull
   public final AppCompatImageView image2;

   @NonNull
   public final AppCompatImageView image3;

   @NonNull
   public final TextViewFont label1;

   @NonNull
   public final TextViewFont label2;

   @NonNull
   public final TextViewFont label3;

   public CardBinding(@NonNull CutCornerView rootView, @NonNull ThumbnailView thumbnail, @NonNull AppCompatImageView image1, @NonNull AppCompatImageView image2, @NonNull AppCompatImageView image3, @NonNull TextViewFont label1, @NonNull TextViewFont label2, @NonNull TextViewFont label3) {
      this.rootView = rootView;
      this.thumbnail = thumbnail;
      this.image1 = image1;
      this.image2 = image2;
      this.image3 = image3;
      this.label1 = label1;
      this.label2 = label2;
      this.label3 = label3;
   }

   @NonNull
   @Override
   public final View getRoot() {
      return this.rootView;
   }
}
