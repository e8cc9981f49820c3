package androidx.lifecycle;

/** Owns a model store. */
public interface RetainedModelStoreOwner {
}
