package operations;

/** Makes the client's operations. */
public interface OperationSet {
}
