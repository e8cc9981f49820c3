/*
 * A checked IOException subtype; only a message is kept, with no cause.
 */
package filesystem;

import java.io.IOException;

/** A file could not be renamed. */
public class RenameException extends IOException {
    public RenameException(String message) {
        super(message);
    }
}
