/*
 * Binds a card layout whose root is a CutCornerView to its thumbnail, three image views and three
 * text labels, and exposes them as final fields. bind() looks up each child by ID and fails fast
 * on the first missing one. Only then does it build the binding, so a CardBinding returned by
 * bind() has every field set.
 */
package app.binding;

import eu.galdarex.bgrouplibrary.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import eu.galdarex.bgrouplibrary.views.CutCornerView;
import eu.galdarex.bgrouplibrary.views.TextViewFont;
import eu.galdarex.bgrouplibrary.views.ThumbnailView;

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

   /**
    * Stores the views as given with no checks. bind() is the path that verifies they exist, so
    * direct callers of this constructor must supply the found views themselves.
    */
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

   /** Binds a scan entry card: its thumbnail, three icons and three labels. */
   @NonNull
   public static CardBinding bind(@NonNull View rootView) {
      // id is reused for each lookup so the exception message can name the resource of whichever
      // view was not found.
      int id;
      id = R.id.thumbnail;
      // findViewById also matches rootView itself, so the search covers the root and all of its
      // descendants.
      ThumbnailView thumbnail = rootView.findViewById(id);
      if (thumbnail == null) {
         // getResourceName turns the numeric ID into its full resource name for the message.
         // Lookups stop at the first missing view, so a card missing both image2 and label1
         // reports image2.
         throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
      }
      id = R.id.image1;
      AppCompatImageView image1 = rootView.findViewById(id);
      if (image1 == null) {
         throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
      }
      id = R.id.image2;
      AppCompatImageView image2 = rootView.findViewById(id);
      if (image2 == null) {
         throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
      }
      id = R.id.image3;
      AppCompatImageView image3 = rootView.findViewById(id);
      if (image3 == null) {
         throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
      }
      id = R.id.label1;
      TextViewFont label1 = rootView.findViewById(id);
      if (label1 == null) {
         throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
      }
      id = R.id.label2;
      TextViewFont label2 = rootView.findViewById(id);
      if (label2 == null) {
         throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
      }
      id = R.id.label3;
      TextViewFont label3 = rootView.findViewById(id);
      if (label3 == null) {
         throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
      }
      // The cast assumes the card root is a CutCornerView. Any other root type throws
      // ClassCastException here, after all seven children were already found.
      return new CardBinding((CutCornerView) rootView, thumbnail, image1, image2, image3, label1, label2, label3);
   }
}
