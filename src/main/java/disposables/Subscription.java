package disposables;

/** The subscription handed to a consumer when it starts. */
public interface Subscription {
}
