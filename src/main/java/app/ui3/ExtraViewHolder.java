/*
 * Reuses ChemicalProductViewHolder unchanged under its own type.
 */
package app.ui3;

import android.view.View;

public final class ExtraViewHolder extends ChemicalProductViewHolder {
	public ExtraViewHolder(View itemView) {
		super(itemView);
	}
}
