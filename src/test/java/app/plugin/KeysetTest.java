/*
 * Tests PluginHandler in its several roles. One is a keyset built from protos whose entries are
 * parsed on demand, rebuilt into a proto and turned into a primitive through a wrapper registry.
 * The others are key parsing and serialization with ID requirements, enum and prefix conversion,
 * SIV parameter building, a PRF that picks its function by input size, and shared preferences
 * opened by name. The validation flag and the parser and wrapper registries are global, so each
 * test's changes are cleared afterwards.
 */
package app.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;


import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import config.ParsingFlags;
import keyset.Entry;
import prf.LargeInputFunction;
import prf.SmallInputFunction;
import proto.KeyDataProto;
import proto.KeyState;
import proto.KeyTemplateProto;
import proto.KeysetKey;
import proto.KeysetProto;
import proto.MaterialType;
import proto.PrefixType;
import siv.SivVariant;

@RunWith(RobolectricTestRunner.class)
public class KeysetTest {
    @After
    public void reset() {
        // Undoes the global changes so that one test's parsers, wrappers or validation setting
        // cannot affect another.
        ParsingFlags.flags.validateKeysets.set(false);
        KeySerializer.global.state.get().parsers.clear();
        WrapperRegistryHolder.shared.registryRef.get().wrappers.clear();
    }

    private static KeysetKey key(int id, KeyState status, PrefixType prefix, String typeUrl) {
        // Sets KeyData fields on the builder's instance directly, then builds a key holding that
        // data with the given status, id and prefix. The key material is one byte.
        com.google.crypto.tink.shaded.protobuf.MessageBuilder data = KeyDataProto.newBuilder();
        KeyDataProto.setTypeUrl((KeyDataProto) data.instance, typeUrl);
        KeyDataProto.setValue((KeyDataProto) data.instance, new com.google.crypto.tink.shaded.protobuf.ByteString(new byte[]{9}));
        KeyDataProto.setKeyMaterialType((KeyDataProto) data.instance, MaterialType.SYMMETRIC);
        com.google.crypto.tink.shaded.protobuf.MessageBuilder key = KeysetKey.newBuilder();
        KeysetKey.setKeyData((KeysetKey) key.instance, (KeyDataProto) data.build());
        KeysetKey.setStatus((KeysetKey) key.instance, status);
        KeysetKey.setKeyId((KeysetKey) key.instance, id);
        KeysetKey.setOutputPrefixType((KeysetKey) key.instance, prefix);
        return (KeysetKey) key.build();
    }

    /**
     * Adds the keys in order, so positions in the keyset match argument order. The primary id is
     * then set and need not match any key.
     */
    private static KeysetProto keyset(int primary, KeysetKey... keys) {
        com.google.crypto.tink.shaded.protobuf.MessageBuilder keyset = KeysetProto.newBuilder();
        for (KeysetKey key : keys) {
            KeysetProto.addKey((KeysetProto) keyset.instance, key);
        }
        KeysetProto.setPrimaryKeyId((KeysetProto) keyset.instance, primary);
        return (KeysetProto) keyset.build();
    }

    /**
     * Answers the message of the exception the call throws. A call that returns normally fails the
     * test.
     */
    private static String failure(Callable<?> call) {
        try {
            call.call();
        } catch (Exception expected) {
            return expected.getMessage();
        }
        throw new AssertionError("no failure");
    }

