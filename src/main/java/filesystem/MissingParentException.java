/*
 * A checked IOException with only a message and no cause attached.
 */
package filesystem;

import java.io.IOException;

/** The parent directory of a file is missing. */
public class MissingParentException extends IOException {
    public MissingParentException(String message) {
        super(message);
    }
}
