/*
 * Binds the protective-equipment chooser grid, whose GridLayout root holds three parallel tiles
 * named firstAid, protective and waste. Each tile contributes five views: a FrameLayout border, a
 * CardView, an image, a text and a RelativeLayout wrapper, giving fifteen public fields. bind
 * looks them up tile by tile in that member order and stops at the first missing id, so the
 * exception names only one absent view even if several are missing. A binding object exists only
 * when all fifteen views were found.
 */
package eu.galdarex.bgrouplibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.galdarex.bgrouplibrary.R;

public final class ChemicalRiskAssessmentProtectiveChooserItemBinding implements ViewBinding {
  @NonNull
  private final GridLayout rootView;

  /**
   * Border frame of the first-aid tile; the protective and waste tiles repeat the same five-field
   * shape below.
   */
  @NonNull
  public final FrameLayout firstAidBorder;

  @NonNull
  public final CardView firstAidCardView;

  @NonNull
  public final AppCompatImageView firstAidImage;

  @NonNull
  public final AppCompatTextView firstAidText;

  @NonNull
  public final RelativeLayout firstAidWrapper;

  /**
   * Start of the protective tile's five views, mirroring the first-aid group.
   */
  @NonNull
  public final FrameLayout protectiveBorder;

  @NonNull
  public final CardView protectiveCardView;

  @NonNull
  public final AppCompatImageView protectiveImage;

  @NonNull
  public final AppCompatTextView protectiveText;

  @NonNull
  public final RelativeLayout protectiveWrapper;

  /**
   * Start of the waste tile's five views, the last group checked by bind.
   */
  @NonNull
  public final FrameLayout wasteBorder;

  @NonNull
  public final CardView wasteCardView;

  @NonNull
  public final AppCompatImageView wasteImage;

  @NonNull
  public final AppCompatTextView wasteText;

  @NonNull
  public final RelativeLayout wasteWrapper;

  /**
   * Private, so instances come only from bind, which passes a non-null view for every argument.
   */
  private ChemicalRiskAssessmentProtectiveChooserItemBinding(@NonNull GridLayout rootView,
      @NonNull FrameLayout firstAidBorder, @NonNull CardView firstAidCardView,
      @NonNull AppCompatImageView firstAidImage, @NonNull AppCompatTextView firstAidText,
      @NonNull RelativeLayout firstAidWrapper, @NonNull FrameLayout protectiveBorder,
      @NonNull CardView protectiveCardView, @NonNull AppCompatImageView protectiveImage,
      @NonNull AppCompatTextView protectiveText, @NonNull RelativeLayout protectiveWrapper,
      @NonNull FrameLayout wasteBorder, @NonNull CardView wasteCardView,
      @NonNull AppCompatImageView wasteImage, @NonNull AppCompatTextView wasteText,
      @NonNull RelativeLayout wasteWrapper) {
    this.rootView = rootView;
    this.firstAidBorder = firstAidBorder;
    this.firstAidCardView = firstAidCardView;
    this.firstAidImage = firstAidImage;
    this.firstAidText = firstAidText;
    this.firstAidWrapper = firstAidWrapper;
    this.protectiveBorder = protectiveBorder;
    this.protectiveCardView = protectiveCardView;
    this.protectiveImage = protectiveImage;
    this.protectiveText = protectiveText;
    this.protectiveWrapper = protectiveWrapper;
    this.wasteBorder = wasteBorder;
    this.wasteCardView = wasteCardView;
    this.wasteImage = wasteImage;
    this.wasteText = wasteText;
    this.wasteWrapper = wasteWrapper;
  }

