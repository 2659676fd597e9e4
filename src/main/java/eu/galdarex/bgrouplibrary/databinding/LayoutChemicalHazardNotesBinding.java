/*
 * Binds the hazard-notes layout to typed fields. The layout has three tables, for classification,
 * other hazards and prevention, along with their heading views and two label views. inflate builds
 * the tree and passes its root to bind. bind looks up all eight children by id in a fixed order.
 * Only when all eight are present does it build the binding around the root, which must be a
 * LinearLayout. Otherwise it throws a NullPointerException naming the first missing id.
 */
package eu.galdarex.bgrouplibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.views.TableLayoutBgroup;
import eu.galdarex.bgrouplibrary.views.TextViewFont;

public final class LayoutChemicalHazardNotesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A table view of type TableLayoutBgroup; the view found under this id must be of that class, or
   * bind throws ClassCastException.
   */
  @NonNull
  public final TableLayoutBgroup tableHazardClassification;

  @NonNull
  public final TableLayoutBgroup tableHazardOther;

  @NonNull
  public final TableLayoutBgroup tableHazardPrevention;

  @NonNull
  public final TextViewFont tvHazardClassification;

  @NonNull
  public final TextViewFont tvHazardNotesLabel;

  @NonNull
  public final TextViewFont tvHazardNotesLabelComponentLabel;

  @NonNull
  public final TextViewFont tvHazardOther;

  @NonNull
  public final TextViewFont tvHazardPrevention;

  /**
   * Private, so the only way to build an instance is bind, which checks each argument for null
   * before calling it.
   */
  private LayoutChemicalHazardNotesBinding(@NonNull LinearLayout rootView,
      @NonNull TableLayoutBgroup tableHazardClassification,
      @NonNull TableLayoutBgroup tableHazardOther,
      @NonNull TableLayoutBgroup tableHazardPrevention,
      @NonNull TextViewFont tvHazardClassification, @NonNull TextViewFont tvHazardNotesLabel,
      @NonNull TextViewFont tvHazardNotesLabelComponentLabel, @NonNull TextViewFont tvHazardOther,
      @NonNull TextViewFont tvHazardPrevention) {
    this.rootView = rootView;
    this.tableHazardClassification = tableHazardClassification;
    this.tableHazardOther = tableHazardOther;
    this.tableHazardPrevention = tableHazardPrevention;
    this.tvHazardClassification = tvHazardClassification;
    this.tvHazardNotesLabel = tvHazardNotesLabel;
    this.tvHazardNotesLabelComponentLabel = tvHazardNotesLabelComponentLabel;
    this.tvHazardOther = tvHazardOther;
    this.tvHazardPrevention = tvHazardPrevention;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChemicalHazardNotesBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the result is detached and has no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChemicalHazardNotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but attach is false, so inflate returns the new root and not the
    // parent, which bind needs.
    View root = inflater.inflate(R.layout.layout_chemical_hazard_notes, parent, false);
    if (attachToParent) {
      // parent must be non-null here; addView is called on it without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChemicalHazardNotesBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the exception.
    int id;
    // Order of lookups: three tables, then five heading or label views. A break skips the rest and
    // leaves id on the failed one.
    missingId: {
      id = R.id.tableHazardClassification;
      TableLayoutBgroup tableHazardClassification = ViewBindings.findChildViewById(rootView, id);
      if (tableHazardClassification == null) {
        break missingId;
      }

      id = R.id.tableHazardOther;
      TableLayoutBgroup tableHazardOther = ViewBindings.findChildViewById(rootView, id);
      if (tableHazardOther == null) {
        break missingId;
      }

      id = R.id.tableHazardPrevention;
      TableLayoutBgroup tableHazardPrevention = ViewBindings.findChildViewById(rootView, id);
      if (tableHazardPrevention == null) {
        break missingId;
      }

      id = R.id.tvHazardClassification;
      TextViewFont tvHazardClassification = ViewBindings.findChildViewById(rootView, id);
      if (tvHazardClassification == null) {
        break missingId;
      }

      id = R.id.tvHazardNotesLabel;
      TextViewFont tvHazardNotesLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvHazardNotesLabel == null) {
        break missingId;
      }

      id = R.id.tvHazardNotesLabelComponentLabel;
      TextViewFont tvHazardNotesLabelComponentLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvHazardNotesLabelComponentLabel == null) {
        break missingId;
      }

      id = R.id.tvHazardOther;
      TextViewFont tvHazardOther = ViewBindings.findChildViewById(rootView, id);
      if (tvHazardOther == null) {
        break missingId;
      }

      id = R.id.tvHazardPrevention;
      TextViewFont tvHazardPrevention = ViewBindings.findChildViewById(rootView, id);
      if (tvHazardPrevention == null) {
        break missingId;
      }

      // Reached only after all eight checks pass; the LinearLayout cast on the root happens here,
      // after the lookups.
      return new LayoutChemicalHazardNotesBinding((LinearLayout) rootView,
          tableHazardClassification, tableHazardOther, tableHazardPrevention,
          tvHazardClassification, tvHazardNotesLabel, tvHazardNotesLabelComponentLabel,
          tvHazardOther, tvHazardPrevention);
    }
    // Example: if all three tables are found but tvHazardClassification is missing, id holds
    // R.id.tvHazardClassification, and getResourceName gives its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
