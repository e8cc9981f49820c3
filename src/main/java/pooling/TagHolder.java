/*
 * Holds a raw list of listeners, which starts empty, kept as a view tag.
 */
package pooling;

import java.util.ArrayList;

/** The pooling-container listeners stored as a view's tag. */
public class TagHolder {
    public final ArrayList listeners = new ArrayList();
}
