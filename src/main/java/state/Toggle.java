/*
 * Mutable boolean, false until set; isSet only reads it.
 */
package state;

/** A flag. */
public class Toggle {
    public boolean set;

    public boolean isSet() {
        return set;
    }
}
