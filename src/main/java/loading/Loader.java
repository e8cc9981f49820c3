package loading;

/** Loads values. */
public interface Loader {
}
