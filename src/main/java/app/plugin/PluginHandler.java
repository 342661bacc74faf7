/*
 * Lets one final class play many unrelated roles: the kind field, fixed by each constructor, says
 * which role an instance has, and first and second hold that role's collaborators, so any method
 * reads meaningful data only on an instance built for its role. A keyset instance is built by
 * fromKeyset, which parses each key into an entry list that the kind-18 constructor checks.
 * buildKeyset later turns that list back into a proto, and getPrimitive validates the proto before
 * wrapping. For databases, open takes a thread lock and then the file lock of a kind-29 instance,
 * whose channel it closes again afterwards. Other roles answer channel calls and key events,
 * persist an installation record as JSON, and list documents in a tree.
 */
package app.plugin;

import appcore.AppInstance;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.DocumentsContract;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import backend.BackendRegistry;
import binding.Binding;
import binding.Registry;
import channel.ByteMessageHandler;
import channel.CallChannel;
import channel.CallCodec;
import channel.CallHandler;
import channel.ChannelMessenger;
import channel.DefaultCallCodec;
import channel.EventEmitter;
import channel.JsonCallCodec;
import channel.MessageReceiver;
import channel.PayloadCodec;
import channel.StreamListener;
import common.DocumentsHelper;
import common.EventStream;
import common.KeyObject;
import common.SqlExec;
import config.ParsingFlags;
import creation.CreationContextSource;
import dbhelper.HelperFactory;
import dbhelper.OpenHelper;

import dev.fluttercommunity.plus.share.SharePlusPendingIntent;

import dispatch.SurfaceTask;
import dispatch.TaskExecutor;
import embedding.ChannelBridge;
import emoji.EditWatcher;
import emoji.SpanEditableFactory;
import errors.KeysetException;
import inject.ObjectFactory;
import input.HandlerException;
import input.ReplyException;
import input.ResponseCallback;
import installation.EntryBuilder;
import installation.InstallationEntry;
import installation.RegistrationStatus;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.channels.spi.AbstractInterruptibleChannel;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantLock;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.ShortBufferException;

import keyboard.CharacterCombiner;
import keyboard.ContextRef;
import keyboard.KeyResponder;
import keyset.Entry;
import keyset.EntryStatus;
import keyset.KeysetInfo;
import media.ResultCallback;
import messaging.ResponseContinuation;
import messaging.RpcClient;
import messaging.SyncExecutor;
import messenger.MessageBus;
import messenger.Reply;
import metadata.RetrieverDefaults;
import methodcall.Result;

import org.json.JSONException;
import org.json.JSONObject;

import prf.LargeInputFunction;
import prf.SmallInputFunction;
import proto.KeyDataProto;
import proto.KeyState;
import proto.KeyTemplateProto;
import proto.KeysetKey;
import proto.KeysetProto;
import proto.MaterialType;
import proto.PrefixType;
import providers.LazyProvider;
import room.JournalMode;
import room.OpenDelegate;
import roomlock.ProcessLock;
import runtime.Checks;
import share.CallResult;
import share.MainThreadTask;
import share.Sharer;
import sharing.ShareState;
import siv.SivParameters;
import siv.SivVariant;
import sqlite.Connection;
import sqlite.ConnectionDriver;
import supply.ValueSource;
import surface.SurfaceCallback;
import surface.SurfaceListener;
import tasks.CompletionListener;
import tasks.PendingTask;
import tasks.TaskContinuation;
import tasks.TaskSource;
import util.HandlerAdapter;
import util.Logger;
import util.ReplyAdapter;
import widget.EditView;

