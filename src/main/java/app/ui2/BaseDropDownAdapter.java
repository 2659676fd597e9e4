/*
 * Base spinner adapter that shows each item as one TextView label and leaves the text to
 * subclasses through formatItem. The closed spinner inflates itemLayoutRes and the open list
 * inflates dropDownLayoutRes. Both follow the same recycling path: a new view gets a
 * DropDownViewHolder stored as its tag, and a recycled convertView returns that holder. Only the
 * label text is updated.
 */
package app.ui2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.gift.DropdownAdapter;
import eu.galdarex.bgrouplibrary.R;

public abstract class BaseDropDownAdapter extends DropdownAdapter {

  public final int dropDownLayoutRes = R.layout.spinner_item_selection_dropdown;
  public final int itemLayoutRes = R.layout.spinner_cost_center_item;

  public BaseDropDownAdapter(Context context, Object[] objects) {
    super(context, objects);
  }

  public abstract String formatItem(Object item);

  @Override
  public final View getDropDownView(int position, View convertView, ViewGroup parent) {

    View v = null;
    DropDownViewHolder holder = null;

    if (convertView == null) {
      holder = new DropDownViewHolder();
      v = LayoutInflater.from(getContext()).inflate(dropDownLayoutRes, parent, false);
      // The cast requires the inflated layout's root view to be a TextView itself; a layout that
      // wraps the TextView would throw ClassCastException here.
      holder.label = (TextView) v;
      v.setTag(holder);
    } else {
      v = convertView;
      holder = (DropDownViewHolder) v.getTag();
    }

    String name = this.formatItem(this.getItem(position));
    holder.label.setText(name);

    return v;
  }

  @Override
  public final View getView(int position, View convertView, ViewGroup parent) {

    View v = null;
    DropDownViewHolder holder = null;

    if (convertView == null) {
      holder = new DropDownViewHolder();
      v = LayoutInflater.from(getContext()).inflate(itemLayoutRes, parent, false);
      holder.label = (TextView) v;
      v.setTag(holder);
    } else {
      v = convertView;
      holder = (DropDownViewHolder) v.getTag();
    }

    String name = this.formatItem(this.getItem(position));
    holder.label.setText(name);

    return v;
  }
}
