/*
 * Value type for two objects. equals compares element by element through KotlinCheck.areEqual, and
 * hashCode combines both element hashes, so equal pairs hash alike and a pair can serve as a map
 * key.
 */
package app.core;

import app.runtime.KotlinCheck;

import java.io.Serializable;

/**
 * Immutable pair whose equality and hash follow both elements; either element may be null.
 */
public final class Pair implements Serializable {
    public final Object first;
    public final Object second;

    public Pair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Pair)) {
            return false;
        }
        Pair other = (Pair) obj;
        return KotlinCheck.areEqual(this.first, other.first) && KotlinCheck.areEqual(this.second, other.second);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        Object first = this.first;
        // Standard 31-multiplier combine with null contributing 0, so (null, null) hashes to 0.
        int result = (first == null ? 0 : first.hashCode()) * 31;
        Object second = this.second;
        // For element hashes 2 and 3 the result is 2 * 31 + 3 = 65, and (x, null) gives hash(x) *
        // 31; large hashes wrap around in int arithmetic without error.
        return result + (second != null ? second.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // Prints as (first, second), so a pair of 1 and null prints as (1, null).
        return "(" + this.first + ", " + this.second + ')';
    }
}
