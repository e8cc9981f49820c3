package w1;

/** Makes the pooled byte buffers that fetched data is written into. */
public interface f_2 {
}
