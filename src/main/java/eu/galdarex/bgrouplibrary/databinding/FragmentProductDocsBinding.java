/*
 * Binds the fragment_product_docs layout, whose root is a TitleContentProgress, to typed fields: a
 * description text, code and type spinners, a title for the code spinner, and two RecyclerViews
 * for article and product documents. inflate loads the layout and bind resolves the six children
 * by id, building an instance only when all are present and otherwise throwing with the first
 * missing id. The container field is not looked up; bind takes it from the root itself, so it and
 * getRoot refer to one object.
 */
package eu.galdarex.bgrouplibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.views.TextViewFont;
import eu.galdarex.bgrouplibrary.views.TitleContentProgress;

public final class FragmentProductDocsBinding implements ViewBinding {
  @NonNull
  private final TitleContentProgress rootView;

  /**
   * Holds the same object as rootView, taken from the root cast in bind.
   */
  @NonNull
  public final TitleContentProgress productDocContainer;

  @NonNull
  public final TextViewFont productDocDesc;

  @NonNull
  public final AppCompatSpinner productDocSpinnerCode;

  @NonNull
  public final TextViewFont productDocSpinnerCodeTitle;

  @NonNull
  public final AppCompatSpinner productDocSpinnerType;

  @NonNull
  public final RecyclerView recyclerViewArticleDocuments;

  @NonNull
  public final RecyclerView recyclerViewProductDocuments;

  /**
   * Parameters arrive in the order bind resolves them, with the root passed twice, once as
   * rootView and once as productDocContainer.
   */
  private FragmentProductDocsBinding(@NonNull TitleContentProgress rootView,
      @NonNull TitleContentProgress productDocContainer, @NonNull TextViewFont productDocDesc,
      @NonNull AppCompatSpinner productDocSpinnerCode,
      @NonNull TextViewFont productDocSpinnerCodeTitle,
      @NonNull AppCompatSpinner productDocSpinnerType,
      @NonNull RecyclerView recyclerViewArticleDocuments,
      @NonNull RecyclerView recyclerViewProductDocuments) {
    this.rootView = rootView;
    this.productDocContainer = productDocContainer;
    this.productDocDesc = productDocDesc;
    this.productDocSpinnerCode = productDocSpinnerCode;
    this.productDocSpinnerCodeTitle = productDocSpinnerCodeTitle;
    this.productDocSpinnerType = productDocSpinnerType;
    this.recyclerViewArticleDocuments = recyclerViewArticleDocuments;
    this.recyclerViewProductDocuments = recyclerViewProductDocuments;
  }

  @Override
  @NonNull
  public TitleContentProgress getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductDocsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductDocsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the inflater returns the TitleContentProgress root itself, which bind
    // casts; passing parent still lets the root's layout parameters be built for that container.
    View root = inflater.inflate(R.layout.fragment_product_docs, parent, false);
    // parent is required whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductDocsBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out and its id is reported.
    int id;
    missingId: {
      // This cast runs first, so a root of any other type throws ClassCastException before any
      // child is looked up.
      TitleContentProgress productDocContainer = (TitleContentProgress) rootView;
      // Lookups run in a fixed order (description, code spinner, its title, type spinner, article
      // list, product list); e.g. if only recycler_view_product_documents is absent, the first
      // five succeed and the message names that last id.
      id = R.id.product_doc_desc;
      TextViewFont productDocDesc = ViewBindings.findChildViewById(rootView, id);
      if (productDocDesc == null) {
        break missingId;
      }

      id = R.id.product_doc_spinner_code;
      AppCompatSpinner productDocSpinnerCode = ViewBindings.findChildViewById(rootView, id);
      if (productDocSpinnerCode == null) {
        break missingId;
      }

      id = R.id.product_doc_spinner_code_title;
      TextViewFont productDocSpinnerCodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (productDocSpinnerCodeTitle == null) {
        break missingId;
      }

      id = R.id.product_doc_spinner_type;
      AppCompatSpinner productDocSpinnerType = ViewBindings.findChildViewById(rootView, id);
      if (productDocSpinnerType == null) {
        break missingId;
      }

      id = R.id.recycler_view_article_documents;
      RecyclerView recyclerViewArticleDocuments = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewArticleDocuments == null) {
        break missingId;
      }

      id = R.id.recycler_view_product_documents;
      RecyclerView recyclerViewProductDocuments = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewProductDocuments == null) {
        break missingId;
      }

      // Reached only when all six lookups returned views, so no field of the new instance is null.
      return new FragmentProductDocsBinding((TitleContentProgress) rootView, productDocContainer,
          productDocDesc, productDocSpinnerCode, productDocSpinnerCodeTitle, productDocSpinnerType,
          recyclerViewArticleDocuments, recyclerViewProductDocuments);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
