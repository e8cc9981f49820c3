package loader;

/** A url to load an image from. */
public class ResourceModel {
}
