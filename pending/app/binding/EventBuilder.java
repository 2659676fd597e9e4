/*
 * Collects event fields one at a time in untyped public slots and turns them into an h_2 through
 * build, which requires five of them to be set and lets the rest stay null. autoMetadata must be
 * set to a HashMap before addMetadata is called. Each slot is cast to its expected type only when
 * it is read, so a slot holding the wrong type fails there with a ClassCastException. The same
 * object can also be handed out as a ViewBinding.
 */
package app.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import app.common.StringViewUtils;
import eu.galdarex.bgrouplibrary.views.CutCornerView;

import i2.h_2;
import i2.k_2;

import java.util.HashMap;

public final class EventBuilder implements ViewBinding {
    public Object eventCode;
    public Object encodedPayload;
    public Object eventMillis;
    public Object uptimeMillis;
    public Object autoMetadata;
    public Object productCode;
    public Object label;
    public Object dataBytes;
    public Object secondaryDataBytes;
    public Object transportName;

    /**
     * Throws when autoMetadata is unset instead of letting put run on a null map. A repeated name
     * replaces the value stored earlier, as HashMap.put does.
     */
    public void addMetadata(String name, String value) {
        HashMap map = (HashMap)this.autoMetadata;
        if(map == null) {
            throw new IllegalStateException("Property \"autoMetadata\" has not been set");
        }
        map.put(name, value);
    }

    public h_2 build() {
        // Builds the error text by adding a space-led name for each required slot that is null.
        // For example, with only transportName and encodedPayload unset, s becomes " transportName
        // encodedPayload".
        String s = ((String)this.transportName) == null ? " transportName" : "";
        if(((k_2)this.encodedPayload) == null) {
            s = s.concat(" encodedPayload");
        }
        if(((Long)this.eventMillis) == null) {
            s = StringViewUtils.concat2(s, " eventMillis");
        }
        if(((Long)this.uptimeMillis) == null) {
            s = StringViewUtils.concat2(s, " uptimeMillis");
        }
        if(((HashMap)this.autoMetadata) == null) {
            s = StringViewUtils.concat2(s, " autoMetadata");
        }
        // An empty string means all five required slots are set. The optional slots (eventCode,
        // productCode, label and both byte arrays) are passed on as null.
        if(!s.isEmpty()) {
            throw new IllegalStateException("Missing required properties:" + s);
        }
        return new h_2(((String)this.transportName), ((Integer)this.eventCode), ((k_2)this.encodedPayload), ((Long)this.eventMillis), ((Long)this.uptimeMillis), ((HashMap)this.autoMetadata), ((Integer)this.productCode), ((String)this.label), ((byte[])this.dataBytes), ((byte[])this.secondaryDataBytes));
    }

    // The first slot holds the root view when this instance serves as a view binding.
    @Override
    public View getRoot() {
        return (CutCornerView) this.transportName;
    }
}
