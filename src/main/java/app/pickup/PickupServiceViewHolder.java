package app.pickup;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.tiles.ItemViewHolder;

public final class PickupServiceViewHolder extends ItemViewHolder {
   public final AppCompatTextView cityText;
   public final TextView detailsText;
   public final TextView distanceText;
   public final AppCompatImageView logoImage;
   public final TextView nameText;
   public final ViewGroup rowLayout;
   public final AppCompatImageView selectButton;
   public final AppCompatImageView statusIcon;
   public final AppCompatTextView streetText;

   /**
    * Caches the row's views for binding. A missing ID makes findViewById return null. The adapter
    * tolerates null only for rowLayout; it dereferences logoImage and statusIcon directly.
    */
   public PickupServiceViewHolder(View view) {
      super(view);

         this.statusIcon = (AppCompatImageView) view.findViewById(2131428074);
         this.nameText = (TextView) view.findViewById(2131428077);
         this.streetText = (AppCompatTextView) view.findViewById(2131428081);
         this.cityText = (AppCompatTextView) view.findViewById(2131428076);
         this.logoImage = (AppCompatImageView) view.findViewById(2131428079);
         this.distanceText = (TextView) view.findViewById(2131428082);
         this.detailsText = (TextView) view.findViewById(2131428078);
         this.selectButton = (AppCompatImageView) view.findViewById(2131428080);
         ViewGroup containerLayout = (ViewGroup) view.findViewById(2131428086);
      this.rowLayout = (ViewGroup) view.findViewById(2131428075);
   }
}
