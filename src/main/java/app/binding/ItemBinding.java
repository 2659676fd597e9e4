/*
 * Binds two different list-item layouts that share a CutCornerView root. One is an icon item with
 * an image, a caption and a title; the other is an index item with a name, a button and
 * introduction text. Each has its own factory, which looks up three children and throws naming the
 * first missing one. Both store their views in the same five fields, told apart by variant.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import app.ui.util.BaseDecoder;
import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.views.CutCornerView;

public final class ItemBinding implements ViewBinding {
   public final int variant;
   @NonNull
   public final CutCornerView rootView;

   @NonNull
   public final ImageView image;

   @NonNull
   public final CutCornerView container;

   @NonNull
   public final TextView primaryText;

   @NonNull
   public final TextView secondaryText;

   /**
    * Variant 0, from bindIcon: frame becomes image, title becomes container, cabbage becomes
    * primaryText and vegetableName becomes secondaryText.
    */
   public ItemBinding(@NonNull CutCornerView rootView, @NonNull ImageView frame, @NonNull CutCornerView title, @NonNull TextView cabbage, @NonNull TextView vegetableName) {
      this.variant = 0;
      this.rootView = rootView;
      this.image = frame;
      this.container = title;
      this.primaryText = cabbage;
      this.secondaryText = vegetableName;
   }

   /**
    * Variant 1, from bindAlt. The parameter order differs from variant 0, so indexButton lands in
    * image and indexName in primaryText.
    */
   public ItemBinding(@NonNull CutCornerView rootView, @NonNull CutCornerView indexInfo, @NonNull TextView indexName, @NonNull ImageView indexButton, @NonNull TextView introductionText) {
      this.variant = 1;
      this.rootView = rootView;
      this.container = indexInfo;
      this.primaryText = indexName;
      this.image = indexButton;
      this.secondaryText = introductionText;
   }

   @NonNull
   public static ItemBinding bindIcon(@NonNull View rootView) {
      int id = R.id.iv_image_text;
      ImageView frame = BaseDecoder.<ImageView>findDescendantView(rootView, R.id.iv_image_text);
      if (frame != null) {
         // The root itself serves as container. The cast throws ClassCastException when the root
         // is not a CutCornerView, but only after the image was found.
         CutCornerView title = (CutCornerView)rootView;
         id = R.id.tv_item_caption;
         TextView cabbage = BaseDecoder.<TextView>findDescendantView(rootView, R.id.tv_item_caption);
         if (cabbage != null) {
            id = R.id.tvTitle;
            TextView vegetableName = BaseDecoder.<TextView>findDescendantView(rootView, R.id.tvTitle);
            if (vegetableName != null) {
               // title is passed twice, so rootView and container are the same object.
               return new ItemBinding(title, frame, title, cabbage, vegetableName);
            }
         }
      }

      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   @NonNull
   public static ItemBinding bindAlt(@NonNull View rootView) {
      // The cast comes first here, so a wrong root type fails before any child lookup, unlike in
      // bindIcon.
      CutCornerView indexInfo = (CutCornerView)rootView;
      int id = R.id.tv_index_name;
      TextView indexName = BaseDecoder.<TextView>findDescendantView(rootView, R.id.tv_index_name);
      if (indexName != null) {
         id = R.id.iv_index_button;
         ImageView indexButton = BaseDecoder.<ImageView>findDescendantView(rootView, R.id.iv_index_button);
         if (indexButton != null) {
            id = R.id.tv_introduction_text;
            TextView introductionText = BaseDecoder.<TextView>findDescendantView(rootView, R.id.tv_introduction_text);
            if (introductionText != null) {
               return new ItemBinding(indexInfo, indexInfo, indexName, indexButton, introductionText);
            }
         }
      }

      // id still holds the lookup that failed, for example tv_index_name when even the first child
      // is missing.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   @NonNull
   @Override
   public final View getRoot() {
      // Both variants return rootView.
      switch (this.variant) {
         case 0:
         default:
            return this.rootView;
      }
   }
}
