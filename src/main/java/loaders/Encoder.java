package loaders;

/** Listener told when a load finishes. */
public interface Encoder {
}
