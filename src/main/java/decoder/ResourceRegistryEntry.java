package decoder;

/** The default image header parser. */
public class ResourceRegistryEntry {
}
