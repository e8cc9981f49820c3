package options;

/** Options of an image decode. */
public class DecodeOptions {
}
