/*
 * Saves SecurityMeasures objects per id in the default shared preferences under
 * "pref.security.measures." plus the id, and keeps the comma-separated list of all ids under a
 * separate key. loadMeasures reads that list and then one entry per id into a map; storeMeasures
 * writes one entry and replaces the list.
 */
package eu.galdarex.bgrouplibrary.tools.storage;

import common.StringHelper;

import android.content.Context;
import android.text.TextUtils;

import eu.galdarex.bgrouplibrary.data.SecurityMeasures;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class SecurityStorage extends LocalStorage {

    private static final String PREF_SECURITY_MEASURES     = "pref.security.measures.%s";
    private static final String PREF_SECURITY_MEASURES_IDS = "pref.security.measures.ids";

    public SecurityStorage(Context context) {
        super(context);
    }

    @Override
    public String getPreferenceName() {
        // Null selects the default shared preferences.
        return null;
    }

    @Override
    public String[] getObservedKeys() {
        return new String[]{ PREF_SECURITY_MEASURES, PREF_SECURITY_MEASURES_IDS };
    }

    /**
     * Reads the comma-separated id list, then one entry per id. With no list stored, the map is
     * returned empty.
     */
    public Map<String, SecurityMeasures> loadMeasures(Context context) {
        final HashMap<String, SecurityMeasures> measuresMap = new HashMap<>();
        // The list is stored through Gson as a quoted JSON string, and load parses it back to
        // plain text. An empty list gives an empty map.
        final StorageEntity<String> entity = load(context,
                                 PREF_SECURITY_MEASURES_IDS, String.class, "");
        final String measuresId = entity.getData();
        if (TextUtils.isEmpty(measuresId)) {
            return measuresMap;
        }
        // For example, "7,9" reads the keys "pref.security.measures.7" and
        // "pref.security.measures.9". A missing or unparseable entry becomes a new
        // SecurityMeasures, so every listed id appears in the map, and duplicate ids collapse.
        final String[] ids = measuresId.split(",");
        for (String id : ids) {
            final String key = StringHelper.concatSimple("pref.security.measures.", id);

                final StorageEntity<SecurityMeasures> measures = load(context, key, SecurityMeasures.class, new SecurityMeasures());
            measuresMap.put(id, measures.getData());
        }

        return measuresMap;
    }

    public void storeMeasures(Context context, Collection<String> measuresId, String id, SecurityMeasures securityMeasures) {
        // A null securityMeasures removes this entry while the id list is still written.
        String key =  "pref.security.measures." + id;
        store(context, key, securityMeasures);
        // The list is replaced, not merged, so measuresId must already contain id; ["7","9"]
        // becomes "7,9".
        String existingId = TextUtils.join(",", measuresId);
        store(context, PREF_SECURITY_MEASURES_IDS, existingId);
    }

}
