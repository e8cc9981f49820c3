/*
 * Combines three class references into one hash-map key.
 */
package keys;

import java.util.Objects;

/** A map key made of up to three classes. */
public class ClassTripleKey {
    public final Class<?> first;
    public final Class<?> second;
    public final Class<?> third;

    public ClassTripleKey(Class<?> first, Class<?> second, Class<?> third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof ClassTripleKey)) {
            return false;
        }
        ClassTripleKey key = (ClassTripleKey) other;
        // Each slot is compared by identity, so two keys match only when all three hold the same
        // Class objects; a null slot matches only null.
        return first == key.first && second == key.second && third == key.third;
    }

    @Override
    public int hashCode() {
        // Objects.hash accepts null entries, so a key with empty slots still hashes in step with
        // equals.
        return Objects.hash(first, second, third);
    }
}
