package attrs;

import eu.galdarex.bgrouplibrary.R;

/**
 * The styleable attribute sets the custom views read in their constructors. Each view reads its
 * set by index, so the attributes of each set stay in the order declared in res/values.
 */
public final class StyleableAttrs {

    private StyleableAttrs() {
    }

    public static final int[] TEXT_VIEW_FONT = R.styleable.TextViewFont;
    /** AfterSalesFreeText and AfterSalesDateText: hint key (0), single line (1), title key (2). */
    public static final int[] ATTRS = R.styleable.AfterSalesText;
    public static final int[] EDIT_TEXT_FONT = R.styleable.EditTextFont;
    public static final int[] buttonFontAttrs = R.styleable.ButtonFont;
    public static final int[] PROGRESS_TEXT = R.styleable.ProgressText;
    public static final int[] TEXT_VIEW_TOGGLE = R.styleable.TextViewToggle;
    public static final int[] EDIT_TEXT_LOCALIZABLE = R.styleable.EditTextLocalizable;
    public static final int[] IMAGE_BUTTON_LOCALIZABLE = R.styleable.ImageButtonLocalizable;
    public static final int[] FOOTNOTE_VIEW = R.styleable.FootnoteView;
    public static final int[] bulletViewAttrs = R.styleable.BulletView;
    public static final int[] THUMBNAIL_VIEW = R.styleable.ThumbnailView;
    public static final int[] TITLE_CONTENT_PROGRESS = R.styleable.TitleContentProgress;
    public static final int[] DEPARTMENT_VIEW = R.styleable.DepartmentView;
    public static final int[] IMAGE_VIEW_PROGRESS = R.styleable.ImageViewProgress;
    public static final int[] TABLE_LAYOUT_BGROUP = R.styleable.TableLayoutBgroup;
    public static final int[] PRICE_PROGRESS_ATTRS = R.styleable.PriceProgress;
    public static final int[] ICON_CONTAINER_ATTRS = R.styleable.ProductIconContainer;
    public static final int[] ICON_CONTAINER_THEME_ATTRS = R.styleable.ProductIconContainerTheme;
}
