/*
 * Array adapter of strings for a quantity spinner. The closed spinner shows the selected item
 * inside localized "product_details_amount" text in the app font in bold. The drop-down lists the
 * raw items and hides every entry after the leading run of numeric strings plus one. add and
 * addAll recount that run after each insertion, and getDropDownView compares each position against
 * the count.
 */
package eu.galdarex.bgrouplibrary.adapter.product;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.widget.TextViewCompat;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.tools.LocalizationManager;
import eu.galdarex.bgrouplibrary.views.TextViewFont;

import java.util.Collection;

public class QuantitySpinnerAdapter extends ArrayAdapter<String> {

  private int resource;
  /**
   * Number of leading items that parse as int; the first non-numeric item ends the count.
   */
  private int maxVisibleIndex = 0;

  public QuantitySpinnerAdapter(Context context, int resource) {
    super(context, resource);
    // getDropDownView below inflates quantity_spinner_dropdown_item regardless of this setting.
    setDropDownViewResource(resource);
    this.resource = resource;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    ViewHolder holder;
    if (convertView == null) {
      convertView = LayoutInflater.from(getContext()).inflate(resource, parent, false);
      holder = new ViewHolder();
      holder.title = convertView.findViewById(R.id.text1);
      // The text appearance is applied before the typeface calls, so the app font in bold is what
      // remains.
      TextViewCompat.setTextAppearance(holder.title, R.style.Font_UnitAndQuantity);
      holder.title.setTypeface(ResourcesCompat.getFont(getContext(), R.font.app_font));
      holder.title.setTypeface(holder.title.getTypeface(), Typeface.BOLD);
      convertView.setTag(holder);
    } else {
      holder = (ViewHolder) convertView.getTag();
    }
    final String item = getItem(position);
    final String text = LocalizationManager.localizeWithArgs("product_details_amount", item).toString();
    holder.title.setText(text);

    return convertView;
  }

  @Override
  public View getDropDownView(int position, View convertView, ViewGroup parent) {
    ViewHolder holder;
    if (convertView == null) {
      convertView = LayoutInflater.from(getContext()).inflate(R.layout.quantity_spinner_dropdown_item, parent, false);
      holder = new ViewHolder();
      holder.title = convertView.findViewById(R.id.text1);
      convertView.setTag(holder);
    } else {
      holder = (ViewHolder) convertView.getTag();
    }
    final String item = getItem(position);
    holder.title.setText(item);
    // Position equal to the count, meaning the first non-numeric item, stays visible; for
    // "1","2","5","more","x" the count is 3, so positions 0 to 3 show and "x" is hidden.
    boolean enableItem = position <= maxVisibleIndex;
    enableDropDownEntry(holder, enableItem);

    return convertView;
  }

  @Override
  public void addAll(Collection<? extends String> collection) {
    super.addAll(collection);

    // count the leading numeric entries
    maxVisibleIndex = 0;
    for (int i = 0; i < getCount(); i++) {
      try {
        // Entries such as "10+", or numbers beyond int range, fail here and end the count.
        Integer.parseInt(getItem(i));
        maxVisibleIndex++;
      } catch (NumberFormatException e) {
        // the first non-numeric entry ends the count
        break;
      }
    }

  }

  @Override
  public void add(String object) {
    // The whole list is recounted from the start, so each insertion costs a full pass.
    super.add(object);

    // count the leading numeric entries
    maxVisibleIndex = 0;
    for (int i = 0; i < getCount(); i++) {
      try {
        Integer.parseInt(getItem(i));
        maxVisibleIndex++;
      } catch (NumberFormatException e) {
        // the first non-numeric entry ends the count
        break;
      }
    }

  }

  private void enableDropDownEntry(ViewHolder viewHolder, boolean enabled) {
      viewHolder.title.setVisibility(enabled ? View.VISIBLE : View.GONE);
      if (enabled) {
        // Recycled views may have been collapsed to zero height, so both bounds are reset when the
        // entry is shown again.
        viewHolder.title.setMinHeight(0);
        viewHolder.title.setMaxHeight(Integer.MAX_VALUE);
      } else {
        // setHeight fixes both the minimum and maximum height, collapsing the entry completely.
        viewHolder.title.setHeight(0);
      }
  }

  private static class ViewHolder {
    TextViewFont title;
  }
}
