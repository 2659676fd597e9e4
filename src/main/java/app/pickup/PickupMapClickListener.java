/*
 * Routes map taps, with their coordinates, to EditPickupMapViewFragment's static handlers. Mode 0
 * goes to onMapTapped, and any other value to onMapPressed.
 */
package app.pickup;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import eu.galdarex.bgrouplibrary.fragments.checkout.EditPickupMapViewFragment;

public final class PickupMapClickListener implements GoogleMap.OnMapClickListener {

   public final int mode;
   public final EditPickupMapViewFragment fragment;

   public PickupMapClickListener(EditPickupMapViewFragment iEditPickupMapViewFragment, int i) {
      this.mode = i;
      this.fragment = iEditPickupMapViewFragment;
   }

   @Override
   public final void onMapClick(LatLng p) {
      // Each instance handles one mode, so reaching both handlers takes two registrations with
      // different modes.
      switch (this.mode) {
         case 0:
            EditPickupMapViewFragment.onMapTapped(this.fragment, p);
            return;
         default:
            EditPickupMapViewFragment.onMapPressed(this.fragment, p);
            return;
      }
   }
}
