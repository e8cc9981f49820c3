package decoders;

/** An executor a loader runs its steps on. */
public interface Decoder {
}