    @Test
    public void keysetEntriesRoundTripAndGivePrimitives() throws Exception {
        // This parser always throws, so the test can see how a failed parse of type.bad is
        // reported at each step.
        KeySerializer.global.state.get().parsers.put(new ParserIndex(SerializedKey.class, "type.bad"), key -> {
            com.it_nomads.fluttersecurestorage.ciphers.ThrowHelpers.securityFailure("bad key");
            return null;
        });
        // The String wrapper answers text naming the primary id, so getPrimitive's result shows
        // which key it chose.
        WrapperRegistryHolder.shared.registryRef.get().wrappers.put(String.class, (keyset, factory) -> "primary " + keyset.findPrimary().id);
        // Key 1 is the enabled primary, key 2 is disabled with a RAW prefix, and key 3 is enabled
        // but of the failing type.
        KeysetProto proto = keyset(1, key(1, KeyState.ENABLED, PrefixType.TINK, "type.a"),
                key(2, KeyState.DISABLED, PrefixType.RAW, "type.a"), key(3, KeyState.ENABLED, PrefixType.TINK, "type.bad"));
        // With validation off, fromKeyset accepts the bad key, and its parse fails only when that
        // entry is asked for.
        PluginHandler keyset = PluginHandler.fromKeyset(proto);
        assertTrue(keyset.getKeyAt(0).isPrimary);
        // The RAW key has no ID requirement, so it answers null.
        assertEquals(null, keyset.getKeyAt(1).getKey().getIdRequirement());
        assertEquals("Keyset-Entry at position 2 didn't parse correctly", failure(() -> keyset.getKeyAt(2)));
        // Index 3 is one past the last of the three entries.
        assertEquals("Invalid index 3 for keyset of size 3", failure(() -> keyset.getKeyAt(3)));
        KeysetProto rebuilt = keyset.buildKeyset();
        // The rebuild keeps primary 1 and all three keys, including the one that failed to parse,
        // and keeps the RAW prefix of the second.
        assertEquals(Arrays.asList(1, 3, PrefixType.RAW), Arrays.asList(rebuilt.getPrimaryKeyId(), rebuilt.getKeyCount(), rebuilt.getKeyByIndex(1).getOutputPrefixType()));
        // The text begins with the primary id followed by the first key's info block.
        assertTrue(keyset.toString().startsWith("primary_key_id: 1\nkey_info {\n  type_url: \"type.a\"\n  status: ENABLED\n  key_id: 1\n"));
        // getPrimitive fails on the unparsable key at index 2 even though the primary is key 1.
        assertEquals("Key parsing of key with index 2 and type_url type.bad failed, unable to get primitive", failure(() -> keyset.getPrimitive(String.class)));

        // With only the good key, the registered wrapper builds the primitive.
        PluginHandler good = PluginHandler.fromKeyset(keyset(1, key(1, KeyState.ENABLED, PrefixType.TINK, "type.a")));
        assertEquals("primary 1", good.getPrimitive(String.class));
        // No wrapper is registered for Integer.
        assertEquals("No wrapper found for class java.lang.Integer", failure(() -> good.getPrimitive(Integer.class)));
        // Without validation each of these keysets builds, and the primary checks fail only at
        // getPrimitive: two enabled keys with id 1, a primary id that no key has, and only
        // disabled keys.
        assertEquals("keyset contains multiple primary keys", failure(() -> PluginHandler.fromKeyset(keyset(1,
                key(1, KeyState.ENABLED, PrefixType.TINK, "type.a"), key(1, KeyState.ENABLED, PrefixType.TINK, "type.a"))).getPrimitive(String.class)));
        assertEquals("keyset doesn't contain a valid primary key", failure(() -> PluginHandler.fromKeyset(keyset(2,
                key(1, KeyState.ENABLED, PrefixType.TINK, "type.a"))).getPrimitive(String.class)));
        assertEquals("keyset must contain at least one ENABLED key", failure(() -> PluginHandler.fromKeyset(keyset(1,
                key(1, KeyState.DISABLED, PrefixType.TINK, "type.a"))).getPrimitive(String.class)));
        // findPrimary on a disabled primary gives its own message.
        assertEquals("Keyset has primary which isn't enabled", failure(() -> PluginHandler.fromKeyset(keyset(1,
                key(1, KeyState.DISABLED, PrefixType.TINK, "type.a"))).findPrimary()));

        // With validation on, a bad key, an unknown status, a duplicate id or no primary fail the keyset.
        ParsingFlags.flags.validateKeysets.set(true);
        // With validation on, the failing parser's message surfaces from fromKeyset itself.
        assertEquals("bad key", failure(() -> PluginHandler.fromKeyset(proto)));
        assertTrue(failure(() -> PluginHandler.fromKeyset(keyset(1, key(1, KeyState.UNKNOWN_STATUS, PrefixType.TINK, "type.a")))).contains("wrong status"));
        assertTrue(failure(() -> PluginHandler.fromKeyset(keyset(1, key(1, KeyState.ENABLED, PrefixType.TINK, "type.a"),
                key(1, KeyState.ENABLED, PrefixType.TINK, "type.a")))).startsWith("KeyID 1 is duplicated"));
        assertTrue(failure(() -> PluginHandler.fromKeyset(keyset(2, key(1, KeyState.ENABLED, PrefixType.TINK, "type.a")))).startsWith("Primary key id not found"));
    }

