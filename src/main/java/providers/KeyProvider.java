package providers;

/** Gives cache keys. */
public interface KeyProvider {
}
