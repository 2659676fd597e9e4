/*
 * Binds the views of the chemical product details layout to typed final fields, so callers can
 * reach each child without their own lookups. Either inflate method inflates the layout resource
 * and hands the root to bind. bind looks up fourteen children by id in a fixed order and builds
 * the instance only when all of them are found. The first missing child stops the lookup at once
 * and raises a NullPointerException naming that id, so a caller gets either a complete binding or
 * none. getRoot returns the same root view that was passed to bind.
 */
package eu.galdarex.bgrouplibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.views.BulletView;
import eu.galdarex.bgrouplibrary.views.TableLayoutBgroup;
import eu.galdarex.bgrouplibrary.views.TextViewFont;
import eu.galdarex.bgrouplibrary.views.localization.ButtonLocalizable;

public final class LayoutChemicalProductDetailsBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot, which narrows the return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonLocalizable btnGoToPage;

  @NonNull
  public final BulletView bulletViewApplicationAreas;

  @NonNull
  public final AppCompatImageView ivTechnicalDocumentationIcon;

  @NonNull
  public final TableLayoutBgroup tableTechnicalSpecification;

  @NonNull
  public final TextViewFont tvApplicationUsesLabel;

  @NonNull
  public final TextView tvArticleNumber;

  @NonNull
  public final TextViewFont tvArticleNumberLabel;

  @NonNull
  public final TextView tvBrand;

  @NonNull
  public final TextViewFont tvBrandLabel;

  @NonNull
  public final TextView tvPackagingUnit;

  @NonNull
  public final TextViewFont tvPackagingUnitLabel;

  @NonNull
  public final TextViewFont tvTechnicalDocumentationPDF;

  @NonNull
  public final TextViewFont tvTechnicalSpecificationLabel;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind after every child has been found; on that path every
   * argument is non-null.
   */
  private LayoutChemicalProductDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonLocalizable btnGoToPage, @NonNull BulletView bulletViewApplicationAreas,
      @NonNull AppCompatImageView ivTechnicalDocumentationIcon,
      @NonNull TableLayoutBgroup tableTechnicalSpecification,
      @NonNull TextViewFont tvApplicationUsesLabel, @NonNull TextView tvArticleNumber,
      @NonNull TextViewFont tvArticleNumberLabel, @NonNull TextView tvBrand,
      @NonNull TextViewFont tvBrandLabel, @NonNull TextView tvPackagingUnit,
      @NonNull TextViewFont tvPackagingUnitLabel, @NonNull TextViewFont tvTechnicalDocumentationPDF,
      @NonNull TextViewFont tvTechnicalSpecificationLabel, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnGoToPage = btnGoToPage;
    this.bulletViewApplicationAreas = bulletViewApplicationAreas;
    this.ivTechnicalDocumentationIcon = ivTechnicalDocumentationIcon;
    this.tableTechnicalSpecification = tableTechnicalSpecification;
    this.tvApplicationUsesLabel = tvApplicationUsesLabel;
    this.tvArticleNumber = tvArticleNumber;
    this.tvArticleNumberLabel = tvArticleNumberLabel;
    this.tvBrand = tvBrand;
    this.tvBrandLabel = tvBrandLabel;
    this.tvPackagingUnit = tvPackagingUnit;
    this.tvPackagingUnitLabel = tvPackagingUnitLabel;
    this.tvTechnicalDocumentationPDF = tvTechnicalDocumentationPDF;
    this.tvTechnicalSpecificationLabel = tvTechnicalSpecificationLabel;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and stays
   * detached.
   */
  @NonNull
  public static LayoutChemicalProductDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChemicalProductDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent is passed with attach set to false, so LayoutInflater can build the root's
    // layout parameters from it while the attach itself is left to the explicit addView below.
    View root = inflater.inflate(R.layout.layout_chemical_product_details, parent, false);
    // attachToParent set to true requires a non-null parent; with a null parent, addView is called
    // on null and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child still throws even though the root has already
    // been added to the parent.
    return bind(root);
  }

  /**
   * Looks up each required child below rootView by id; the lookup order decides which id is
   * reported when several children are missing.
   */
  @NonNull
  public static LayoutChemicalProductDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is set before each lookup so that, when a break leaves the block, it still holds the id
      // that failed; for example, with only tvBrand absent, the seven lookups before it succeed
      // and id is R.id.tvBrand at the throw.
      id = R.id.btnGoToPage;
      ButtonLocalizable btnGoToPage = ViewBindings.findChildViewById(rootView, id);
      if (btnGoToPage == null) {
        break missingId;
      }

      id = R.id.bulletViewApplicationAreas;
      BulletView bulletViewApplicationAreas = ViewBindings.findChildViewById(rootView, id);
      if (bulletViewApplicationAreas == null) {
        break missingId;
      }

      id = R.id.ivTechnicalDocumentationIcon;
      AppCompatImageView ivTechnicalDocumentationIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTechnicalDocumentationIcon == null) {
        break missingId;
      }

      id = R.id.tableTechnicalSpecification;
      TableLayoutBgroup tableTechnicalSpecification = ViewBindings.findChildViewById(rootView, id);
      if (tableTechnicalSpecification == null) {
        break missingId;
      }

      id = R.id.tvApplicationUsesLabel;
      TextViewFont tvApplicationUsesLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvApplicationUsesLabel == null) {
        break missingId;
      }

      id = R.id.tvArticleNumber;
      TextView tvArticleNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvArticleNumber == null) {
        break missingId;
      }

      id = R.id.tvArticleNumberLabel;
      TextViewFont tvArticleNumberLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvArticleNumberLabel == null) {
        break missingId;
      }

      id = R.id.tvBrand;
      TextView tvBrand = ViewBindings.findChildViewById(rootView, id);
      if (tvBrand == null) {
        break missingId;
      }

      id = R.id.tvBrandLabel;
      TextViewFont tvBrandLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvBrandLabel == null) {
        break missingId;
      }

      id = R.id.tvPackagingUnit;
      TextView tvPackagingUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvPackagingUnit == null) {
        break missingId;
      }

      id = R.id.tvPackagingUnitLabel;
      TextViewFont tvPackagingUnitLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPackagingUnitLabel == null) {
        break missingId;
      }

      id = R.id.tvTechnicalDocumentationPDF;
      TextViewFont tvTechnicalDocumentationPDF = ViewBindings.findChildViewById(rootView, id);
      if (tvTechnicalDocumentationPDF == null) {
        break missingId;
      }

      id = R.id.tvTechnicalSpecificationLabel;
      TextViewFont tvTechnicalSpecificationLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTechnicalSpecificationLabel == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned non-null; the cast throws
      // ClassCastException if the root is not a ConstraintLayout, and that check comes after the
      // children were found.
      return new LayoutChemicalProductDetailsBinding((ConstraintLayout) rootView, btnGoToPage,
          bulletViewApplicationAreas, ivTechnicalDocumentationIcon, tableTechnicalSpecification,
          tvApplicationUsesLabel, tvArticleNumber, tvArticleNumberLabel, tvBrand, tvBrandLabel,
          tvPackagingUnit, tvPackagingUnitLabel, tvTechnicalDocumentationPDF,
          tvTechnicalSpecificationLabel, tvTitle);
    }
    // Reached only through a break; converting the numeric id to its resource name lets the
    // message name the view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
