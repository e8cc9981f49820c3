package z1;

/** Receives what a pipeline stage produces. */
public interface b_2 {
}
