package cache;

/** Marks the constructor that sets up the default config factory. */
public class ConfigFactoryHolder {
}
