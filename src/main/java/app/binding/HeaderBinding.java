/*
 * Binds a header card whose root is a CutCornerView to its icon and five text views: title,
 * subtitle, price, date and footer. bind() looks up the six children one after another and builds
 * the binding only when all of them were found. Otherwise it throws a NullPointerException naming
 * the first missing one.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import app.ui.util.BaseDecoder;
import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.views.CutCornerView;
import eu.galdarex.bgrouplibrary.views.TextViewFont;

public final class HeaderBinding implements ViewBinding {
   public final CutCornerView root;

   @NonNull
   public final AppCompatImageView icon;

   @NonNull
   public final TextViewFont title;

   @NonNull
   public final TextViewFont subtitle;

   @NonNull
   public final TextViewFont price;

   @NonNull
   public final TextViewFont date;

   @NonNull
   public final TextViewFont footer;

   public HeaderBinding(@NonNull CutCornerView root, @NonNull AppCompatImageView icon, @NonNull TextViewFont title, @NonNull TextViewFont subtitle, @NonNull TextViewFont price, @NonNull TextViewFont date, @NonNull TextViewFont footer) {
      this.root = root;
      this.icon = icon;
      this.title = title;
      this.subtitle = subtitle;
      this.price = price;
      this.date = date;
      this.footer = footer;
   }

   @NonNull
   public static HeaderBinding bind(@NonNull View rootView) {
      // id tracks the lookup in progress, and each nested check advances it only after the
      // previous view was found. So if ivEdit, the title and the subtitle exist but
      // tv_header_price does not, id is still tv_header_price when control falls out of the nest.
      int id = R.id.ivEdit;
      AppCompatImageView icon = BaseDecoder.<AppCompatImageView>findDescendantView(rootView, R.id.ivEdit);
      if (icon != null) {
         id = R.id.tv_header_title;
         TextViewFont title = BaseDecoder.<TextViewFont>findDescendantView(rootView, R.id.tv_header_title);
         if (title != null) {
            id = R.id.tv_header_subtitle;
            TextViewFont subtitle = BaseDecoder.<TextViewFont>findDescendantView(rootView, R.id.tv_header_subtitle);
            if (subtitle != null) {
               id = R.id.tv_header_price;
               TextViewFont price = BaseDecoder.<TextViewFont>findDescendantView(rootView, R.id.tv_header_price);
               if (price != null) {
                  id = R.id.tv_header_date;
                  TextViewFont date = BaseDecoder.<TextViewFont>findDescendantView(rootView, R.id.tv_header_date);
                  if (date != null) {
                     id = R.id.tv_header_footer;
                     TextViewFont footer = BaseDecoder.<TextViewFont>findDescendantView(rootView, R.id.tv_header_footer);
                     if (footer != null) {
                        // The root must be a CutCornerView; another type throws
                        // ClassCastException.
                        return new HeaderBinding((CutCornerView)rootView, icon, title, subtitle, price, date, footer);
                     }
                  }
               }
            }
         }
      }

      // Reached from any failed check in the nest above. getResourceName expands the numeric id
      // into its resource name for the message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   @NonNull
   @Override
   public final View getRoot() {
      return this.root;
   }
}
