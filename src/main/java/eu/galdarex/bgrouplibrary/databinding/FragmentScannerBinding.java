/*
 * Wraps the scanner screen layout and resolves its required children into typed public fields.
 * Both inflate overloads end in bind, which looks up each child once in a fixed order. It then
 * either returns a fully populated, immutable binding or throws naming the first absent id. The
 * root ConstraintLayout doubles as fragmentScannerLayout.
 */
package eu.galdarex.bgrouplibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.views.AdvancedScannerButton;
import eu.galdarex.bgrouplibrary.views.ScannerFocusView;
import eu.galdarex.bgrouplibrary.views.TextViewFont;

public final class FragmentScannerBinding implements ViewBinding {
  /**
   * Private and reached through getRoot; it is the same object as fragmentScannerLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AdvancedScannerButton btnAdvancedScannerButton;

  @NonNull
  public final ScannerFocusView focusDefault;

  @NonNull
  public final ScannerFocusView focusDocuments;

  @NonNull
  public final View fragmentScanFooter;

  @NonNull
  public final TextViewFont fragmentScanFooterDescription;

  @NonNull
  public final SwitchCompat fragmentScanFooterSwitch;

  @NonNull
  public final TextViewFont fragmentScanFooterTitle;

  @NonNull
  public final ConstraintLayout fragmentScannerLayout;

  @NonNull
  public final Space paddingSpace;

  @NonNull
  public final LinearLayout scannerTooltip;

  @NonNull
  public final AppCompatImageView torch;

  /**
   * Only bind calls this, after every lookup has succeeded, so no argument is checked again here.
   */
  private FragmentScannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AdvancedScannerButton btnAdvancedScannerButton,
      @NonNull ScannerFocusView focusDefault, @NonNull ScannerFocusView focusDocuments,
      @NonNull View fragmentScanFooter, @NonNull TextViewFont fragmentScanFooterDescription,
      @NonNull SwitchCompat fragmentScanFooterSwitch,
      @NonNull TextViewFont fragmentScanFooterTitle,
      @NonNull ConstraintLayout fragmentScannerLayout, @NonNull Space paddingSpace,
      @NonNull LinearLayout scannerTooltip, @NonNull AppCompatImageView torch) {
    this.rootView = rootView;
    this.btnAdvancedScannerButton = btnAdvancedScannerButton;
    this.focusDefault = focusDefault;
    this.focusDocuments = focusDocuments;
    this.fragmentScanFooter = fragmentScanFooter;
    this.fragmentScanFooterDescription = fragmentScanFooterDescription;
    this.fragmentScanFooterSwitch = fragmentScanFooterSwitch;
    this.fragmentScanFooterTitle = fragmentScanFooterTitle;
    this.fragmentScannerLayout = fragmentScannerLayout;
    this.paddingSpace = paddingSpace;
    this.scannerTooltip = scannerTooltip;
    this.torch = torch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the caller must add the returned root to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, because it would then return the parent instead of the layout
    // root; passing parent still lets layout parameters resolve against it.
    View root = inflater.inflate(R.layout.fragment_scanner, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here, before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout and each child must match its declared class, or a
   * ClassCastException is thrown instead of the missing-view error.
   */
  @NonNull
  public static FragmentScannerBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    // id is set before every break, which satisfies Java's definite assignment for the code after
    // the block; if both focusDocuments and torch are absent, only focusDocuments is reported.
    missingId: {
      id = R.id.btnAdvancedScannerButton;
      // findChildViewById searches the root's descendants, not the root itself.
      AdvancedScannerButton btnAdvancedScannerButton = ViewBindings.findChildViewById(rootView, id);
      if (btnAdvancedScannerButton == null) {
        break missingId;
      }

      id = R.id.focusDefault;
      ScannerFocusView focusDefault = ViewBindings.findChildViewById(rootView, id);
      if (focusDefault == null) {
        break missingId;
      }

      id = R.id.focusDocuments;
      ScannerFocusView focusDocuments = ViewBindings.findChildViewById(rootView, id);
      if (focusDocuments == null) {
        break missingId;
      }

      id = R.id.fragment_scan_footer;
      View fragmentScanFooter = ViewBindings.findChildViewById(rootView, id);
      if (fragmentScanFooter == null) {
        break missingId;
      }

      id = R.id.fragment_scan_footer_description;
      TextViewFont fragmentScanFooterDescription = ViewBindings.findChildViewById(rootView, id);
      if (fragmentScanFooterDescription == null) {
        break missingId;
      }

      id = R.id.fragment_scan_footer_switch;
      SwitchCompat fragmentScanFooterSwitch = ViewBindings.findChildViewById(rootView, id);
      if (fragmentScanFooterSwitch == null) {
        break missingId;
      }

      id = R.id.fragment_scan_footer_title;
      TextViewFont fragmentScanFooterTitle = ViewBindings.findChildViewById(rootView, id);
      if (fragmentScanFooterTitle == null) {
        break missingId;
      }

      // The root fills this slot without a lookup and leaves id untouched, so a reported failure
      // after this point is one of the later ids.
      ConstraintLayout fragmentScannerLayout = (ConstraintLayout) rootView;

      id = R.id.paddingSpace;
      Space paddingSpace = ViewBindings.findChildViewById(rootView, id);
      if (paddingSpace == null) {
        break missingId;
      }

      id = R.id.scannerTooltip;
      LinearLayout scannerTooltip = ViewBindings.findChildViewById(rootView, id);
      if (scannerTooltip == null) {
        break missingId;
      }

      id = R.id.torch;
      AppCompatImageView torch = ViewBindings.findChildViewById(rootView, id);
      if (torch == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; the root is passed both as rootView and as
      // fragmentScannerLayout.
      return new FragmentScannerBinding((ConstraintLayout) rootView, btnAdvancedScannerButton,
          focusDefault, focusDocuments, fragmentScanFooter, fragmentScanFooterDescription,
          fragmentScanFooterSwitch, fragmentScanFooterTitle, fragmentScannerLayout, paddingSpace,
          scannerTooltip, torch);
    }
    // getResourceName turns the numeric id into its package-qualified name, ending for example in
    // id/torch, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
