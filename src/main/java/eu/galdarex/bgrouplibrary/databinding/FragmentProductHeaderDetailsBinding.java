/*
 * Wraps the product header details layout, whose root is a LinearLayout, and holds typed
 * references to its text sections, bullet lists, tables and progress titles. Either inflate
 * overload inflates the layout and passes the root to bind. Bind finds every required child once
 * and throws instead of returning a partial object. The constructor only stores what bind found,
 * and the fields are final, so callers can read them directly without searching the tree again.
 */
package eu.galdarex.bgrouplibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.views.BulletView;
import eu.galdarex.bgrouplibrary.views.TableLayoutBgroup;
import eu.galdarex.bgrouplibrary.views.TableLayoutWithTitle;
import eu.galdarex.bgrouplibrary.views.TextViewFont;
import eu.galdarex.bgrouplibrary.views.TitleContentProgress;

/**
 * Each instance is tied to the one view tree passed to bind; binding another tree of the same
 * layout yields a separate instance with its own references.
 */
public final class FragmentProductHeaderDetailsBinding implements ViewBinding {
    /**
     * Root of the bound tree, returned by getRoot; it is the same object as productDetailsFrame,
     * because bind fills both from the one root view.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final BulletView productDetailsAdvantages;

    @NonNull
    public final TextViewFont productDetailsAdvantagesTitle;

    @NonNull
    public final TextView productDetailsAdvices;

    @NonNull
    public final TextViewFont productDetailsAdvicesTitle;

    @NonNull
    public final TextView productDetailsApplicationAreas;

    @NonNull
    public final TextViewFont productDetailsApplicationAreasTitle;

    @NonNull
    public final TableLayoutBgroup productDetailsArticleFlyout;

    @NonNull
    public final TextView productDetailsCategoryBreaker;

    @NonNull
    public final TextView productDetailsCategoryDescription;

    @NonNull
    public final BulletView productDetailsCharacteristics;

    @NonNull
    public final TextViewFont productDetailsCharacteristicsTitle;

    @NonNull
    public final TextView productDetailsDeliveryScope;

    @NonNull
    public final TextViewFont productDetailsDeliveryScopeTitle;

    /**
     * Found by ID among the root's descendants, so it is a different view from
     * productDetailsFrame, which is the root itself.
     */
    @NonNull
    public final LinearLayout productDetailsDetailsContent;

    @NonNull
    public final TitleContentProgress productDetailsDetailsTitle;

    @NonNull
    public final TitleContentProgress productDetailsFlyoutTitle;

    /**
     * Not looked up by ID: bind fills it with the root view cast to LinearLayout, so it aliases
     * rootView and getRoot.
     */
    @NonNull
    public final LinearLayout productDetailsFrame;

    @NonNull
    public final TableLayoutWithTitle productDetailsFreeText;

    @NonNull
    public final TextView productDetailsMainUsers;

    @NonNull
    public final TextViewFont productDetailsMainUsersTitle;

    @NonNull
    public final TextView productDetailsManufacturerAdvices;

    @NonNull
    public final TextViewFont productDetailsManufacturerAdvicesTitle;

    @NonNull
    public final TableLayoutBgroup productDetailsTechnicalDataTemplate;

    @NonNull
    public final TextViewFont productDetailsTechnicalDataTemplateTitle;

