/*
 * Reads all of a reader's remaining characters into one string.
 */
package streams;

import java.io.IOException;
import java.io.Reader;
import java.io.StringWriter;

/**
 * Reads a reader to its end.
 */
public abstract class ReaderText {
    public static String readAll(Reader reader) throws IOException {
        StringWriter writer = new StringWriter();
        // Reads until end of stream; the reader is not closed here.
        reader.transferTo(writer);
        return writer.toString();
    }
}
