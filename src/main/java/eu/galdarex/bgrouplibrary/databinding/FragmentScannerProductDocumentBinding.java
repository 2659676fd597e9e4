/*
 * Wraps the product-document panel of the scanner and exposes its required children, including a
 * container for nested fragments, as typed public fields. inflate defers to bind, which resolves
 * seven children in order. bind then either builds the binding or throws naming the first missing
 * id. Unlike the scanner binding, the root cast happens before any lookup, so a root that is not a
 * FrameLayout fails with ClassCastException before any child is searched.
 */
package eu.galdarex.bgrouplibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.views.PriceProgress;
import eu.galdarex.bgrouplibrary.views.TextViewFont;
import eu.galdarex.bgrouplibrary.views.ThumbnailView;
import eu.galdarex.bgrouplibrary.views.localization.ButtonLocalizable;

public final class FragmentScannerProductDocumentBinding implements ViewBinding {
  /**
   * Same object as fragmentScannerProductDocument; getRoot returns it typed as FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout fragmentScannerProductDocument;

  @NonNull
  public final ButtonLocalizable fragmentScannerProductDocumentButton;

  @NonNull
  public final TextViewFont fragmentScannerProductDocumentHeader;

  @NonNull
  public final ThumbnailView fragmentScannerProductDocumentImage;

  @NonNull
  public final PriceProgress fragmentScannerProductDocumentPrice;

  @NonNull
  public final TextView fragmentScannerProductDocumentSubtitle;

  @NonNull
  public final TextViewFont fragmentScannerProductDocumentTitle;

  @NonNull
  public final FrameLayout productDocsFragmentContainer;

  /**
   * Constructed only from bind, which passes the root twice, as rootView and as
   * fragmentScannerProductDocument.
   */
  private FragmentScannerProductDocumentBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout fragmentScannerProductDocument,
      @NonNull ButtonLocalizable fragmentScannerProductDocumentButton,
      @NonNull TextViewFont fragmentScannerProductDocumentHeader,
      @NonNull ThumbnailView fragmentScannerProductDocumentImage,
      @NonNull PriceProgress fragmentScannerProductDocumentPrice,
      @NonNull TextView fragmentScannerProductDocumentSubtitle,
      @NonNull TextViewFont fragmentScannerProductDocumentTitle,
      @NonNull FrameLayout productDocsFragmentContainer) {
    this.rootView = rootView;
    this.fragmentScannerProductDocument = fragmentScannerProductDocument;
    this.fragmentScannerProductDocumentButton = fragmentScannerProductDocumentButton;
    this.fragmentScannerProductDocumentHeader = fragmentScannerProductDocumentHeader;
    this.fragmentScannerProductDocumentImage = fragmentScannerProductDocumentImage;
    this.fragmentScannerProductDocumentPrice = fragmentScannerProductDocumentPrice;
    this.fragmentScannerProductDocumentSubtitle = fragmentScannerProductDocumentSubtitle;
    this.fragmentScannerProductDocumentTitle = fragmentScannerProductDocumentTitle;
    this.productDocsFragmentContainer = productDocsFragmentContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScannerProductDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false; the root then carries no layout parameters
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScannerProductDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here regardless of the flag, so bind receives the layout root and not
    // the parent.
    View root = inflater.inflate(R.layout.fragment_scanner_product_document, parent, false);
    if (attachToParent) {
      // Adding after inflation keeps the flag's meaning while bind still gets the root; parent
      // must be non-null in this branch.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScannerProductDocumentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    // Because the cast on the next line precedes the first assignment to id, a failure there
    // cannot reach the error block; it surfaces as ClassCastException instead.
    missingId: {
      FrameLayout fragmentScannerProductDocument = (FrameLayout) rootView;

      id = R.id.fragment_scanner_product_document_button;
      // A child whose id matches but whose class is not ButtonLocalizable throws
      // ClassCastException on this assignment rather than yielding null.
      ButtonLocalizable fragmentScannerProductDocumentButton = ViewBindings.findChildViewById(rootView, id);
      if (fragmentScannerProductDocumentButton == null) {
        break missingId;
      }

      id = R.id.fragment_scanner_product_document_header;
      TextViewFont fragmentScannerProductDocumentHeader = ViewBindings.findChildViewById(rootView, id);
      if (fragmentScannerProductDocumentHeader == null) {
        break missingId;
      }

      id = R.id.fragment_scanner_product_document_image;
      ThumbnailView fragmentScannerProductDocumentImage = ViewBindings.findChildViewById(rootView, id);
      if (fragmentScannerProductDocumentImage == null) {
        break missingId;
      }

      id = R.id.fragment_scanner_product_document_price;
      PriceProgress fragmentScannerProductDocumentPrice = ViewBindings.findChildViewById(rootView, id);
      if (fragmentScannerProductDocumentPrice == null) {
        break missingId;
      }

      id = R.id.fragment_scanner_product_document_subtitle;
      TextView fragmentScannerProductDocumentSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (fragmentScannerProductDocumentSubtitle == null) {
        break missingId;
      }

      id = R.id.fragment_scanner_product_document_title;
      TextViewFont fragmentScannerProductDocumentTitle = ViewBindings.findChildViewById(rootView, id);
      if (fragmentScannerProductDocumentTitle == null) {
        break missingId;
      }

      id = R.id.product_docs_fragment_container;
      // This search covers descendants only, so the root's own id cannot satisfy it even though
      // the root is also a FrameLayout; the container is therefore a distinct view.
      FrameLayout productDocsFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (productDocsFragmentContainer == null) {
        break missingId;
      }

      // Reached only when all seven lookups return views, so the resulting fields never hold null.
      return new FragmentScannerProductDocumentBinding((FrameLayout) rootView,
          fragmentScannerProductDocument, fragmentScannerProductDocumentButton,
          fragmentScannerProductDocumentHeader, fragmentScannerProductDocumentImage,
          fragmentScannerProductDocumentPrice, fragmentScannerProductDocumentSubtitle,
          fragmentScannerProductDocumentTitle, productDocsFragmentContainer);
    }
    // id still holds the last value assigned before the break, e.g. the subtitle id when subtitle
    // is the first missing child.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so callers either get a complete binding or none.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
