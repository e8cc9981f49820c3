package z1;

/** A consumer that hands results on to the consumer it wraps. */
public abstract class m_2 implements b_2 {
    public final b_2 consumer;

    protected m_2(b_2 consumer) {
        this.consumer = consumer;
    }
}
