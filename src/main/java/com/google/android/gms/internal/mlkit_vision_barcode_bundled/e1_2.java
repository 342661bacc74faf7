package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

/**
 * Builder of a generated message: zza is the message being built. zzj builds it (and freezes it);
 * zzm, called before each write, copies a built message first so that it stays as it was built.
 */
public class e1_2 {
    protected i1_2 zza;

    protected e1_2(i1_2 defaultInstance) {
        this.zza = (i1_2) defaultInstance.zzg(4, null, null);
    }

    protected final void zzm() {
        if (!this.zza.mutable) {
            this.zza = this.zza.mutableCopy();
        }
    }

    public final i1_2 zzj() {
        if (this.zza.mutable) {
            this.zza.makeImmutable();
        }
        return this.zza;
    }
}
