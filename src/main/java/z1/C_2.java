package z1;

/** A stage of the image pipeline: produces results for consumer within context. */
public interface C_2 {
    void c(b_2 consumer, c_2 context);
}
