/*
 * A checked IOException that carries only a message and no cause.
 */
package filesystem;

import java.io.IOException;

/** A directory could not be created. */
public class DirectoryException extends IOException {
    public DirectoryException(String message) {
        super(message);
    }
}
