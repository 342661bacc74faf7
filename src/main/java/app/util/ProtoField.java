package app.util;

/**
 * FieldTag under the name the *Registrar and *Encoder classes use.
 */
public interface ProtoField extends FieldTag {
}
