package app.plugin;

/** Finds a key parser by serialization class and object identifier (the type URL). */
public record ParserIndex(Class serializationClass, Object objectIdentifier) {
}
