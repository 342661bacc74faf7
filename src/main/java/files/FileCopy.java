/*
 * Gives back the target so a caller can use the copy at once; failures to read or write surface as
 * IOException.
 */
package files;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Copies a file, replacing the target.
 */
public abstract class FileCopy {
    public static File copy(File source, File target) throws IOException {
        Files.copy(source.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
        return target;
    }
}