    /**
     * Private so that instances only come from bind, which has checked every argument for null
     * before calling it.
     */
    private FragmentProductHeaderDetailsBinding(@NonNull LinearLayout rootView,
            @NonNull BulletView productDetailsAdvantages,
            @NonNull TextViewFont productDetailsAdvantagesTitle,
            @NonNull TextView productDetailsAdvices,
            @NonNull TextViewFont productDetailsAdvicesTitle,
            @NonNull TextView productDetailsApplicationAreas,
            @NonNull TextViewFont productDetailsApplicationAreasTitle,
            @NonNull TableLayoutBgroup productDetailsArticleFlyout,
            @NonNull TextView productDetailsCategoryBreaker,
            @NonNull TextView productDetailsCategoryDescription,
            @NonNull BulletView productDetailsCharacteristics,
            @NonNull TextViewFont productDetailsCharacteristicsTitle,
            @NonNull TextView productDetailsDeliveryScope,
            @NonNull TextViewFont productDetailsDeliveryScopeTitle,
            @NonNull LinearLayout productDetailsDetailsContent,
            @NonNull TitleContentProgress productDetailsDetailsTitle,
            @NonNull TitleContentProgress productDetailsFlyoutTitle,
            @NonNull LinearLayout productDetailsFrame,
            @NonNull TableLayoutWithTitle productDetailsFreeText,
            @NonNull TextView productDetailsMainUsers,
            @NonNull TextViewFont productDetailsMainUsersTitle,
            @NonNull TextView productDetailsManufacturerAdvices,
            @NonNull TextViewFont productDetailsManufacturerAdvicesTitle,
            @NonNull TableLayoutBgroup productDetailsTechnicalDataTemplate,
            @NonNull TextViewFont productDetailsTechnicalDataTemplateTitle) {
        this.rootView = rootView;
        this.productDetailsAdvantages = productDetailsAdvantages;
        this.productDetailsAdvantagesTitle = productDetailsAdvantagesTitle;
        this.productDetailsAdvices = productDetailsAdvices;
        this.productDetailsAdvicesTitle = productDetailsAdvicesTitle;
        this.productDetailsApplicationAreas = productDetailsApplicationAreas;
        this.productDetailsApplicationAreasTitle = productDetailsApplicationAreasTitle;
        this.productDetailsArticleFlyout = productDetailsArticleFlyout;
        this.productDetailsCategoryBreaker = productDetailsCategoryBreaker;
        this.productDetailsCategoryDescription = productDetailsCategoryDescription;
        this.productDetailsCharacteristics = productDetailsCharacteristics;
        this.productDetailsCharacteristicsTitle = productDetailsCharacteristicsTitle;
        this.productDetailsDeliveryScope = productDetailsDeliveryScope;
        this.productDetailsDeliveryScopeTitle = productDetailsDeliveryScopeTitle;
        this.productDetailsDetailsContent = productDetailsDetailsContent;
        this.productDetailsDetailsTitle = productDetailsDetailsTitle;
        this.productDetailsFlyoutTitle = productDetailsFlyoutTitle;
        this.productDetailsFrame = productDetailsFrame;
        this.productDetailsFreeText = productDetailsFreeText;
        this.productDetailsMainUsers = productDetailsMainUsers;
        this.productDetailsMainUsersTitle = productDetailsMainUsersTitle;
        this.productDetailsManufacturerAdvices = productDetailsManufacturerAdvices;
        this.productDetailsManufacturerAdvicesTitle = productDetailsManufacturerAdvicesTitle;
        this.productDetailsTechnicalDataTemplate = productDetailsTechnicalDataTemplate;
        this.productDetailsTechnicalDataTemplateTitle = productDetailsTechnicalDataTemplateTitle;
    }

    /**
     * The covariant return type lets callers use LinearLayout methods on the root without a cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates detached: with no parent, the XML root's layout parameters are not resolved against
     * any container, and the caller must add getRoot to a parent itself.
     */
    @NonNull
    public static FragmentProductHeaderDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent only supplies layout parameters during inflation and is attached to by hand when
     * asked; with attachToParent true the parent must be non-null, otherwise addView is invoked on
     * null and throws NullPointerException.
     */
    @NonNull
    public static FragmentProductHeaderDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps inflate returning this layout's own root rather than the parent,
        // which bind needs because it casts that root to LinearLayout.
        View root = inflater.inflate(R.layout.fragment_product_header_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after attaching, so if bind throws, the new root has already been added to
        // parent.
        return bind(root);
    }