public final class PluginHandler
        implements KeyedFunction, ValueSource, ByteMessageHandler, CompletionListener, CallHandler,
        TaskContinuation, StreamListener, HelperFactory, KeyResponder, ObjectFactory, ConnectionDriver {

    /**
     * Set once by the constructor and read by onMessage and toString to choose behaviour; for
     * example 18 marks a keyset built through fromKeyset and 15 the name=value list behind
     * addEntry.
     */
    public final int kind;

    /**
     * Role-dependent slot: the entry list for keysets, the lock-file path and later nothing else
     * for the lock role, a Context for documents, the cached installation File, the boxed key size
     * for SIV parameters, or the emitter for event streams.
     */
    public Object first;

    /**
     * Second role-dependent slot: the open FileChannel for the lock role, the document Uri, the
     * app instance for installations, the SIV variant, the open delegate for databases, or the
     * share state.
     */
    public Object second;

    public static Registry registry;

    @Override
    public void onMethodCall(Result methodCall, CallResult result) {
        // Share role (kind 10): arguments must be a Map, otherwise the failure is logged and the
        // call returns without answering result at all.
        ShareState shareState = (ShareState) this.second;
        Object arguments = methodCall.arguments;
        if (!(arguments instanceof Map)) {
            Logger.requireFailed("Map arguments expected");
            return;
        }
        // The flag is true when no share result is waiting; while a share is outstanding it stays
        // false and shareState.callback holds the caller to answer.
        AtomicBoolean shareInProgress = shareState.calledBack;
        // compareAndSet moves the flag from true to false, so exactly one path runs: take over an
        // idle slot, or displace a waiting caller.
        if (shareInProgress.compareAndSet(true, false)) {
            SharePlusPendingIntent.result = "";
            shareInProgress.set(false);
            shareState.callback = result;
        } else {
            // A caller still waiting from an earlier share is answered with the unavailable string
            // before being replaced, so it is never left without a reply.
            CallResult previousResult = shareState.callback;
            if (previousResult != null) {
                previousResult.success("dev.fluttercommunity.plus/share/unavailable");
            }
            SharePlusPendingIntent.result = "";
            shareInProgress.set(false);
            shareState.callback = result;
        }
        try {
            // Only the method name share reaches the Sharer; its result stays stored as the
            // pending callback instead of being answered here.
            if (Checks.areEqual((String) methodCall.method, "share")) {
                ((Sharer) this.first).share((Map) arguments);
            } else {
                // Answered at once, so like a failed call it is not kept as the pending result.
                shareInProgress.set(true);
                shareState.callback = null;
                result.notImplemented();
            }
        } catch (Throwable throwable) {
            // A failed share clears the pending slot and marks it idle again, so the next call
            // does not answer this caller a second time.
            shareInProgress.set(true);
            shareState.callback = null;
            result.error("Share failed", throwable.getMessage(), throwable);
        }
    }

    @Override
    public void onKeyEvent(KeyEvent keyEvent, ResponseCallback responseCallback) {
        // Only down and up actions are forwarded; any other action is answered false at once and
        // nothing is sent on the channel.
        int action = keyEvent.getAction();
        if (action != KeyEvent.ACTION_DOWN && action != KeyEvent.ACTION_UP) {
            responseCallback.respond(false);
            return;
        }
        CharacterCombiner state = (CharacterCombiner) this.second;
        Character character = state.combine(keyEvent.getUnicodeChar());
        // ACTION_DOWN is 0, and since only down and up pass the check above, any non-zero action
        // here means key up.
        boolean isKeyUp = action != 0;
        ChannelBridge keyEventChannel = (ChannelBridge) this.first;
        // The caller's callback is wrapped in a kind-21 adapter, which is itself wrapped in a
        // kind-0 adapter passed as the reply to send, so the channel's answer reaches
        // responseCallback through both.
        ReplyAdapter replyAdapter = new ReplyAdapter(21, responseCallback);
        com.google.firebase.messaging.MessageChannel messageChannel = (com.google.firebase.messaging.MessageChannel) keyEventChannel.target;
        HashMap hashMap = new HashMap();
        hashMap.put("type", isKeyUp ? "keyup" : "keydown");
        hashMap.put("keymap", "android");
        hashMap.put("flags", Integer.valueOf(keyEvent.getFlags()));
        // plainCodePoint is the character with meta state 0, while codePoint uses the event's
        // current meta state; for shift plus a letter key they differ.
        hashMap.put("plainCodePoint", Integer.valueOf(keyEvent.getUnicodeChar(0)));
        hashMap.put("codePoint", Integer.valueOf(keyEvent.getUnicodeChar()));
        hashMap.put("keyCode", Integer.valueOf(keyEvent.getKeyCode()));
        hashMap.put("scanCode", Integer.valueOf(keyEvent.getScanCode()));
        hashMap.put("metaState", Integer.valueOf(keyEvent.getMetaState()));
        // character comes from the combiner fed the event's code point above and is sent as its
        // string form.
        hashMap.put("character", character.toString());
        hashMap.put("source", Integer.valueOf(keyEvent.getSource()));
        hashMap.put("deviceId", Integer.valueOf(keyEvent.getDeviceId()));
        hashMap.put("repeatCount", Integer.valueOf(keyEvent.getRepeatCount()));
        messageChannel.send(hashMap, new ReplyAdapter(0, replyAdapter));
    }

    @Override
    public void onMessage(ByteBuffer message, Reply reply)
            throws FileNotFoundException,
            HandlerException, ReplyException {
        // Kind 6 treats the bytes as a plain message decoded by a payload codec; every other kind
        // treats them as a method call.
        switch (this.kind) {
            case 6: {
                // The channel object holds the channel name in first, used only for the log tag,
                // and the payload codec in second.
                com.google.firebase.messaging.MessageChannel messageChannel = (com.google.firebase.messaging.MessageChannel) this.second;
                try {
                    ((MessageReceiver) this.first).handle(((PayloadCodec) messageChannel.second).decode(message), new Result(6, this, reply));
                } catch (RuntimeException error) {
                    // A runtime failure in the receiver is logged and answered with a null reply,
                    // so the sender still gets a response.
                    Log.e("BasicMessageChannel#" + ((String) messageChannel.first), "Failed to handle message", error);
                    reply.reply(null);
                }
                return;
            }
            default: {
                CallChannel callChannel = (CallChannel) this.second;
                CallCodec codec = callChannel.codec;
                // Decoding sits outside the try, so a malformed call propagates to the caller
                // instead of being turned into an error reply.
                Result call = codec.decodeCall(message);
                try {
                    ((CallHandler) this.first).onMethodCall(call, new CallResult(2, this, reply));
                } catch (RuntimeException error) {
                    Log.e("MethodChannel#" + callChannel.name, "Failed to handle method call", error);
                    // The error reply carries the exception message and its full stack trace,
                    // encoded by the channel's own codec so the sender can decode it.
                    reply.reply(codec.encodeError(error.getMessage(), Log.getStackTraceString(error)));
                }
                return;
            }
        }
    }

    /**
     * Rebuilds the proto keyset from the entry list in first, in list order; each entry is
     * serialized with its own status and id, and the primary id comes from the entry marked
     * primary, the last such entry winning if several are marked.
     */
    public KeysetProto buildKeyset() {
        try {
            com.google.crypto.tink.shaded.protobuf.MessageBuilder keysetBuilder = KeysetProto.newBuilder();
            for (Entry entry : (List<Entry>) this.first) {
                KeysetKey serializedKey = serializeKey(entry.getKey(), entry.protoStatus, entry.id);
                // Each static setter mutates builder.instance, so copyOnWrite is called before
                // every mutation to give the builder its own writable message.
                keysetBuilder.copyOnWrite();
                KeysetProto.addKey((KeysetProto) keysetBuilder.instance, serializedKey);
                if (entry.isPrimary) {
                    int keyId = entry.id;
                    keysetBuilder.copyOnWrite();
                    KeysetProto.setPrimaryKeyId((KeysetProto) keysetBuilder.instance, keyId);
                }
            }
            return (KeysetProto) keysetBuilder.build();
        } catch (GeneralSecurityException error) {
            // Serialization failures leave as KeysetException, so callers such as toString and
            // getPrimitive see no checked GeneralSecurityException from this step.
            throw new KeysetException(error);
        }
    }

    @Override
    public byte[] encrypt(int ciphertextLength, byte[] keyMaterial)
            throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, ShortBufferException {
        // The branch depends only on the input length: 64 bytes or fewer use the small-input
        // function and 65 or more the large one; ciphertextLength is passed to either unchanged.
        if (keyMaterial.length <= 64) {
            return ((SmallInputFunction) this.first).compute(ciphertextLength, keyMaterial);
        }
        return ((LargeInputFunction) this.second).compute(ciphertextLength, keyMaterial);
    }

    public static KeyObject wrapKey(KeysetKey key) throws GeneralSecurityException {
        // Parses into the serialized form first, then looks up whether the global serializer's
        // current state has a parser for this object identifier.
        SerializedKey parsedKey = parseKey(key);
        KeySerializer serializer = KeySerializer.global;
        SerializerState serializerState = serializer.state.get();
        if (!serializerState.parsers.containsKey(new ParserIndex(SerializedKey.class, parsedKey.objectIdentifier))) {
            // Without a registered parser the key is kept as an UnparsedKey holding its serialized
            // form, so unknown key types do not fail here.
            return new UnparsedKey(parsedKey);
        }
        return serializer.parse(parsedKey);
    }

    public static SerializedKey parseKey(KeysetKey key) throws GeneralSecurityException {
        int keyId = key.getKeyId();
        // RAW keys carry no id requirement, so their id becomes null; any other prefix keeps the
        // key id, for example 42 stays 42.
        Integer integerKeyId = key.getOutputPrefixType() == PrefixType.RAW ? null : Integer.valueOf(keyId);
        return SerializedKey.create(key.getKeyData().getTypeUrl(), key.getKeyData().getValue(), key.getKeyData().getKeyMaterialType(), key.getOutputPrefixType(), integerKeyId);
    }

    public static PluginHandler fromProto(KeyTemplateProto template) {
        // The three-argument constructor stores its first object in second, so the template lands
        // in second and the converted prefix type in first.
        return new PluginHandler(0, template, PrefixMapping.convert(template.getOutputPrefixType()));
    }

    public static final PluginHandler fromKeyset(KeysetProto keysetHandle) throws GeneralSecurityException {
        // A keyset with no keys is rejected before any entry is built.
        if (keysetHandle.getKeyCount() <= 0) {
            com.it_nomads.fluttersecurestorage.ciphers.ThrowHelpers.securityFailure("empty keyset");
            return null;
        }
        ArrayList entryList = new ArrayList(keysetHandle.getKeyCount());
        for (KeysetKey key : (Iterable<KeysetKey>) keysetHandle.getKeyList()) {
            int keyId = key.getKeyId();
            KeyObject primitive;
            boolean hasFailed;
            try {
                primitive = wrapKey(key);
                hasFailed = false;
            } catch (GeneralSecurityException error) {
                // With keyset validation on, a key that fails to parse aborts the whole keyset;
                // otherwise it is kept below as an UnparsedKey with hasFailed set, so getKeyAt and
                // getPrimitive can refuse it later.
                if (ParsingFlags.flags.validateKeysets.get()) {
                    throw error;
                }
                SerializedKey parsedKey = parseKey(key);
                primitive = new UnparsedKey(parsedKey);
                hasFailed = true;
            }
            // The status check also runs only under validation, so without it keys with
            // UNKNOWN_STATUS are accepted here and caught later by isUsable in getKeyAt and
            // getPrimitive.
            if (ParsingFlags.flags.validateKeysets.get() && !isUsable(key.getStatus())) {
                com.it_nomads.fluttersecurestorage.ciphers.ThrowHelpers.securityFailure("Parsing of a single key failed (wrong status) and Tink is configured via validateKeysetsOnParsing to reject such keysets.");
                return null;
            }
            Object companion = Entry.COMPANION;
            KeyState status = key.getStatus();
            // Primary is decided by id equality, so two keys sharing the primary id both become
            // primary; the kind-18 constructor rejects duplicate ids only when validation is on.
            boolean isPrimary = keyId == keysetHandle.getPrimaryKeyId();
            entryList.add(new Entry(primitive, status, keyId, isPrimary, hasFailed));
        }
        // The entries are wrapped read-only, so index positions stay aligned with the proto key
        // order that getPrimitive relies on.
        List entries = Collections.unmodifiableList(entryList);
        Map primitiveArrayMap = new HashMap();
        return new PluginHandler(entries, primitiveArrayMap);
    }

    /**
     * ENABLED, DISABLED and DESTROYED count as usable, while UNKNOWN_STATUS and any other value do
     * not; fromKeyset, getKeyAt and getPrimitive all use this test.
     */
    public static boolean isUsable(KeyState status) {
        switch (status) {
            case ENABLED:
            case DESTROYED:
            case DISABLED:
                return true;
            case UNKNOWN_STATUS:
            default:
                return false;
        }
    }

    public Entry getKeyAt(int index) {
        List keys = (List) this.first;
        // Negative or too-large indexes throw IndexOutOfBoundsException carrying both the index
        // and the keyset size, for example index 3 on a keyset of 3 entries.
        if (index < 0 || index >= keys.size()) {
            throw new IndexOutOfBoundsException(androidx.camera.camera2.internal.SharedHelpers.builderWithNumber("Invalid index ", " for keyset of size ", index).append(keys.size()).toString());
        }
        Entry entry = (Entry) keys.get(index);
        // An entry in range still fails when its status is unusable or it did not parse; each case
        // is reported through Logger.checkFailed with its position.
        if (isUsable(entry.protoStatus)) {
            if (!entry.parseFailed) {
                return (Entry) keys.get(index);
            }
            Logger.checkFailed(androidx.camera.camera2.internal.SharedHelpers.withNumber("Keyset-Entry at position ", " didn't parse correctly", index));
            return null;
        } else {
            Logger.checkFailed(androidx.camera.camera2.internal.SharedHelpers.withNumber("Keyset-Entry at position ", " has wrong status", index));
            return null;
        }
    }

    public void setKeySize(int keySizeBytes) throws InvalidAlgorithmParameterException {
        // Only 32, 48 and 64 are accepted; 16, for example, throws with the value in the message,
        // and an accepted size is kept boxed in first for buildParams.
        if (keySizeBytes != 32 && keySizeBytes != 48 && keySizeBytes != 64) {
            throw new InvalidAlgorithmParameterException(String.format("Invalid key size %d; only 32-byte, 48-byte and 64-byte AES-SIV keys are supported", keySizeBytes));
        }
        this.first = keySizeBytes;
    }

    public void addEntry(String name, Object value) {
        // Entries are stored preformatted as name=value and later joined by toString for kind 15.
        String entry = name + "=" + value;
        ((ArrayList) this.first).add(entry);
    }

    public SivParameters buildParams() {
        // Both the key size from setKeySize and the variant in second must be present; a missing
        // one is reported through securityFailure naming which value is missing.
        Integer num = (Integer) this.first;
        if (num == null) {
            com.it_nomads.fluttersecurestorage.ciphers.ThrowHelpers.securityFailure("Key size is not set");
            return null;
        }
        if ((SivVariant) this.second == null) {
            com.it_nomads.fluttersecurestorage.ciphers.ThrowHelpers.securityFailure("Variant is not set");
            return null;
        }
        return new SivParameters(num, (SivVariant) this.second);
    }

    @Override
    public void setHandler(Object obj, EventEmitter eventEmitter) {
        // The emitter is kept in first for later events and cleared again by onCancel; the first
        // argument is not used.
        this.first = eventEmitter;
    }

    /**
     * Builds the map of editing fields exactly as given, with no check that the selection or
     * composing range lies inside the text.
     */
    public static HashMap createEditState(String textContent, int selectionBase, int selectionExtent, int composingBase, int composingExtent) {
        HashMap editingState = new HashMap();
        editingState.put("text", textContent);
        editingState.put("selectionBase", selectionBase);
        editingState.put("selectionExtent", selectionExtent);
        editingState.put("composingBase", composingBase);
        editingState.put("composingExtent", composingExtent);
        return editingState;
    }

    public static KeysetKey serializeKey(KeyObject key, KeyState keyStatusType, int keyId) throws GeneralSecurityException {
        // The key is serialized through the global serializer; if the key demands a specific id it
        // must match keyId, so a requirement of 7 with keyId 8 is rejected.
        SerializedKey parameters = (SerializedKey) KeySerializer.global.serialize(key);
        Integer idRequirement = key.getIdRequirement();
        if (idRequirement != null) {

            if (idRequirement.intValue() != keyId) {
                com.it_nomads.fluttersecurestorage.ciphers.ThrowHelpers.securityFailure("Wrong ID set for key with ID requirement");
                return null;
            }
        }
        // Two builders are used: the key data gets type URL, value and material type, and the
        // outer key gets that data plus status, id and prefix type.
        com.google.crypto.tink.shaded.protobuf.MessageBuilder keyBuilder = KeysetKey.newBuilder();
        com.google.crypto.tink.shaded.protobuf.MessageBuilder keyDataBuilder = KeyDataProto.newBuilder();
        String str = parameters.typeUrl;
        keyDataBuilder.copyOnWrite();
        KeyDataProto.setTypeUrl((KeyDataProto) keyDataBuilder.instance, str);
        com.google.crypto.tink.shaded.protobuf.ByteString value = parameters.value;
        keyDataBuilder.copyOnWrite();
        KeyDataProto.setValue((KeyDataProto) keyDataBuilder.instance, value);
        MaterialType materialType = parameters.materialType;
        keyDataBuilder.copyOnWrite();
        KeyDataProto.setKeyMaterialType((KeyDataProto) keyDataBuilder.instance, materialType);
        KeyDataProto params = (KeyDataProto) keyDataBuilder.build();
        keyBuilder.copyOnWrite();
        KeysetKey.setKeyData((KeysetKey) keyBuilder.instance, params);
        keyBuilder.copyOnWrite();
        KeysetKey.setStatus((KeysetKey) keyBuilder.instance, keyStatusType);
        int intValue = keyId;
        keyBuilder.copyOnWrite();
        KeysetKey.setKeyId((KeysetKey) keyBuilder.instance, intValue);
        PrefixType prefixType = parameters.prefixType;
        keyBuilder.copyOnWrite();
        KeysetKey.setOutputPrefixType((KeysetKey) keyBuilder.instance, prefixType);
        return (KeysetKey) keyBuilder.build();
    }

    public Entry findPrimary() {
        // The first entry marked primary decides the result: enabled means it is returned,
        // otherwise failure; null and non-primary entries are skipped, and a list with no primary
        // also fails.
        for (Entry entry : (List<Entry>) this.first) {
            if (entry == null || !entry.isPrimary) {
                continue;
            } else if (entry.status == EntryStatus.ENABLED) {
                return entry;

            } else {
                Logger.checkFailed("Keyset has primary which isn't enabled");
                return null;
            }
        }
        Logger.checkFailed("Keyset has no valid primary");
        return null;
    }

    public Object fromEnum(Enum protoEnum) throws GeneralSecurityException {

        // Two lookup maps give both directions: first maps proto enums to objects and second maps
        // objects back to proto enums; an unmapped value is reported through securityFailure.
        Object objectFromProtoEnum = ((Map) this.first).get(protoEnum);
        if (objectFromProtoEnum != null) {
            return objectFromProtoEnum;
        }
        com.it_nomads.fluttersecurestorage.ciphers.ThrowHelpers.securityFailure("Unable to convert proto enum: ", protoEnum);
        return null;
    }

    public Enum toEnum(Object value) throws GeneralSecurityException {

        Enum enumValue = (Enum) ((Map) this.second).get(value);
        if (enumValue != null) {
            return enumValue;
        }
        com.it_nomads.fluttersecurestorage.ciphers.ThrowHelpers.securityFailure("Unable to convert object enum: ", value);
        return null;
    }

    @Override
    public Object get() {
        // Each call builds a new registry from the context held in the ContextRef and the lazily
        // supplied creation context.
        ContextRef contextRef = (ContextRef) this.first;
        Context context = (Context) contextRef.context;
        Object creationContext = ((LazyProvider) this.second).get();
        return new BackendRegistry(context, (CreationContextSource) creationContext);
    }

    public Uri getUri() {
        return (Uri) this.second;
    }

    public boolean isDirectory() {
        // The string literal is the receiver of equals, so a null MIME type from the query gives
        // false instead of throwing.
        return "vnd.android.document/directory".equals(DocumentsHelper.queryString((Context) this.first, (Uri) this.second, "mime_type"));
    }

    public boolean isTreeUri() {
        return DocumentsHelper.isTreeUri((Context) this.first, (Uri) this.second);
    }

    @Override
    public void onCancel() {
        this.first = null;
    }

    @Override
    public void onComplete(PendingTask task) {
        // Removes the finished task's source, held in first, from the map carried as arguments of
        // the Result in second.
        Map map = (Map) ((Result) this.second).arguments;
        Object obj = this.first;
        map.remove((TaskSource) obj);
    }

    @Override
    public Connection open(String str) {
        try {
            str.getClass();
            OpenDelegate openDelegate = (OpenDelegate) this.second;
            // The name :memory: is passed through as is, while any other name is resolved to an
            // absolute path under the app's database directory.
            if (!str.equals(":memory:")) {
                str = openDelegate.config.context.getDatabasePath(str).getAbsolutePath();
                str.getClass();
            }
            // The process lock's second argument is true only when the delegate is neither
            // configured nor initializing and the database is on disk, so an in-memory database
            // never asks for it.
            ProcessLock processLock = new ProcessLock(str, !openDelegate.configured && !openDelegate.initializing && !str.equals(":memory:"));
            ReentrantLock threadLock = processLock.threadLock;
            // The thread lock is held for the whole open and released in the finally below, after
            // the file channel is closed.
            threadLock.lock();
            try {
                PluginHandler fileLock = processLock.fileLock;
                if (fileLock != null) {
                    try {
                        fileLock.lockFile();
                    } catch (Throwable error) {
                        // Any failure to take the file lock is reported as IllegalStateException
                        // naming the resolved path, with the original cause attached.
                        throw new IllegalStateException("Unable to open database '" + str
                                + "'. Was a proper path / name used in Room's database builder?", error);
                    }
                }
                Connection connection = null;
                try {
                    // initializing is true only while initialize runs, so opening the same
                    // delegate again from within initialization fails here.
                    if (openDelegate.initializing) {
                        throw new IllegalStateException("Recursive database initialization detected. Did you try to use the database instance during initialization? Maybe in one of the callbacks?");
                    }
                    connection = ((ConnectionDriver) this.first).open(str);
                    if (openDelegate.configured) {
                        if (openDelegate.config.journalMode == JournalMode.WRITE_AHEAD_LOGGING) {
                            SqlExec.execSql(connection, "PRAGMA synchronous = NORMAL");
                        } else {
                            SqlExec.execSql(connection, "PRAGMA synchronous = FULL");
                        }
                        OpenDelegate.applyPragmas(connection);
                        openDelegate.callbacks.onOpen(connection);
                    } else {
                        try {
                            // The finally resets the flag, so a failed initialization does not
                            // leave later opens reporting recursion.
                            openDelegate.initializing = true;

                            OpenDelegate.initialize(openDelegate, connection);
                        } finally {
                            openDelegate.initializing = false;
                        }
                    }
                } catch (Throwable error) {
                    // An opened connection is closed, and closing the channel releases the file
                    // lock before the error is rethrown, so a later attempt is not blocked.
                    if (connection != null) {
                        connection.close();
                    }
                    if (fileLock != null) {
                        AbstractInterruptibleChannel fileChannel = (FileChannel) fileLock.second;
                        if (fileChannel != null) {
                            try {
                                fileChannel.close();
                            } finally {
                                fileLock.second = null;
                            }
                        }
                    }
                    throw error;
                }
                // Releases the file lock once the connection is set up.
                if (fileLock != null) {
                    // On success the lock file's channel is closed and cleared, releasing the file
                    // lock once the connection has been set up.
                    AbstractInterruptibleChannel fileChannel = (FileChannel) fileLock.second;
                    if (fileChannel != null) {
                        try {
                            fileChannel.close();
                        } finally {
                            fileLock.second = null;
                        }
                    }
                }
                return connection;
            } finally {
                threadLock.unlock();
            }
        } catch (Throwable throwable) {
            // Whatever escaped, checked or not, is rethrown unchanged through sneakyThrow despite
            // the method declaring no checked exceptions.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public Object then(PendingTask task) {
        RpcClient rpcClient = (RpcClient) this.first;

        Bundle bundle = (Bundle) this.second;
        // A failed task, a null result, or a result without the google.messenger key is returned
        // unchanged; only a result with that key triggers a second request.
        if (task.isSuccessful()) {
            Bundle resultBundle = (Bundle) task.getResult();
            if (resultBundle == null || !resultBundle.containsKey("google.messenger")) {
                return task;
            }
            // The same bundle is sent again through the RPC client, and its response is continued
            // on the synchronous executor.
            return rpcClient.sendRequest(bundle).continueWith(SyncExecutor.EXECUTOR, ResponseContinuation.CONTINUATION);
        } else {
            return task;
        }
    }

    public PluginHandler[] listChildren() {
        Context context = (Context) this.first;
        ContentResolver contentResolver = context.getContentResolver();
        Uri uri = (Uri) this.second;
        // The child listing URI is built from the tree URI and its own document id, so the method
        // expects a tree URI such as the ones isTreeUri accepts.
        Uri childDocumentsUri = DocumentsContract.buildChildDocumentsUriUsingTree(uri, DocumentsContract.getDocumentId(uri));

        ArrayList arrayList = new ArrayList();
        Cursor cursor = null;
        try {
            // Only the document_id column is fetched; each id is turned back into a document URI
            // under the same tree.
            cursor = contentResolver.query(childDocumentsUri, new String[]{"document_id"}, null, null, null);
            while (cursor.moveToNext()) {
                arrayList.add(DocumentsContract.buildDocumentUriUsingTree(uri, cursor.getString(0)));
            }
        } catch (Exception error) {
            // Any query failure, including a null cursor, is only logged, so the method returns
            // whatever children were collected, possibly none.
            Log.w("DocumentFile", "Failed query: " + error);
        } finally {
            if (cursor != null) {
                try {
                    androidx.camera.camera2.internal.SharedHelpers.close(cursor);
                } catch (RuntimeException closeError) {
                    // A runtime exception from closing the cursor is rethrown, while checked ones
                    // are dropped.
                    throw closeError;
                } catch (Exception ignored) {
                }
            }
        }
        Uri[] uris = (Uri[]) arrayList.toArray(new Uri[arrayList.size()]);
        PluginHandler[] children = new PluginHandler[uris.length];
        for (int index = 0; index < uris.length; index++) {
            // Each child becomes a kind-17 instance sharing this instance's context, with its own
            // document URI.
            children[index] = new PluginHandler(this, context, uris[index]);
        }
        return children;
    }

    public void lockFile() throws IOException {
        String str = (String) this.first;
        // An already open channel means the lock is held, so a repeated call does nothing.
        if ((FileChannel) this.second == null) {
            try {
                File file = new File(str);
                File parentFile = file.getParentFile();
                // Parent directories are created first, because opening the output stream fails
                // when they are missing.
                if (parentFile != null) {
                    parentFile.mkdirs();
                }
                FileChannel channel = new FileOutputStream(file).getChannel();
                this.second = channel;
                if (channel != null) {
                    // FileChannel.lock blocks until an exclusive lock on the whole file is
                    // granted, which serializes opens across processes using the same lock file.
                    channel.lock();
                }
            } catch (Throwable throwable) {
                // On failure any opened channel is closed and cleared, so a later call starts over
                // instead of seeing a half-held lock.
                FileChannel openChannel = (FileChannel) this.second;
                if (openChannel != null) {
                    openChannel.close();
                }
                this.second = null;
                throw new IllegalStateException(androidx.camera.camera2.internal.SharedHelpers.concat("Unable to lock file: '", str, "'."), throwable);
            }
        }
    }

    public void postToMain(Map map) {
        // The task runs on the main looper's thread, not the caller's, and may run after this
        // method has returned.
        new Handler(Looper.getMainLooper()).post(new MainThreadTask(22, this, map));
    }

    public InstallationEntry readInstallation() {
        JSONObject jsonObject;
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[16384];
        try {
            // The file is read in 16384-byte chunks into memory and parsed only once the end is
            // reached.
            try (FileInputStream fileInputStream = new FileInputStream(getInstallationFile())) {
                while (true) {
                    int read = fileInputStream.read(buffer, 0, 16384);
                    if (read < 0) {
                        jsonObject = new JSONObject(byteArrayOutputStream.toString());
                        break;
                    }
                    byteArrayOutputStream.write(buffer, 0, read);
                }
            }
        } catch (IOException | JSONException ignored) {
            // A missing, unreadable or malformed file yields an empty object, so every field takes
            // its default below: null strings, zero times and the ATTEMPT_MIGRATION status.
            jsonObject = new JSONObject();
        }
        String fid = jsonObject.optString("Fid", null);
        RegistrationStatus defaultStatus = RegistrationStatus.ATTEMPT_MIGRATION;
        int status = jsonObject.optInt("Status", defaultStatus.ordinal());
        String authToken = jsonObject.optString("AuthToken", null);
        String refreshToken = jsonObject.optString("RefreshToken", null);
        long tokenCreationEpochInSecs = jsonObject.optLong("TokenCreationEpochInSecs", 0L);
        long expiresInSecs = jsonObject.optLong("ExpiresInSecs", 0L);
        String fisError = jsonObject.optString("FisError", null);
        int defaultFlags = InstallationEntry.DEFAULT_FLAGS;
        EntryBuilder entryBuilder = new EntryBuilder();
        entryBuilder.tokenCreationEpochInSecs = 0L;
        // Bit 2 marks tokenCreationEpochInSecs as set and bit 1 marks expiresInSecs, so both bits
        // are set before build whatever the file held.
        entryBuilder.setFlags |= 2;
        entryBuilder.setStatus(defaultStatus);
        entryBuilder.expiresInSecs = 0L;
        entryBuilder.setFlags |= 1;
        entryBuilder.fid = fid;
        // The stored number is used as an ordinal into the status values, matching
        // saveInstallation, which writes the ordinal.
        entryBuilder.setStatus(RegistrationStatus.values()[status]);
        entryBuilder.authToken = authToken;
        entryBuilder.refreshToken = refreshToken;
        entryBuilder.tokenCreationEpochInSecs = tokenCreationEpochInSecs;
        byte flags = (byte) (entryBuilder.setFlags | 2);
        entryBuilder.expiresInSecs = expiresInSecs;
        entryBuilder.setFlags = (byte) (flags | 1);
        entryBuilder.fisError = fisError;
        return entryBuilder.build();
    }

    public void saveInstallation(InstallationEntry entry) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("Fid", entry.fid);
            jsonObject.put("Status", entry.status.ordinal());
            jsonObject.put("AuthToken", entry.authToken);
            jsonObject.put("RefreshToken", entry.refreshToken);
            jsonObject.put("TokenCreationEpochInSecs", entry.tokenCreationEpochInSecs);
            jsonObject.put("ExpiresInSecs", entry.expiresInSecs);
            jsonObject.put("FisError", entry.fisError);
            AppInstance appInstance = (AppInstance) this.second;
            appInstance.ensureActive();
            // The record is first written to a temp file in the files directory, then renamed over
            // the real file, so the real file is only ever replaced by a complete write.
            File tempFile = File.createTempFile("PersistedInstallation", "tmp", appInstance.context.getFilesDir());
            try (FileOutputStream fileOutputStream = new FileOutputStream(tempFile)) {
                fileOutputStream.write(jsonObject.toString().getBytes("UTF-8"));
            } catch (IOException error) {
                // A failed write deletes the temp file before the error leaves the try block.
                tempFile.delete();
                throw error;
            }
            // A failed rename becomes an IOException, and like every IOException or JSONException
            // here it is caught below, so the method returns normally.
            if (!tempFile.renameTo(getInstallationFile())) {
                throw new IOException("unable to rename the tmpfile to PersistedInstallation");
            }
        } catch (IOException | JSONException error) {
        }
    }

    public void postResult(SurfaceListener externalSurfaceListener, ResultCallback callback) {
        externalSurfaceListener.getClass();
        // Kind 28: the object in second carries the executor in its first field, and the task is
        // handed to it rather than run here.
        com.google.firebase.messaging.MessageChannel mainHandler = (com.google.firebase.messaging.MessageChannel) this.second;
        androidx.camera.core.processing.SurfaceResultTask task = new androidx.camera.core.processing.SurfaceResultTask(this, externalSurfaceListener, callback, 7);
        ((TaskExecutor) mainHandler.first).execute(task);
    }

    public void postResultLater(SurfaceListener externalSurfaceListener, int count) {
        externalSurfaceListener.getClass();
        com.google.firebase.messaging.MessageChannel mainHandler = (com.google.firebase.messaging.MessageChannel) this.second;
        // The task gets the stored surface callback, the listener, a false flag and count, and
        // runs on the same executor as postResult.
        SurfaceTask task = new SurfaceTask((SurfaceCallback) this.first, externalSurfaceListener, false, count);
        ((TaskExecutor) mainHandler.first).execute(task);
    }

    public Object getPrimitive(Class cls)
            throws GeneralSecurityException {

        // The proto is rebuilt from the entries so the checks below see the same order and ids as
        // the entry list.
        KeysetProto keysetHandle = buildKeyset();
        int loaded = KeysetInfo.LOADED;
        int primaryKeyId = keysetHandle.getPrimaryKeyId();

        boolean isPrimaryEnabled = false;
        boolean isEnabledAsymmetricPublic = true;
        int enabledCount = 0;

        for (KeysetKey key : (Iterable<KeysetKey>) keysetHandle.getKeyList()) {

            // Only enabled keys are checked: each must have key data and a known prefix, and at
            // most one may carry the primary id.
            if (key.getStatus() == KeyState.ENABLED) {
                if (!key.hasKeyData()) {
                    throw new GeneralSecurityException(String.format("key %d has no key data", key.getKeyId()));
                }
                if (key.getOutputPrefixType() == PrefixType.UNKNOWN_PREFIX) {
                    throw new GeneralSecurityException(String.format("key %d has unknown prefix", key.getKeyId()));
                }
                if (key.getStatus() == KeyState.UNKNOWN_STATUS) {
                    throw new GeneralSecurityException(String.format("key %d has unknown status", key.getKeyId()));
                }
                int keyId = key.getKeyId();
                if (keyId == primaryKeyId) {
                    if (isPrimaryEnabled) {
                        com.it_nomads.fluttersecurestorage.ciphers.ThrowHelpers.securityFailure("keyset contains multiple primary keys");
                        return null;
                    }
                    isPrimaryEnabled = true;
                }
                // isEnabledAsymmetricPublic stays true only if every enabled key is asymmetric
                // public material.
                if (key.getKeyData().getKeyMaterialType() != MaterialType.ASYMMETRIC_PUBLIC) {
                    isEnabledAsymmetricPublic = false;
                }
                enabledCount++;
            }
        }
        if (enabledCount == 0) {
            com.it_nomads.fluttersecurestorage.ciphers.ThrowHelpers.securityFailure("keyset must contain at least one ENABLED key");
            return null;
        }
        // A missing primary is allowed only when all enabled keys are public; for example two
        // enabled public keys without a primary pass, but a single enabled symmetric key that is
        // not primary fails.
        if (!isPrimaryEnabled && !isEnabledAsymmetricPublic) {
            com.it_nomads.fluttersecurestorage.ciphers.ThrowHelpers.securityFailure("keyset doesn't contain a valid primary key");
            return null;
        }

        // Entry positions match proto key positions because buildKeyset adds keys in list order,
        // so the index locates the failing key's type URL.
        for (int entryIndex = 0; entryIndex < ((List) this.first).size(); entryIndex++) {
            if (((Entry) ((List) this.first).get(entryIndex)).parseFailed) {
                KeysetKey key = keysetHandle.getKeyByIndex(entryIndex);
                throw new GeneralSecurityException(androidx.camera.camera2.internal.SharedHelpers.builderWithNumber("Key parsing of key with index ", " and type_url ", entryIndex)
                        .append(key.getKeyData().getTypeUrl()).
                        append(" failed, unable to get primitive").toString());
            }
            // Every entry, enabled or not, must have parsed and have a usable status; either
            // failure throws GeneralSecurityException naming the index and type URL.
            if (isUsable(((Entry) ((List) this.first).get(entryIndex)).protoStatus)) {
                continue;
            } else {
                KeysetKey key = keysetHandle.getKeyByIndex(entryIndex);
                throw new GeneralSecurityException(androidx.camera.camera2.internal.SharedHelpers.builderWithNumber("Key parsing of key with index ", " and type_url ", entryIndex).append(key.getKeyData().getTypeUrl()).append(" failed, unable to get primitive").toString());
            }
        }
        WrapperRegistry wrappers = WrapperRegistryHolder.shared.registryRef.get();
        HashMap wrapperMap = wrappers.wrappers;
        // The wrapper is looked up by the requested class in the shared registry's current state;
        // an unregistered class is reported through securityFailure.
        if (!wrapperMap.containsKey(cls)) {
            com.it_nomads.fluttersecurestorage.ciphers.ThrowHelpers.securityFailure("No wrapper found for ", cls);
            return null;
        }
        WrapperEntry wrapperEntry = (WrapperEntry) wrapperMap.get(cls);
        androidx.camera.camera2.interop.PrimitiveFactory primitiveFactory = new androidx.camera.camera2.interop.PrimitiveFactory(4, wrappers, wrapperEntry);
        return wrapperEntry.wrap(this, primitiveFactory);
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 15:
                // Kind 15 prints the simple class name of second followed by the joined entries,
                // for example Foo{a=1, b=2} after addEntry a,1 and b,2.
                StringBuilder builder = new StringBuilder(100);
                builder.append(this.second.getClass().getSimpleName());
                builder.append('{');
                ArrayList arrayList = (ArrayList) this.first;
                int size = arrayList.size();
                for (int index = 0; index < size; index++) {
                    builder.append((String) arrayList.get(index));
                    if (index < size - 1) {
                        builder.append(", ");
                    }
                }
                builder.append('}');
                return builder.toString();
            case 18:
                // Kind 18 describes the keyset rebuilt by buildKeyset, so it reflects the current
                // entry list.
                return KeysetInfo.describe(buildKeyset()).toString();
            default:
                return super.toString();
        }
    }

    public File getInstallationFile() {
        // Double-checked lazy creation: the synchronized block makes the file be built once even
        // when several threads race here.
        if (((File) this.first) == null) {
            synchronized (this) {
                if (((File) this.first) == null) {
                    AppInstance appInstance = (AppInstance) this.second;
                    appInstance.ensureActive();
                    // The file name includes the app's persistence key, so each app instance gets
                    // its own file in the files directory.
                    this.first = new File(appInstance.context.getFilesDir(), "PersistedInstallation." + ((AppInstance) this.second).persistenceKey() + ".json");
                }
            }
        }
        return (File) this.first;
    }

    public PluginHandler(List entries, Map properties) {
        this.kind = 18;
        try {
            this.first = entries;
            this.second = properties;
            // Checks run only with validation on: a repeated key id or the lack of any primary
            // entry rejects the keyset.
            if (ParsingFlags.flags.validateKeysets.get()) {
                HashSet keyIds = new HashSet<>();
                boolean hasPrimary = false;
                for (Entry entry : (List<Entry>) entries) {
                    int keyId = entry.id;
                    if (keyIds.contains(keyId)) {
                        throw new GeneralSecurityException(androidx.camera.camera2.internal.SharedHelpers.withNumber("KeyID ",
                                " is duplicated in the keyset, and Tink is configured to reject such keysets with the flag validateKeysetsOnParsing.",
                                keyId));
                    }
                    keyIds.add(keyId);
                    if (entry.isPrimary) {
                        hasPrimary = true;
                    }
                }
                if (!hasPrimary) {
                    com.it_nomads.fluttersecurestorage.ciphers.ThrowHelpers.securityFailure("Primary key id not found in keyset, and Tink is configured to reject such keysets with the flag validateKeysetsOnParsing.");
                    throw null;
                }
            }
        } catch (Throwable throwable) {
            // Checked exceptions from validation are rethrown unchanged, so the constructor needs
            // no throws clause.
            throw sneakyThrow(throwable);
        }
    }

    public PluginHandler(Object obj, Object obj2, int kind, boolean flag) {
        this.kind = kind;
        this.first = obj;
        this.second = obj2;
    }

    public PluginHandler(Object obj) {
        // Kind 15 starts with an empty list that addEntry fills and toString joins, with second
        // naming the described type.
        this.kind = 15;
        this.second = obj;
        this.first = new ArrayList();
    }

    public PluginHandler(int kind_) {
        this.kind = kind_;
        // Kind 23 leaves both slots null; any other kind gets a fresh SparseIntArray and the
        // default retriever.
        switch (kind_) {
            case 23:
                break;
            default:

                RetrieverDefaults metadataRetriever = RetrieverDefaults.DEFAULT;
                this.first = new SparseIntArray();
                this.second = metadataRetriever;
                return;
        }
    }
    public PluginHandler(Sharer channelReuseHandler, ShareState destTarget) {
        // Kind 10: first is the sharer that performs the share and second the state that
        // onMethodCall reads and updates.
        this.kind = 10;
        destTarget.getClass();
        this.first = channelReuseHandler;
        this.second = destTarget;
    }

    public PluginHandler(ChannelMessenger binaryMessenger) {
        // Kind 19 opens an event stream on the scanner channel and registers itself as its
        // handler, so setHandler and onCancel receive the emitter.
        this.kind = 19;
        binaryMessenger.getClass();
        EventStream eventStream = new EventStream(binaryMessenger, "dev.steenbakker.mobile_scanner/scanner/event");
        this.second = eventStream;
        eventStream.setStreamHandler(this);
    }

    public PluginHandler(Binding pluginBinding, ChannelBridge methodChannel) {
        this.kind = 8;
        this.first = pluginBinding;
        this.second = methodChannel;
        // Kind 8 installs an adapter wrapping this instance as the channel's target, so calls on
        // the channel reach this instance.
        HandlerAdapter handlerAdapter = new HandlerAdapter(12, this);
        methodChannel.target = handlerAdapter;
    }

    public PluginHandler(Context context, String str) {

        this.kind = 2;
        // Kind 2 opens two private preferences files: one suffixed with the given name and one
        // shared plain file.
        this.first = context.getSharedPreferences("FlutterSecureStorageConfiguration:" + str, Context.MODE_PRIVATE);
        this.second = context.getSharedPreferences("FlutterSecureStorageConfiguration", Context.MODE_PRIVATE);
    }

    public PluginHandler(ChannelBridge textInputChannel) {
        // Kind 22 is the key-event role: the combiner in second and the channel in first are both
        // used by onKeyEvent.
        this.kind = 22;
        this.second = new CharacterCombiner();
        this.first = textInputChannel;
    }

    public PluginHandler(View view, InputMethodManager imm, ChannelBridge textInputChannel) {

        this.kind = 13;
        // On API 33 and later automatic handwriting is turned off for the view before this
        // instance becomes the channel's target.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            androidx.camera.camera2.impl.Api33Impl.disableAutoHandwriting(view);
        }
        this.second = view;
        this.first = imm;
        textInputChannel.target = this;
    }

    public PluginHandler(String lockFilePath) {
        this.kind = 29;
        // Kind 29 only records the path with .lck appended; the channel is opened later by
        // lockFile.
        this.first = lockFilePath.concat(".lck");
    }

    public PluginHandler(OpenHelper sqLiteOpenHelper) {
        this.kind = 21;
        // Kind 21 keeps the open helper and a kind-21 Result used as the creation callback.
        Result onCreateCallback = new Result(21);
        this.first = sqLiteOpenHelper;
        this.second = onCreateCallback;
    }

    public PluginHandler(SurfaceCallback externalSurfaceEventCallback, com.google.firebase.messaging.MessageChannel postTaskToMainHandler) {
        this.kind = 28;
        // Kind 28 needs both a surface callback and a main-thread channel; postResult and
        // postResultLater use them.
        externalSurfaceEventCallback.getClass();

        postTaskToMainHandler.getClass();
        this.first = externalSurfaceEventCallback;
        this.second = postTaskToMainHandler;
    }

    public PluginHandler(OpenDelegate supportSQLiteOpenHelper, ConnectionDriver factory) {
        this.kind = 27;
        // Kind 27 is the database role used by open; the factory must not be null.
        factory.getClass();

        this.second = supportSQLiteOpenHelper;
        this.first = factory;
    }

    public PluginHandler(MessageBus binaryMessenger, int kind) {
        this.kind = kind;
        switch (kind) {
            // Kind 5 serves the text input channel; any other kind serves the localization
            // channel, both with the default codec and a bridge wrapping this.
            case 5:
                ChannelBridge textInputChannel = new ChannelBridge(13, this);
                CallChannel textInputCallChannel = new CallChannel(binaryMessenger, "flutter/textinput", DefaultCallCodec.CODEC);
                this.first = textInputCallChannel;
                textInputCallChannel.setCallHandler(textInputChannel);
                return;
            default:

                ChannelBridge localizationChannel = new ChannelBridge(4, this);
                CallChannel localizationCallChannel = new CallChannel(binaryMessenger, "flutter/localization", DefaultCallCodec.CODEC);
                this.first = localizationCallChannel;
                localizationCallChannel.setCallHandler(localizationChannel);
                return;
        }
    }

    public PluginHandler(AppInstance appInstance) {
        // Kind 24 is the installation role; first stays null until getInstallationFile creates the
        // file path.
        this.kind = 24;
        this.second = appInstance;
    }

    public PluginHandler(MessageBus binaryMessenger, PackageManager packageManager) {

        this.kind = 4;
        // Kind 4 registers an adapter on the process text channel with the JSON codec; the channel
        // itself is not kept.
        HandlerAdapter handlerAdapter = new HandlerAdapter(4, this);
        this.first = packageManager;
        new CallChannel(binaryMessenger, "flutter/processtext", JsonCallCodec.JSON_CODEC).setCallHandler(handlerAdapter);
    }

    public PluginHandler(PluginHandler owner, Context context, Uri uri) {
        // Kind 17 is one document: first is the context and second the URI used by getUri,
        // isDirectory, isTreeUri and listChildren.
        this.kind = 17;
        this.first = context;
        this.second = uri;
    }

    public PluginHandler(EditView view) {
        this.kind = 20;
        this.first = view;
        // Kind 20 attaches a watcher to the view and stores it in second, then gives the view the
        // shared editable factory.
        EditWatcher editWatcher = new EditWatcher(view);
        this.second = editWatcher;
        view.addTextChangedListener(editWatcher);
        // Double-checked creation under a lock builds one factory for every view; a failed class
        // lookup is ignored and the factory is still published.
        if (SpanEditableFactory.factory == null) {
            synchronized (SpanEditableFactory.lock) {
                if (SpanEditableFactory.factory == null) {
                    SpanEditableFactory editableFactory = new SpanEditableFactory();
                    try {
                        SpanEditableFactory.watcherClass = Class.forName("android.text.DynamicLayout$ChangeWatcher", false, SpanEditableFactory.class.getClassLoader());
                    } catch (Throwable throwable) {
                    }
                    SpanEditableFactory.factory = editableFactory;
                }
            }
        }
        view.setEditableFactory(SpanEditableFactory.factory);
    }

    public PluginHandler(int kind, Object obj, Object obj2) {
        // This constructor stores its first object in second and its second object in first, the
        // reverse of the four-argument form.
        this.kind = kind;
        this.second = obj;
        this.first = obj2;
    }

    // Rethrows any throwable, including checked ones, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the original throwable is thrown as is; the
        // declared return type lets callers write throw sneakyThrow.
        throw (T) thrown;
    }

}
