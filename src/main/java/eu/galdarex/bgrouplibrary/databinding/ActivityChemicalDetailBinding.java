/*
 * Holds typed references to every view of the chemical detail screen layout, so callers reach each
 * one without repeated lookups. A caller either inflates the layout through one of the two inflate
 * methods, both of which end in bind, or passes an already inflated root straight to bind. bind
 * looks up each required child by ID in a fixed order and wraps every included sub-layout in its
 * own binding class. Only then does it call the private constructor, so an instance exists only
 * when all views were found. If a lookup fails, the first missing ID in that order is reported
 * through a NullPointerException and no object is built.
 */
package eu.galdarex.bgrouplibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.views.AdvancedToolbar;
import eu.galdarex.bgrouplibrary.views.DepartmentView;
import eu.galdarex.bgrouplibrary.views.ImageViewProgress;
import eu.galdarex.bgrouplibrary.views.TextViewFont;
import eu.galdarex.bgrouplibrary.views.chemical.CmVideoTeaser;
import eu.galdarex.bgrouplibrary.views.chemical.HazardView;

public final class ActivityChemicalDetailBinding implements ViewBinding {
  /**
   * The layout's top-level view, returned by getRoot; bind fills it by casting the view it was
   * given to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Not a view but the binding of an included sub-layout; the views inside that include are
   * reached through its own fields.
   */
  @NonNull
  public final LayoutChemicalHazardFirstAidBinding chemHazardFirstAid;

  @NonNull
  public final LayoutChemicalProductDetailsBinding chemProductDetails;

  /**
   * This field and the next share one binding class but are bound from two different include IDs,
   * so each one wraps its own copy of the notes sub-layout.
   */
  @NonNull
  public final LayoutChemicalHazardNotesBinding chemicalHazardNotesComponentbWrapper;

  @NonNull
  public final LayoutChemicalHazardNotesBinding chemicalHazardNotesWrapper;

  @NonNull
  public final CmVideoTeaser cmVideoView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final FrameLayout documentsContainer;

  @NonNull
  public final HazardView ivHazards;

  @NonNull
  public final ImageViewProgress ivImage;

  /**
   * The included progress indicator, exposed through its binding rather than as a plain view, like
   * the other includes.
   */
  @NonNull
  public final ProgressBarIndeterminateCenterOpaqueBinding progress;

  @NonNull
  public final AdvancedToolbar toolbar;

  @NonNull
  public final DepartmentView toolbarDepartment;

  @NonNull
  public final TextViewFont tvNoData;

  @NonNull
  public final TextViewFont wicDocSpinnerCodeTitle;

  @NonNull
  public final AppCompatSpinner wicDocSpinnerLanguage;

  @NonNull
  public final AppCompatSpinner wicDocSpinnerType;

  @NonNull
  public final RelativeLayout wicWrapper;

  @NonNull
  public final RecyclerView workPlaceInstructionCardRecyclerView;

  @NonNull
  public final LinearLayout workplaceInstructionCardFilterWrapper;

  @NonNull
  public final TextViewFont workplaceInstructionCardLabel;

