/*
 * Renders a list of SimpleTableData as a vertical stack of child TableLayouts, one per non-null
 * entry, and gives non-header rows alternating background colours. The constructor reads colours,
 * text size, cell margin and the first cell's width share from styleable attributes. It also
 * prepares layout params that every row and cell reuses. setSimpleTableData clears the view and
 * rebuilds everything, while setStringTable appends a single row directly to this layout without
 * clearing. Both take colours from getBackgroundColor, whose flag carries over between calls, and
 * both build cells through createCell.
 */
package eu.galdarex.bgrouplibrary.views;

import attrs.StyleableAttrs;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TableLayout;
import android.widget.TableRow;

import eu.galdarex.bgrouplibrary.R;
import org.apache.commons.collections4.CollectionUtils;

import eu.galdarex.bgrouplibrary.data.product.data.SimpleTableCellData;
import eu.galdarex.bgrouplibrary.data.product.data.SimpleTableData;
import eu.galdarex.bgrouplibrary.data.product.data.SimpleTableRowData;

import java.util.List;

import kotlin.collections.CollectionsKt;

import app.ui.common.DensityUtils;

/**
 * Displays a {@link java.util.List} of {@link eu.galdarex.bgrouplibrary.data.product.data.SimpleTableData}.
 * {@link SimpleTableData} is presented as a single table and stacked vertically
 * one on top of the other.
 */
public class TableLayoutBgroup extends TableLayout {

