package androidx.camera.camera2.interop;

/** Kind 4: the primitive factory that getPrimitive hands a wrapper (a the registry, b the wrapper). */
public final class c_2 {
    public final int kind;
    public final Object a;
    public final Object b;

    public c_2(int kind, Object a, Object b) {
        this.kind = kind;
        this.a = a;
        this.b = b;
    }
}
