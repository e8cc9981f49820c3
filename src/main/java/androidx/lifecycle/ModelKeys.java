/*
 * Holds the one key constant for creation extras; the private constructor keeps the class from
 * being instantiated.
 */
package androidx.lifecycle;

/** Keys of the creation extras. */
public final class ModelKeys {
    /** The key under which the model's store key is passed. */
    public static final Object VIEW_MODEL_KEY = "androidx.lifecycle.ViewModelProvider.NewInstanceFactory.ViewModelKey";

    private ModelKeys() {}
}
