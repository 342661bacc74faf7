/*
 * Renders a keyset as readable text: the primary key id, then the type URL, status, id and output
 * prefix type of each key.
 */
package keyset;

import proto.KeysetKey;
import proto.KeysetProto;

/** Describes a keyset without its key material. */
public final class KeysetInfo {
    public static final int LOADED = 1;

    public static String describe(KeysetProto keyset) {
        StringBuilder text = new StringBuilder("primary_key_id: ").append(keyset.getPrimaryKeyId()).append('\n');
        // Each key gets its own key_info block, in keyset order; an empty key list leaves only the
        // primary_key_id line.
        for (KeysetKey key : keyset.getKeyList()) {
            text.append("key_info {\n  type_url: \"").append(key.getKeyData().getTypeUrl())
                    .append("\"\n  status: ").append(key.getStatus())
                    .append("\n  key_id: ").append(key.getKeyId())
                    .append("\n  output_prefix_type: ").append(key.getOutputPrefixType()).append("\n}\n");
        }
        return text.toString();
    }
}
