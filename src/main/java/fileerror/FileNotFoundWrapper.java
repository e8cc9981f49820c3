/*
 * It extends IOException directly, not FileNotFoundException.
 */
package fileerror;

import java.io.IOException;

/** A file that is in the way could not be deleted. */
public class FileNotFoundWrapper extends IOException {
    public FileNotFoundWrapper(String message) {
        super(message);
    }
}
