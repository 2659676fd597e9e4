/*
 * Text block that also carries a list named elements, either built from a zzvd value or passed in
 * directly.
 */
package app.textrecognition;

import android.graphics.Rect;

import com.google.android.gms.internal.mlkit_vision_text_common.zzbu;
import com.google.android.gms.internal.mlkit_vision_text_common.zzvd;

import java.util.List;

import app.vision.BaseTextBlock;
import app.vision.CacheStore;

public final class TextElementData extends BaseTextBlock {

    public final List elements;

    public TextElementData(zzvd zzvdVar) {
        // Base fields come from zze, zzc, zzf and zzd in that order; elements is whatever zzbu.zza
        // returns for zzg() and a new CacheStore(14).
        super(zzvdVar.zze(), zzvdVar.zzc(), zzvdVar.zzf(), zzvdVar.zzd());
        this.elements = zzbu.zza(zzvdVar.zzg(), new CacheStore(14));
    }

    public TextElementData(String str, Rect rect, List list, String str2, List list2) {
        super(str, rect, list, str2);
        // Stored exactly as given, with no null check.
        this.elements = list2;
    }
}
