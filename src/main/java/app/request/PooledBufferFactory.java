package app.request;

/** Makes the pooled byte buffers that fetched data is written into. */
public interface PooledBufferFactory {
}
