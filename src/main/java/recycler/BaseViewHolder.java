package recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A plain list row holding its view.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }
}
