package app.dialog;

/** Marks a target of the confirm dialogs. */
public interface ConfirmListener {
}
