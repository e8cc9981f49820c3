package frames;

/** The decoder of an animation, as a model to load frames from. */
public class ResourceBytes {
}
