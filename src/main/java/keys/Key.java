package keys;

/** Gives the disk cache a load writes to. */
public interface Key {
}
