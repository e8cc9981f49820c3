package z1;

/** The consumer a stage gives the next stage for a network source, with its fetchers. */
public class k extends m_2 {
    public final C_2 producer;
    public final c_2 context;
    public final t1.c_2 fetcher;
    public final t1.b_2 networkFetcher;

    public k(C_2 producer, b_2 consumer, c_2 context, t1.c_2 fetcher, t1.b_2 networkFetcher) {
        super(consumer);
        this.producer = producer;
        this.context = context;
        this.fetcher = fetcher;
        this.networkFetcher = networkFetcher;
    }
}
