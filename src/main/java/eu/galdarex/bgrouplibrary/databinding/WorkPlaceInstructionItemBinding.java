/*
 * Gives typed access to the views of the work place instruction item layout, whose root is a
 * LinearLayout. Both inflate overloads build the layout and pass its root to bind. bind looks up
 * the icon, the type text and the text container by id and throws an exception that names the
 * first one missing. The card container field is the root itself, so it and getRoot return the
 * same object.
 */
package eu.galdarex.bgrouplibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.views.TextViewFont;

public final class WorkPlaceInstructionItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final TextViewFont productDocumentItemType;

  @NonNull
  public final LinearLayout textContainer;

  @NonNull
  public final LinearLayout workPlaceInstructionCardContainer;

  private WorkPlaceInstructionItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView icon, @NonNull TextViewFont productDocumentItemType,
      @NonNull LinearLayout textContainer, @NonNull LinearLayout workPlaceInstructionCardContainer) {
    this.rootView = rootView;
    this.icon = icon;
    this.productDocumentItemType = productDocumentItemType;
    this.textContainer = textContainer;
    this.workPlaceInstructionCardContainer = workPlaceInstructionCardContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkPlaceInstructionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent there is nothing to build LayoutParams from, so the root's layout_
    // attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorkPlaceInstructionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the parent build the root's LayoutParams while
    // leaving the actual add to attachToParent.
    View root = inflater.inflate(R.layout.work_place_instruction_item, parent, false);
    // attachToParent set to true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkPlaceInstructionItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.product_document_item_type;
      TextViewFont productDocumentItemType = ViewBindings.findChildViewById(rootView, id);
      if (productDocumentItemType == null) {
        break missingId;
      }

      id = R.id.text_container;
      LinearLayout textContainer = ViewBindings.findChildViewById(rootView, id);
      if (textContainer == null) {
        break missingId;
      }

      // The root itself serves as the card container; the cast throws ClassCastException if bind
      // is given a view that is not a LinearLayout.
      LinearLayout workPlaceInstructionCardContainer = (LinearLayout) rootView;

      return new WorkPlaceInstructionItemBinding((LinearLayout) rootView, icon,
          productDocumentItemType, textContainer, workPlaceInstructionCardContainer);
    }
    // id still holds the lookup that failed, so the exception names that view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