    /**
     * Accepts any view tree inflated from fragment_product_header_details; rootView itself must be
     * a LinearLayout, or the cast for productDetailsFrame throws ClassCastException even after all
     * earlier lookups succeed.
     */
    @NonNull
    public static FragmentProductHeaderDetailsBinding bind(@NonNull View rootView) {
        // Looks up each required child view; the first one missing breaks out and is reported by its ID.
        int id;
        // The labeled block lets every failed lookup jump straight to the error path below while
        // sharing one id variable; the block cannot fall through because it ends in a return.
        missingId: {
            // id is set before each lookup so that when a lookup returns null, id still names that
            // view; if product_details_advices_title is absent, the break leaves id equal to
            // R.id.product_details_advices_title and the message reports that name.
            id = R.id.product_details_advantages;
            // findChildViewById searches only the root's descendants, not rootView itself, and
            // returns null when nothing matches; its generic return type narrows to BulletView at
            // the assignment, so a view of another class under this ID fails with
            // ClassCastException.
            BulletView productDetailsAdvantages = ViewBindings.findChildViewById(rootView, id);
            if (productDetailsAdvantages == null) {
                break missingId;
            }

            id = R.id.product_details_advantages_title;
            TextViewFont productDetailsAdvantagesTitle = ViewBindings.findChildViewById(rootView, id);
            if (productDetailsAdvantagesTitle == null) {
                break missingId;
            }

            id = R.id.product_details_advices;
            TextView productDetailsAdvices = ViewBindings.findChildViewById(rootView, id);
            if (productDetailsAdvices == null) {
                break missingId;
            }

            id = R.id.product_details_advices_title;
            TextViewFont productDetailsAdvicesTitle = ViewBindings.findChildViewById(rootView, id);
            if (productDetailsAdvicesTitle == null) {
                break missingId;
            }

            id = R.id.product_details_application_areas;
            TextView productDetailsApplicationAreas = ViewBindings.findChildViewById(rootView, id);
            if (productDetailsApplicationAreas == null) {
                break missingId;
            }

            id = R.id.product_details_application_areas_title;
            TextViewFont productDetailsApplicationAreasTitle = ViewBindings.findChildViewById(rootView, id);
            if (productDetailsApplicationAreasTitle == null) {
                break missingId;
            }

            id = R.id.product_details_article_flyout;
            TableLayoutBgroup productDetailsArticleFlyout = ViewBindings.findChildViewById(rootView, id);
            if (productDetailsArticleFlyout == null) {
                break missingId;
            }

            id = R.id.product_details_category_breaker;
            TextView productDetailsCategoryBreaker = ViewBindings.findChildViewById(rootView, id);
            if (productDetailsCategoryBreaker == null) {
                break missingId;
            }

            id = R.id.product_details_category_description;
            TextView productDetailsCategoryDescription = ViewBindings.findChildViewById(rootView, id);
            if (productDetailsCategoryDescription == null) {
                break missingId;
            }

            id = R.id.product_details_characteristics;
            BulletView productDetailsCharacteristics = ViewBindings.findChildViewById(rootView, id);
            if (productDetailsCharacteristics == null) {
                break missingId;
            }

            id = R.id.product_details_characteristics_title;
            TextViewFont productDetailsCharacteristicsTitle = ViewBindings.findChildViewById(rootView, id);
            if (productDetailsCharacteristicsTitle == null) {
                break missingId;
            }

            id = R.id.product_details_delivery_scope;
            TextView productDetailsDeliveryScope = ViewBindings.findChildViewById(rootView, id);
            if (productDetailsDeliveryScope == null) {
                break missingId;
            }

            id = R.id.product_details_delivery_scope_title;
            TextViewFont productDetailsDeliveryScopeTitle = ViewBindings.findChildViewById(rootView, id);
            if (productDetailsDeliveryScopeTitle == null) {
                break missingId;
            }

            id = R.id.product_details_details_content;
            LinearLayout productDetailsDetailsContent = ViewBindings.findChildViewById(rootView, id);
            if (productDetailsDetailsContent == null) {
                break missingId;
            }

            id = R.id.product_details_details_title;
            TitleContentProgress productDetailsDetailsTitle = ViewBindings.findChildViewById(rootView, id);
            if (productDetailsDetailsTitle == null) {
                break missingId;
            }

            id = R.id.product_details_flyout_title;
            TitleContentProgress productDetailsFlyoutTitle = ViewBindings.findChildViewById(rootView, id);
            if (productDetailsFlyoutTitle == null) {
                break missingId;
            }

            // The frame is the root itself, so no lookup or null check is needed; the cast throws
            // ClassCastException if the layout root has some other type.
            LinearLayout productDetailsFrame = (LinearLayout) rootView;

            // Lookups resume after the root cast in the same order as the fields, so with several
            // views missing only the first in this sequence is reported.
            id = R.id.product_details_free_text;
            TableLayoutWithTitle productDetailsFreeText = ViewBindings.findChildViewById(rootView, id);
            if (productDetailsFreeText == null) {
                break missingId;
            }

            id = R.id.product_details_main_users;
            TextView productDetailsMainUsers = ViewBindings.findChildViewById(rootView, id);
            if (productDetailsMainUsers == null) {
                break missingId;
            }

            id = R.id.product_details_main_users_title;
            TextViewFont productDetailsMainUsersTitle = ViewBindings.findChildViewById(rootView, id);
            if (productDetailsMainUsersTitle == null) {
                break missingId;
            }

            id = R.id.product_details_manufacturer_advices;
            TextView productDetailsManufacturerAdvices = ViewBindings.findChildViewById(rootView, id);
            if (productDetailsManufacturerAdvices == null) {
                break missingId;
            }

            id = R.id.product_details_manufacturer_advices_title;
            TextViewFont productDetailsManufacturerAdvicesTitle = ViewBindings.findChildViewById(rootView, id);
            if (productDetailsManufacturerAdvicesTitle == null) {
                break missingId;
            }

            id = R.id.product_details_technical_data_template;
            TableLayoutBgroup productDetailsTechnicalDataTemplate = ViewBindings.findChildViewById(rootView, id);
            if (productDetailsTechnicalDataTemplate == null) {
                break missingId;
            }

            id = R.id.product_details_technical_data_template_title;
            TextViewFont productDetailsTechnicalDataTemplateTitle = ViewBindings.findChildViewById(rootView, id);
            if (productDetailsTechnicalDataTemplateTitle == null) {
                break missingId;
            }

            // rootView is cast a second time for the root field; the result is the same object as
            // productDetailsFrame.
            return new FragmentProductHeaderDetailsBinding((LinearLayout) rootView,
                    productDetailsAdvantages, productDetailsAdvantagesTitle, productDetailsAdvices,
                    productDetailsAdvicesTitle, productDetailsApplicationAreas,
                    productDetailsApplicationAreasTitle, productDetailsArticleFlyout,
                    productDetailsCategoryBreaker, productDetailsCategoryDescription,
                    productDetailsCharacteristics, productDetailsCharacteristicsTitle,
                    productDetailsDeliveryScope, productDetailsDeliveryScopeTitle,
                    productDetailsDetailsContent, productDetailsDetailsTitle, productDetailsFlyoutTitle,
                    productDetailsFrame, productDetailsFreeText, productDetailsMainUsers,
                    productDetailsMainUsersTitle, productDetailsManufacturerAdvices,
                    productDetailsManufacturerAdvicesTitle, productDetailsTechnicalDataTemplate,
                    productDetailsTechnicalDataTemplateTitle);
        }
        // Reached only through a break; getResourceName turns the integer ID into a readable name
        // of the form package:id/entry, and it throws Resources.NotFoundException itself if the ID
        // is unknown to these resources.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException reports the absent view, so callers never receive a binding with
        // a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
