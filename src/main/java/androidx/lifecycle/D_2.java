package androidx.lifecycle;

/** A function of no arguments, such as the initializer of a lazy value. */
public interface D_2 {
    Object a();
}
