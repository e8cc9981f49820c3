package decoder;

/** An image header parser that reads the EXIF data. */
public class DefaultDecoder {
}