  @Override
  @NonNull
  public GridLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChemicalRiskAssessmentProtectiveChooserItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChemicalRiskAssessmentProtectiveChooserItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the layout params at inflation; the view joins parent solely through the
    // addView branch, which needs a non-null parent.
    View root = inflater.inflate(R.layout.chemical_risk_assessment_protective_chooser_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup searches the descendants of rootView's children, so a view nested inside its card
   * or wrapper is still found, but the GridLayout root itself never matches an id.
   */
  @NonNull
  public static ChemicalRiskAssessmentProtectiveChooserItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Example: if firstAidBorder exists but firstAidCardView does not, id is left at
      // R.id.firstAidCardView and the thrown message names that resource.
      id = R.id.firstAidBorder;
      FrameLayout firstAidBorder = ViewBindings.findChildViewById(rootView, id);
      if (firstAidBorder == null) {
        break missingId;
      }

      id = R.id.firstAidCardView;
      CardView firstAidCardView = ViewBindings.findChildViewById(rootView, id);
      if (firstAidCardView == null) {
        break missingId;
      }

      id = R.id.firstAidImage;
      AppCompatImageView firstAidImage = ViewBindings.findChildViewById(rootView, id);
      if (firstAidImage == null) {
        break missingId;
      }

      id = R.id.firstAidText;
      AppCompatTextView firstAidText = ViewBindings.findChildViewById(rootView, id);
      if (firstAidText == null) {
        break missingId;
      }

      id = R.id.firstAidWrapper;
      RelativeLayout firstAidWrapper = ViewBindings.findChildViewById(rootView, id);
      if (firstAidWrapper == null) {
        break missingId;
      }

      // Reaching this point means all five first-aid views were found.
      id = R.id.protectiveBorder;
      FrameLayout protectiveBorder = ViewBindings.findChildViewById(rootView, id);
      if (protectiveBorder == null) {
        break missingId;
      }

      id = R.id.protectiveCardView;
      CardView protectiveCardView = ViewBindings.findChildViewById(rootView, id);
      if (protectiveCardView == null) {
        break missingId;
      }

      id = R.id.protectiveImage;
      AppCompatImageView protectiveImage = ViewBindings.findChildViewById(rootView, id);
      if (protectiveImage == null) {
        break missingId;
      }

      id = R.id.protectiveText;
      AppCompatTextView protectiveText = ViewBindings.findChildViewById(rootView, id);
      if (protectiveText == null) {
        break missingId;
      }

      id = R.id.protectiveWrapper;
      RelativeLayout protectiveWrapper = ViewBindings.findChildViewById(rootView, id);
      if (protectiveWrapper == null) {
        break missingId;
      }

      // Reaching the waste group means both earlier tiles were complete.
      id = R.id.wasteBorder;
      FrameLayout wasteBorder = ViewBindings.findChildViewById(rootView, id);
      if (wasteBorder == null) {
        break missingId;
      }

      id = R.id.wasteCardView;
      CardView wasteCardView = ViewBindings.findChildViewById(rootView, id);
      if (wasteCardView == null) {
        break missingId;
      }

      id = R.id.wasteImage;
      AppCompatImageView wasteImage = ViewBindings.findChildViewById(rootView, id);
      if (wasteImage == null) {
        break missingId;
      }

      id = R.id.wasteText;
      AppCompatTextView wasteText = ViewBindings.findChildViewById(rootView, id);
      if (wasteText == null) {
        break missingId;
      }

      id = R.id.wasteWrapper;
      RelativeLayout wasteWrapper = ViewBindings.findChildViewById(rootView, id);
      if (wasteWrapper == null) {
        break missingId;
      }

      // The root must be a GridLayout, otherwise this cast throws ClassCastException.
      return new ChemicalRiskAssessmentProtectiveChooserItemBinding((GridLayout) rootView,
          firstAidBorder, firstAidCardView, firstAidImage, firstAidText, firstAidWrapper,
          protectiveBorder, protectiveCardView, protectiveImage, protectiveText, protectiveWrapper,
          wasteBorder, wasteCardView, wasteImage, wasteText, wasteWrapper);
    }
    // getResourceName turns the int id into a package:type/entry string for the message; it throws
    // Resources.NotFoundException if the id cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
