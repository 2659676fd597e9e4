/*
 * Stacks a title text view above a TableLayoutBgroup inside a horizontal scroll view, and passes
 * table data on to that table. Both inner views are built from the same attribute set, so one XML
 * declaration styles the title and the table together.
 */
package eu.galdarex.bgrouplibrary.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import eu.galdarex.bgrouplibrary.data.product.data.SimpleTableData;

import java.util.List;

public class TableLayoutWithTitle extends FrameLayout {

    public final TableLayoutBgroup bgroup;

    public TableLayoutWithTitle(Context context, AttributeSet attrs) {
        super(context, attrs);

        HorizontalScrollView scrollView = new HorizontalScrollView(context);
        LinearLayout layout = new LinearLayout(context);
        TextViewFont title = new TextViewFont(context, attrs);
        // Kept in bgroup so setSimpleTableData and setStringTable can reach it.
        TableLayoutBgroup table = new TableLayoutBgroup(context, attrs);

        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(title, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        ));
        layout.addView(table, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        ));

        // The scroll view lets rows wider than the screen scroll sideways, which happens once a
        // row holds more than two half-screen-wide cells.
        scrollView.addView(layout);
        addView(scrollView, new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
        ));

        bgroup = table;
    }


    public void setSimpleTableData(List<SimpleTableData> tableList) {
        bgroup.setSimpleTableData(tableList);
    }

    public void setStringTable(List<String> stringList) {
        bgroup.setStringTable(stringList);
    }
}
