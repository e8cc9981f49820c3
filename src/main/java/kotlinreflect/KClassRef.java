package kotlinreflect;

/** A Kotlin class reference. */
public interface KClassRef {
}
