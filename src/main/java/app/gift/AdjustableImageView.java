/*
 * An AppCompatImageView whose onMeasure and setAdjustViewBounds only call the superclass, so it
 * measures exactly like its parent. It can only be built with a Context and an attribute set.
 */
package app.gift;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public final class AdjustableImageView extends AppCompatImageView {
    @Override
    public final void onMeasure(int i, int i2) {
        super.onMeasure(i, i2);
    }

    @Override
    public void setAdjustViewBounds(boolean z) {
        super.setAdjustViewBounds(z);
    }

    public AdjustableImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
