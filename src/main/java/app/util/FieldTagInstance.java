package app.util;

/**
 * One field's protobuf number and integer encoding.
 */
public class FieldTagInstance implements FieldTag {
    public final int tag;
    public final TagEncoding encoding;

    public FieldTagInstance(int tag, TagEncoding encoding) {
        this.tag = tag;
        this.encoding = encoding;
    }
}
