package hierarchy;

/** How the corners of an image are rounded. */
public class RoundingOptions {
}
