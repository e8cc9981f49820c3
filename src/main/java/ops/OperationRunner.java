/*
 * Holds the client component and a tagged value for running operations; both are final.
 */
package ops;

import base.TaggedValue;
import client.ClientComponent;

/** Runs operations with the client's parts. */
public class OperationRunner {
    public final ClientComponent component;
    public final TaggedValue value;

    public OperationRunner(ClientComponent component, TaggedValue value) {
        this.component = component;
        this.value = value;
    }
}
