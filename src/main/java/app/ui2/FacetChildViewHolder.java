/*
 * Holds the title and icon views of one facet value row.
 */
package app.ui2;

import androidx.appcompat.widget.AppCompatImageView;

import eu.galdarex.bgrouplibrary.views.TextViewFacetValue;

public final class FacetChildViewHolder {

	public TextViewFacetValue title;
	public AppCompatImageView icon;

}
