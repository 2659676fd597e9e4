/*
 * Holds either the views of one of two screen layouts or twelve parts that build() assembles into
 * a V3.k_2, and variant tells these roles apart. Variant 0 takes a layout rooted in a
 * RelativeLayout, and variant 1 one rooted in a LinearLayout. Variant 2 holds the builder parts,
 * either defaulted or left null. Each constructor picks the variant and decides which field
 * carries the root, so getRoot and build must read the fields the same way the constructor filled
 * them.
 */
package app.binding;

import R4.v0_2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.chemical.ScanEntryDao;
import app.ui.bindings.TableScreenBinding;
import eu.galdarex.bgrouplibrary.views.BernerProgressBar;
import eu.galdarex.bgrouplibrary.views.BernerTitleContentProgress;
import eu.galdarex.bgrouplibrary.views.TableLayoutBgroup;
import eu.galdarex.bgrouplibrary.views.TextViewFont;
import eu.galdarex.bgrouplibrary.views.localization.ButtonLocalizable;

public final class ScreenBinding implements ViewBinding {
   /**
    * 0 and 1 are the two layout variants and 2 is the builder. The field is final, so a binding
    * never changes role after construction.
    */
   public final int variant;
   // The same fields hold the views of the layout variants and the parts of the builder variant.
   public Object firstCorner;
   public Object secondCorner;
   public Object thirdCorner;
   public Object fourthCorner;
   public Object firstCornerSize;
   public Object secondCornerSize;
   public Object thirdCornerSize;
   public Object fourthCornerSize;
   public Object firstEdge;
   public Object secondEdge;
   public Object thirdEdge;
   public Object fourthEdge;

   /**
    * Builder variant with all twelve parts left null. build() then copies the nulls straight into
    * the V3.k_2, since casting null never fails.
    */
   public ScreenBinding(boolean unused) {
      this.variant = 2;
   }

   /**
    * Builder variant with defaults: a fresh V3.j_2 per corner, a V3.a_2(0.0F) per corner size and
    * a V3.e_2(0) per edge, so no two sides share an instance.
    */
   public ScreenBinding() {
      this.variant = 2;
      this.firstCorner = new V3.j_2();
      this.secondCorner = new V3.j_2();
      this.thirdCorner = new V3.j_2();
      this.fourthCorner = new V3.j_2();
      this.firstCornerSize = new V3.a_2(0.0F);
      this.secondCornerSize = new V3.a_2(0.0F);
      this.thirdCornerSize = new V3.a_2(0.0F);
      this.fourthCornerSize = new V3.a_2(0.0F);
      this.firstEdge = new V3.e_2(0);
      this.secondEdge = new V3.e_2(0);
      this.thirdEdge = new V3.e_2(0);
      this.fourthEdge = new V3.e_2(0);
   }

   /**
    * Variant 1 puts the LinearLayout root into secondEdge, which getRoot reads for any variant
    * other than 0. The remaining views are spread over the other fields in no positional order, so
    * match a view by the assignment below, not by the field name.
    */
   public ScreenBinding(@NonNull LinearLayout rootView, @NonNull ScanEntryDao findProfessionalSystemPhysiochemical, @NonNull TableScreenBinding functionalProfessionalSystem, @NonNull FrameLayout programProfessional, @NonNull TableLayoutBgroup manipulations, @NonNull BernerTitleContentProgress energySourceProfessional, @NonNull AppCompatSpinner oxygenTypeProfessional, @NonNull AppCompatSpinner shaftRotationsProfessional, @NonNull RelativeLayout whatOnlyRemains, @NonNull BernerTitleContentProgress calculationProfessional, @NonNull RecyclerView amunitionProfessional, @NonNull TextViewFont labelEnergySource) {
      this.variant = 1;
      this.secondEdge = rootView;
      this.secondCorner = findProfessionalSystemPhysiochemical;
      this.thirdCorner = functionalProfessionalSystem;
      this.fourthCorner = programProfessional;
      this.firstCornerSize = manipulations;
      this.secondCornerSize = energySourceProfessional;
      this.fourthCornerSize = oxygenTypeProfessional;
      this.firstEdge = shaftRotationsProfessional;
      this.firstCorner = whatOnlyRemains;
      this.thirdEdge = calculationProfessional;
      this.fourthEdge = amunitionProfessional;
      this.thirdCornerSize = labelEnergySource;
   }

   /**
    * Variant 0 puts the RelativeLayout root into firstCorner, the field getRoot reads for this
    * variant, and the other eleven views fill the remaining fields.
    */
   public ScreenBinding(@NonNull RelativeLayout rootView, @NonNull ButtonLocalizable button, @NonNull AppCompatTextView titleText, @NonNull TextViewFont firstLabel, @NonNull TextViewFont secondLabel, @NonNull TextViewFont thirdLabel, @NonNull LinearLayout firstContainer, @NonNull LinearLayout secondContainer, @NonNull RelativeLayout contentLayout, @NonNull BernerProgressBar progressBar, @NonNull RelativeLayout footerLayout, @NonNull AppCompatTextView subtitleText) {
      this.variant = 0;
      this.firstCorner = rootView;
      this.fourthCorner = button;
      this.firstCornerSize = titleText;
      this.thirdCornerSize = firstLabel;
      this.fourthCornerSize = secondLabel;
      this.firstEdge = thirdLabel;
      this.secondEdge = firstContainer;
      this.thirdEdge = secondContainer;
      this.secondCorner = contentLayout;
      this.fourthEdge = progressBar;
      this.thirdCorner = footerLayout;
      this.secondCornerSize = subtitleText;
   }

   /**
    * Touches no binding state: it only checks whether question is a V3.j_2 or a V3.d_2 and calls
    * getClass on it. Any other input, including null, falls through untouched.
    */
   public static void release(v0_2 question) {
      if (question instanceof V3.j_2) {
         V3.j_2 input = (V3.j_2)question;
         input.getClass();
      } else {
         if (question instanceof V3.d_2) {
            V3.d_2 filter = (V3.d_2)question;
            filter.getClass();
         }
      }
   }

   @NonNull
   public V3.k_2 build() {
      // Copies the four corners, four corner sizes and four edges into a new V3.k_2 in the same
      // order. The casts expect builder parts (or null) in the fields, which is what the two
      // builder constructors put there.
      V3.k_2 result = new V3.k_2(0);
      result.a_3 = (v0_2)this.firstCorner;
      result.b = (v0_2)this.secondCorner;
      result.c = (v0_2)this.thirdCorner;
      result.d = (v0_2)this.fourthCorner;
      result.e = (V3.c_2)this.firstCornerSize;
      result.f = (V3.c_2)this.secondCornerSize;
      result.g = (V3.c_2)this.thirdCornerSize;
      result.h = (V3.c_2)this.fourthCornerSize;
      result.i = (V3.e_2)this.firstEdge;
      result.j = (V3.e_2)this.secondEdge;
      result.k = (V3.e_2)this.thirdEdge;
      result.l = (V3.e_2)this.fourthEdge;
      return result;
   }

   @NonNull
   @Override
   public View getRoot() {
      // Variant 0 keeps its root in firstCorner. Every other value, including the builder variant
      // 2, is answered from secondEdge cast to LinearLayout.
      switch (this.variant) {
         case 0:
            return (RelativeLayout)this.firstCorner;
         default:
            return (LinearLayout)this.secondEdge;
      }
   }
}
