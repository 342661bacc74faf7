package app.util;

/**
 * FieldTagInstance under the name the *Registrar and *Encoder classes use.
 */
public final class ProtoFieldValue extends FieldTagInstance implements ProtoField {
    public ProtoFieldValue(int tag, NumberEncoding encoding) {
        super(tag, encoding);
    }
}