    @Test
    public void keysAndParameters() throws Exception {
        // The last entry flagged primary sets the primary id; a key keeps its id requirement.
        SerializedKey tinkKey = PluginHandler.parseKey(key(5, KeyState.ENABLED, PrefixType.TINK, "type.a"));
        Entry first = new Entry(new UnparsedKey(tinkKey), KeyState.ENABLED, 5, true, false);
        Entry second = new Entry(PluginHandler.wrapKey(key(6, KeyState.ENABLED, PrefixType.RAW, "type.a")), KeyState.ENABLED, 6, true, false);
        assertEquals(6, new PluginHandler(List.of(first, second), new HashMap()).buildKeyset().getPrimaryKeyId());
        // The TINK key requires id 5, so serializing it with 6 fails.
        assertEquals("Wrong ID set for key with ID requirement", failure(() -> PluginHandler.serializeKey(new UnparsedKey(tinkKey), KeyState.ENABLED, 6)));
        // The RAW key has no ID requirement, so it takes whatever id serialization is given, here
        // 9.
        assertEquals(9, PluginHandler.serializeKey(second.getKey(), KeyState.ENABLED, 9).getKeyId());

        // A template with the LEGACY prefix maps to PrefixMapping.LEGACY as the first of the pair
        // fromProto answers.
        assertEquals(PrefixMapping.LEGACY, PluginHandler.fromProto(new KeyTemplateProto(PrefixType.LEGACY)).first);
        // The converter holds one map for each direction, and a value missing from the reverse map
        // throws with that value in the message.
        PluginHandler converter = new PluginHandler(Map.of(KeyState.ENABLED, "on"), Map.of("on", KeyState.ENABLED), 16, false);
        assertEquals("on", converter.fromEnum(KeyState.ENABLED));
        assertEquals(KeyState.ENABLED, converter.toEnum("on"));
        assertEquals("Unable to convert object enum: off", failure(() -> converter.toEnum("off")));

        // Without a key size, buildParams fails. A size of 40 is refused with
        // InvalidAlgorithmParameterException and 48 is accepted.
        PluginHandler siv = new PluginHandler(null, SivVariant.TINK, 14, false);
        assertEquals("Key size is not set", failure(siv::buildParams));
        try {
            siv.setKeySize(40);
            fail();
        } catch (InvalidAlgorithmParameterException expected) {
        }
        siv.setKeySize(48);
        assertEquals(48, siv.buildParams().keySizeBytes);
        // The description prints its entries in the order they were added.
        PluginHandler description = new PluginHandler(siv.buildParams());
        description.addEntry("keySize", 48);
        description.addEntry("variant", SivVariant.TINK);
        assertEquals("SivParameters{keySize=48, variant=TINK}", description.toString());

        // The two functions differ only in the byte they return, so the first byte shows which one
        // ran. A 64-byte input goes to the small-input function and a 65-byte input to the large
        // one.
        PluginHandler prf = new PluginHandler((SmallInputFunction) (length, input) -> new byte[]{1},
                (LargeInputFunction) (length, input) -> new byte[]{2}, 11, false);
        assertEquals(1, prf.encrypt(16, new byte[64])[0]);
        assertEquals(2, prf.encrypt(16, new byte[65])[0]);

        Context context = RuntimeEnvironment.getApplication();
        PluginHandler storage = new PluginHandler(context, "keys");
        // assertSame holds because Android returns the same SharedPreferences instance for a given
        // name. The first uses the configuration name with the suffix after a colon, and the
        // second uses the bare name.
        assertSame(context.getSharedPreferences("FlutterSecureStorageConfiguration:keys", 0), storage.first);
        assertSame(context.getSharedPreferences("FlutterSecureStorageConfiguration", 0), storage.second);
    }
}