  /**
   * Private so that instances come only from bind, after every argument has passed its null check;
   * each reference is stored once in a final field and never reassigned.
   */
  private ActivityChemicalDetailBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull LayoutChemicalHazardFirstAidBinding chemHazardFirstAid,
      @NonNull LayoutChemicalProductDetailsBinding chemProductDetails,
      @NonNull LayoutChemicalHazardNotesBinding chemicalHazardNotesComponentbWrapper,
      @NonNull LayoutChemicalHazardNotesBinding chemicalHazardNotesWrapper,
      @NonNull CmVideoTeaser cmVideoView, @NonNull LinearLayout content,
      @NonNull FrameLayout documentsContainer, @NonNull HazardView ivHazards,
      @NonNull ImageViewProgress ivImage, @NonNull ProgressBarIndeterminateCenterOpaqueBinding progress,
      @NonNull AdvancedToolbar toolbar, @NonNull DepartmentView toolbarDepartment,
      @NonNull TextViewFont tvNoData, @NonNull TextViewFont wicDocSpinnerCodeTitle,
      @NonNull AppCompatSpinner wicDocSpinnerLanguage,
      @NonNull AppCompatSpinner wicDocSpinnerType, @NonNull RelativeLayout wicWrapper,
      @NonNull RecyclerView workPlaceInstructionCardRecyclerView,
      @NonNull LinearLayout workplaceInstructionCardFilterWrapper,
      @NonNull TextViewFont workplaceInstructionCardLabel) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.chemHazardFirstAid = chemHazardFirstAid;
    this.chemProductDetails = chemProductDetails;
    this.chemicalHazardNotesComponentbWrapper = chemicalHazardNotesComponentbWrapper;
    this.chemicalHazardNotesWrapper = chemicalHazardNotesWrapper;
    this.cmVideoView = cmVideoView;
    this.content = content;
    this.documentsContainer = documentsContainer;
    this.ivHazards = ivHazards;
    this.ivImage = ivImage;
    this.progress = progress;
    this.toolbar = toolbar;
    this.toolbarDepartment = toolbarDepartment;
    this.tvNoData = tvNoData;
    this.wicDocSpinnerCodeTitle = wicDocSpinnerCodeTitle;
    this.wicDocSpinnerLanguage = wicDocSpinnerLanguage;
    this.wicDocSpinnerType = wicDocSpinnerType;
    this.wicWrapper = wicWrapper;
    this.workPlaceInstructionCardRecyclerView = workPlaceInstructionCardRecyclerView;
    this.workplaceInstructionCardFilterWrapper = workplaceInstructionCardFilterWrapper;
    this.workplaceInstructionCardLabel = workplaceInstructionCardLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same object the layout was inflated or bound from, for use with setContentView
    // or for adding to a parent.
    return rootView;
  }

  @NonNull
  public static ActivityChemicalDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root has no parent to resolve its layout
    // parameters against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChemicalDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false and adds the view by hand afterwards, so parent only supplies layout
    // parameters; the returned view is the layout root, which inflating with true would have
    // replaced with the parent.
    View root = inflater.inflate(R.layout.activity_chemical_detail, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds all the required IDs and which is itself a LinearLayout;
   * nothing is inflated here.
   */
  @NonNull
  public static ActivityChemicalDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each successful lookup falls through to the return at the end of this block; any break skips
    // that return and lands on the exception code below, with id still holding the ID that was not
    // found.
    missingId: {
      // id is assigned before each lookup so that, after a break, it names exactly the view that
      // failed; if the toolbar is absent, for example, id equals R.id.toolbar when control reaches
      // the throw.
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.chemHazardFirstAid;
      // An include is first found as a plain View and checked for null, and only then handed to
      // the included layout's bind, which does its own lookups and can throw for a view missing
      // inside the include.
      View chemHazardFirstAid = ViewBindings.findChildViewById(rootView, id);
      if (chemHazardFirstAid == null) {
        break missingId;
      }
      LayoutChemicalHazardFirstAidBinding binding_chemHazardFirstAid = LayoutChemicalHazardFirstAidBinding.bind(chemHazardFirstAid);

      id = R.id.chemProductDetails;
      View chemProductDetails = ViewBindings.findChildViewById(rootView, id);
      if (chemProductDetails == null) {
        break missingId;
      }
      LayoutChemicalProductDetailsBinding binding_chemProductDetails = LayoutChemicalProductDetailsBinding.bind(chemProductDetails);

      id = R.id.chemical_hazard_notes_componentb_wrapper;
      View chemicalHazardNotesComponentbWrapper = ViewBindings.findChildViewById(rootView, id);
      if (chemicalHazardNotesComponentbWrapper == null) {
        break missingId;
      }
      LayoutChemicalHazardNotesBinding binding_chemicalHazardNotesComponentbWrapper = LayoutChemicalHazardNotesBinding.bind(chemicalHazardNotesComponentbWrapper);

      id = R.id.chemical_hazard_notes_wrapper;
      View chemicalHazardNotesWrapper = ViewBindings.findChildViewById(rootView, id);
      if (chemicalHazardNotesWrapper == null) {
        break missingId;
      }
      LayoutChemicalHazardNotesBinding binding_chemicalHazardNotesWrapper = LayoutChemicalHazardNotesBinding.bind(chemicalHazardNotesWrapper);

      id = R.id.cmVideoView;
      CmVideoTeaser cmVideoView = ViewBindings.findChildViewById(rootView, id);
      if (cmVideoView == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.documentsContainer;
      FrameLayout documentsContainer = ViewBindings.findChildViewById(rootView, id);
      if (documentsContainer == null) {
        break missingId;
      }

      id = R.id.ivHazards;
      HazardView ivHazards = ViewBindings.findChildViewById(rootView, id);
      if (ivHazards == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageViewProgress ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.progress;
      // The progress include follows the same steps: plain lookup, null check, then wrapping in
      // its binding class.
      View progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }
      ProgressBarIndeterminateCenterOpaqueBinding binding_progress = ProgressBarIndeterminateCenterOpaqueBinding.bind(progress);

      id = R.id.toolbar;
      AdvancedToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarDepartment;
      DepartmentView toolbarDepartment = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDepartment == null) {
        break missingId;
      }

      id = R.id.tvNoData;
      TextViewFont tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      id = R.id.wic_doc_spinner_code_title;
      TextViewFont wicDocSpinnerCodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (wicDocSpinnerCodeTitle == null) {
        break missingId;
      }

      id = R.id.wic_doc_spinner_language;
      AppCompatSpinner wicDocSpinnerLanguage = ViewBindings.findChildViewById(rootView, id);
      if (wicDocSpinnerLanguage == null) {
        break missingId;
      }

      id = R.id.wic_doc_spinner_type;
      AppCompatSpinner wicDocSpinnerType = ViewBindings.findChildViewById(rootView, id);
      if (wicDocSpinnerType == null) {
        break missingId;
      }

      id = R.id.wicWrapper;
      RelativeLayout wicWrapper = ViewBindings.findChildViewById(rootView, id);
      if (wicWrapper == null) {
        break missingId;
      }

      id = R.id.workPlaceInstructionCardRecyclerView;
      RecyclerView workPlaceInstructionCardRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (workPlaceInstructionCardRecyclerView == null) {
        break missingId;
      }

      id = R.id.workplaceInstructionCardFilterWrapper;
      LinearLayout workplaceInstructionCardFilterWrapper = ViewBindings.findChildViewById(rootView, id);
      if (workplaceInstructionCardFilterWrapper == null) {
        break missingId;
      }

      id = R.id.workplaceInstructionCardLabel;
      TextViewFont workplaceInstructionCardLabel = ViewBindings.findChildViewById(rootView, id);
      if (workplaceInstructionCardLabel == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast still throws ClassCastException if the
      // root is not a LinearLayout, even though all the children were found.
      return new ActivityChemicalDetailBinding((LinearLayout) rootView, appBarLayout,
          binding_chemHazardFirstAid, binding_chemProductDetails,
          binding_chemicalHazardNotesComponentbWrapper, binding_chemicalHazardNotesWrapper,
          cmVideoView, content, documentsContainer, ivHazards, ivImage, binding_progress, toolbar,
          toolbarDepartment, tvNoData, wicDocSpinnerCodeTitle, wicDocSpinnerLanguage,
          wicDocSpinnerType, wicWrapper, workPlaceInstructionCardRecyclerView,
          workplaceInstructionCardFilterWrapper, workplaceInstructionCardLabel);
    }
    // Turns the numeric ID into its resource name, in the package:type/entry form, so the message
    // names the view by its layout ID rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view in lookup order is reported; any later IDs that are also absent
    // are never checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
