/*
 * Text block that also carries a list named words, either built from a zzuz value or passed in
 * directly.
 */
package app.textrecognition;

import android.graphics.Rect;

import com.google.android.gms.internal.mlkit_vision_text_common.zzbu;
import com.google.android.gms.internal.mlkit_vision_text_common.zzuz;

import java.util.List;

import app.ui.search.LookupTable;

import app.vision.BaseTextBlock;

public final class TextWordData extends BaseTextBlock {

    public final List words;

    public TextWordData(zzuz zzuzVar) {
        // Base arguments come from zzc, zza, zzd and zzb in that order, which differs from the
        // sibling text classes.
        super(zzuzVar.zzc(), zzuzVar.zza(), zzuzVar.zzd(), zzuzVar.zzb());
        // Keeps whatever zzbu.zza returns for zze() and a new LookupTable(14).
        this.words = zzbu.zza(zzuzVar.zze(), new LookupTable(14));
    }

    public TextWordData(String str, Rect rect, List list, String str2, List list2) {
        super(str, rect, list, str2);
        // Stored exactly as given, with no null check.
        this.words = list2;
    }
}
