/*
 * Caches the views of one document_list_item row: an icon, three TextViewFont labels and the
 * LinearLayout named textContainer. A row is either inflated through inflate, which always ends in
 * bind, or bound from an existing view. bind requires all five ids to be found below the root and
 * otherwise throws with the resource name of the first missing one. The fields are final, so a
 * binding stays tied to the row view it was created for.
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

public final class DocumentListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final TextViewFont productDocumentItemLanguage;

  @NonNull
  public final TextViewFont productDocumentItemTitle;

  @NonNull
  public final TextViewFont productDocumentItemType;

  @NonNull
  public final LinearLayout textContainer;

  private DocumentListItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView icon, @NonNull TextViewFont productDocumentItemLanguage,
      @NonNull TextViewFont productDocumentItemTitle,
      @NonNull TextViewFont productDocumentItemType, @NonNull LinearLayout textContainer) {
    this.rootView = rootView;
    this.icon = icon;
    this.productDocumentItemLanguage = productDocumentItemLanguage;
    this.productDocumentItemTitle = productDocumentItemTitle;
    this.productDocumentItemType = productDocumentItemType;
    this.textContainer = textContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DocumentListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DocumentListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing a parent while attachToParent is false gives a detached row whose layout parameters
    // are built for that parent, and leaves the caller to decide where to add it.
    View root = inflater.inflate(R.layout.document_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DocumentListItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Ids are checked in this fixed order: icon, language, title, type, container.
      // findChildViewById searches below the root and skips the root itself, so the root's own id
      // never satisfies a lookup.
      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The resource ids use underscores while the fields use camel case, so a failure message
      // shows the underscore form, for example ending in id/product_document_item_language.
      id = R.id.product_document_item_language;
      TextViewFont productDocumentItemLanguage = ViewBindings.findChildViewById(rootView, id);
      if (productDocumentItemLanguage == null) {
        break missingId;
      }

      id = R.id.product_document_item_title;
      TextViewFont productDocumentItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (productDocumentItemTitle == null) {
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

      // The cast requires the row's root to be a LinearLayout.
      return new DocumentListItemBinding((LinearLayout) rootView, icon, productDocumentItemLanguage,
          productDocumentItemTitle, productDocumentItemType, textContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
