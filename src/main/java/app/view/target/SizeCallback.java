package app.view.target;

import request.SizeReadyCallback;

/** A callback waiting in SizeDeterminer.callbacks for the view's size. */
public interface SizeCallback extends SizeReadyCallback {
}
