package z1;

/** The consumer a stage gives the next stage for a local source. */
public class j_2 extends m_2 {
    public final C_2 producer;
    public final c_2 context;

    public j_2(C_2 producer, b_2 consumer, c_2 context) {
        super(consumer);
        this.producer = producer;
        this.context = context;
    }
}
