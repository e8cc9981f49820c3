package androidx.lifecycle;

/** Keys of the creation extras. */
public final class H_2 {
    /** The key under which the model's store key is passed. */
    public static final Object b = "androidx.lifecycle.ViewModelProvider.NewInstanceFactory.ViewModelKey";

    private H_2() {}
}
