/*
 * Text block that also carries a list named lines, either built from a zzvb value or taken as a
 * zzbk argument. Unlike its sibling classes, lines is not final and can be reassigned after
 * construction.
 */
package app.textrecognition;

import android.graphics.Rect;

import com.google.android.gms.internal.mlkit_vision_text_common.zzbk;
import com.google.android.gms.internal.mlkit_vision_text_common.zzbu;
import com.google.android.gms.internal.mlkit_vision_text_common.zzvb;

import java.util.ArrayList;
import java.util.List;

import app.settings.AppServiceFactory;

import app.vision.BaseTextBlock;

public final class TextLineData extends BaseTextBlock {

    public List lines;

    public TextLineData(zzvb zzvbVar) {
        super(zzvbVar.zze(), zzvbVar.zzc(), zzvbVar.zzf(), zzvbVar.zzd());
        // Both results are discarded; only zzg() feeds the lines list.
        zzvbVar.zzb();
        zzvbVar.zza();
        List iZzg = zzvbVar.zzg();
        // A null zzg() result is replaced by an empty ArrayList before zzbu.zza runs, so that call
        // never receives null from this constructor.
        if (iZzg == null) {
            iZzg = new ArrayList();
        }
        // Passes the list and a new AppServiceFactory(14) to zzbu.zza and keeps the returned list.
        this.lines = zzbu.zza(iZzg, new AppServiceFactory(14));
    }

    /**
     * This constructor takes lines from the last argument.
     */
    public TextLineData(String str, Rect rect, List list, String str2, zzbk zzbkVar) {
        super(str, rect, list, str2);
        // The zzbk object itself becomes lines; nothing is copied.
        this.lines = zzbkVar;
    }
}
