package app.dialog;

/**
 * Callback interface.
 * Used for returning user confirmation result.
 */
public interface AdjustCallback {

	/**
	 * result is true for the confirm button (kind 0) and false otherwise. It is delivered after
	 * the dialog has been cancelled.
	 */
	void onAdjust(boolean result);
}
