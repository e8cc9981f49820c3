package client;

/** Gives the parts of the Bluetooth client. */
public interface ClientComponent {
}
