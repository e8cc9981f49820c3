package t1;

/** Fetches image data over the network. */
public interface b_2 {
}
