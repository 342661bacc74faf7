package androidx.camera.camera2.interop;

/** Kind 4: the primitive factory that getPrimitive hands a wrapper. */
public final class PrimitiveFactory {
    public final int kind;
    public final Object registry;
    public final Object wrapper;

    public PrimitiveFactory(int kind, Object registry, Object wrapper) {
        this.kind = kind;
        this.registry = registry;
        this.wrapper = wrapper;
    }
}