    public final float textSize;
    /**
     * screenWidth is the display width in pixels when the view is constructed; createCell sizes
     * every cell from it.
     */
    public final int textColor, backgroundColorEven, backgroundColorOdd, screenWidth;
    /**
     * Toggled by getBackgroundColor: true means the next coloured row gets backgroundColorEven.
     */
    public boolean autoAlternate = true;
    /**
     * The instance made in the constructor is never attached; setSimpleTableData replaces it with
     * a new TableLayout for each table it adds.
     */
    public TableLayout table;
    public final LayoutParams tableParams = new LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
    );
    public final TableRow.LayoutParams rowParams = new TableRow.LayoutParams(
            TableRow.LayoutParams.MATCH_PARENT,
            TableRow.LayoutParams.WRAP_CONTENT
    );
    /**
     * Index 0 serves the name cell and index 1 the value cell of name/value rows; both have width
     * 0, so their weights alone split the row's width.
     */
    public final TableRow.LayoutParams[] cellParams = new TableRow.LayoutParams[]{
            new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 1),
            new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 1)
    };

    public TableLayoutBgroup(Context context, AttributeSet attrs) {
        super(context, attrs);

        table = new TableLayout(getContext());

        rowParams.gravity = Gravity.CENTER_VERTICAL;
        cellParams[0].gravity = Gravity.CENTER_VERTICAL;
        cellParams[1].gravity = Gravity.CENTER_VERTICAL;

        screenWidth = getResources().getDisplayMetrics().widthPixels;

        // Attributes are read by position in StyleableAttrs.TABLE_LAYOUT_BGROUP, so these indices
        // must match that array's order.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, StyleableAttrs.TABLE_LAYOUT_BGROUP, 0, 0);
        textColor = typedArray.getColor(3, Color.DKGRAY);
        backgroundColorEven = typedArray.getColor(0, Color.TRANSPARENT);
        backgroundColorOdd = typedArray.getColor(2, Color.TRANSPARENT);
        // The default of 0 makes createCell keep the text size from the text appearance style.
        textSize = typedArray.getDimensionPixelSize(5, 0);

        // Horizontal margin for rows and cells, falling back to 8dp converted to pixels.
        int cellMargin = typedArray.getDimensionPixelSize(4,
                (int) DensityUtils.dpToPx(context, 8));

        // Share of the row width given to the first cell, clamped to 0..1 by the next two lines;
        // for example 1.4 becomes 1 and -0.2 becomes 0.
        float firstCellWidth = typedArray.getFloat(1, 0.5f);
        firstCellWidth = Math.min(1f, firstCellWidth); // max=1
        firstCellWidth = Math.max(0f, firstCellWidth); // min=0

        typedArray.recycle();

        // The vertical margin is fixed at 4dp and has no attribute.
        int cellMarginVertical = (int) DensityUtils.dpToPx(context, 4);

        rowParams.setMargins(
                cellMargin, cellMarginVertical,
                cellMargin, cellMarginVertical
        );
        // Cells copy the row's margins so name and value cells are spaced like single-cell rows.
        cellParams[0].setMargins(
                rowParams.leftMargin, rowParams.topMargin,
                rowParams.rightMargin, rowParams.bottomMargin
        );
        cellParams[1].setMargins(
                rowParams.leftMargin, rowParams.topMargin,
                rowParams.rightMargin, rowParams.bottomMargin
        );

        // Example: 0.3 gives weights 0.3 and 0.7, 1 gives 1 and 0, and 0 falls to the else branch
        // and splits the row 1:1.
        if (firstCellWidth > 0) {
            cellParams[0].weight = firstCellWidth;
            cellParams[1].weight = 1 - firstCellWidth;
        } else {
            cellParams[0].weight = 1;
            cellParams[1].weight = 1;
        }
    }

    /**
     * Returns the colour for the next row and flips the flag, so consecutive calls alternate;
     * three data rows after a reset get even, odd, even.
     */
    private int getBackgroundColor() {
        boolean current = autoAlternate;
        autoAlternate = !current; // flip
        return current ? backgroundColorEven : backgroundColorOdd;
    }

    /**
     * Header cells use the header text style and other cells the body style; a null text ends up
     * empty because TextViewFont.setText turns null into an empty string.
     */
    public final TextViewFont createCell(String cell, boolean isHeader) {
        TextViewFont textView = new TextViewFont(getContext(), null);
        textView.setTextAppearance(isHeader ? R.style.Bstyle_Text_Body_Header : R.style.Bstyle_Text_Body);
        if (textSize > 0) textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        textView.setTextColor(textColor);
        textView.setText(cell);

        // add a sane constraint to the textView to fine-tune the layout
        textView.setMaxLines(10); // 10 lines max
        // Min and max are both half the screen, so every cell has that fixed width; on a 1080px
        // screen each cell is 540px and a three-cell row needs 1620px.
        textView.setMaxWidth(screenWidth / 2); // 50% of screen width max
        textView.setMinWidth(screenWidth / 2); // 50% of screen width min

        return textView;
    }

    /**
     * Resetting the flag first means the first non-header row always gets the even colour.
     */
    public void setSimpleTableData(List<SimpleTableData> tableList) {
        autoAlternate = true;
        table.removeAllViews();
        removeAllViews();

        if (CollectionUtils.isNotEmpty(tableList)) {
            Context context = getContext();
            for (SimpleTableData tableData : tableList) {
                // Null tables are skipped and produce no child view.
                if (tableData == null) continue;

                table = new TableLayout(context);

                for (SimpleTableRowData tableRowData : tableData.getRows()) {
                    TableRow row = new TableRow(context);
                    // Header rows get no background colour and do not advance the alternation.
                    if (!tableRowData.isHeader())
                        row.setBackgroundColor(getBackgroundColor());

                    // A header row shows only its first cell, laid out with rowParams; any further
                    // cells are not displayed.
                    if (tableRowData.isHeader() && tableRowData.getCells() != null && tableRowData.getCells().size() > 0) {
                        SimpleTableCellData cell = tableRowData.getCells().get(0);
                        TextViewFont textView = createCell(cell.getValue(), true);
                        row.addView(textView, rowParams);

                    } else if (CollectionUtils.isNotEmpty(tableRowData.getCells())) {
                        for (SimpleTableCellData cell : tableRowData.getCells()) {
                            // Exactly two cells both use cellParams[1] and share its weight; any
                            // other count puts every cell on rowParams.
                            boolean isSpan = tableRowData.getCells().size() == 2;
                            row.addView(createCell(cell.getValue(), false), isSpan ? cellParams[1] : rowParams);
                        }
                    } else {
                        // Rows without cells fall back to a name cell plus a value cell built from
                        // getValues.
                        row.addView(createCell(tableRowData.getName(), false), cellParams[0]);
                        List<String> values = tableRowData.getValues();
                        // Null entries are dropped and the rest joined with single spaces and no
                        // prefix, postfix or limit, so ["S", null, "M"] gives "S M"; a null list
                        // gives an empty cell.
                        row.addView(createCell(values != null ? CollectionsKt.joinToString(CollectionsKt.filterNotNull(values), " ", "", "", -1, "...", null) : null, false), cellParams[1]);
                    }

                    table.addView(row);
                }
                // Each table is added at full width and wrapped height, so tables stack in list
                // order.
                addView(table, tableParams);
            }

            // Leaves the flag one step past the last data row, and a later setStringTable row
            // starts from that state.
            getBackgroundColor(); // flip the alternation once more
            // An empty or null list leaves the view empty and does not change its visibility.
            setVisibility(VISIBLE);
        }
    }

    /**
     * Appends to whatever is already shown; a null or empty list adds nothing.
     */
    public void setStringTable(List<String> stringList) {
        if (CollectionUtils.isNotEmpty(stringList)) {
            Context context = getContext();
            TableRow row = new TableRow(context);
            row.setBackgroundColor(getBackgroundColor());
            for (String cell : stringList) {
                // Cells get the row's default layout params rather than the weighted cellParams,
                // so their width comes from createCell's fixed half-screen size.
                row.addView(createCell(cell, false));
            }
            addView(row);
        }
    }
}
