/*
 * Immutable carrier of a key template's output prefix type, fixed at construction.
 */
package proto;

/** A key template's output prefix type. */
public final class KeyTemplateProto {
    private final PrefixType outputPrefixType;

    public KeyTemplateProto(PrefixType outputPrefixType) {
        this.outputPrefixType = outputPrefixType;
    }

    public PrefixType getOutputPrefixType() {
        return outputPrefixType;
    }
}
