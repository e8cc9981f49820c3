package providers;

/** Transforms loaded values. */
public interface Transformer {
}
