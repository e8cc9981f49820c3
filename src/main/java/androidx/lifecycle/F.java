package androidx.lifecycle;

/** The class that c_2.v() reports for a Kotlin class reference. */
public final class F {
}
