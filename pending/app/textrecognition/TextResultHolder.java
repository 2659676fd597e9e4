/*
 * Gathers blocks into a fresh ArrayList owned by this holder, filled either from a zzvf value or
 * from an existing zzbk list.
 */
package app.textrecognition;

import com.google.android.gms.internal.mlkit_vision_text_common.zzbk;
import com.google.android.gms.internal.mlkit_vision_text_common.zzbu;
import com.google.android.gms.internal.mlkit_vision_text_common.zzvf;

import java.util.ArrayList;

import app.barcode.QRCodeWriter;

public final class TextResultHolder {

    public final ArrayList blocks;

    public TextResultHolder(zzvf zzvfVar) {
        this.blocks = new ArrayList();
        // The zza() result is discarded; blocks come from zzbu.zza over zzb() with a new
        // QRCodeWriter(13).
        zzvfVar.zza();
        this.blocks.addAll(zzbu.zza(zzvfVar.zzb(), new QRCodeWriter(13)));
    }

    public TextResultHolder(zzbk zzbkVar) {
        this.blocks = new ArrayList();
        // addAll puts the elements into this holder's own list, so adding to or removing from
        // blocks later leaves the zzbk list unchanged.
        this.blocks.addAll(zzbkVar);
    }
}
