package kotlinjvm;

/** A Kotlin class reference backed by a Java class. */
public interface ClassBasedReference {
    /** The Java class behind the reference. */
    Class getJClass();
}
