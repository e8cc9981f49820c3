/*
 * Maps string keys to RetainedModel instances in a plain HashMap that has no synchronization.
 */
package androidx.lifecycle;

import java.util.HashMap;

/** Stores models by key. */
public class RetainedModelStore {
    public final HashMap<String, RetainedModel> models = new HashMap<>();
}
