/*
 * Declares what a lifecycle-aware image target offers: tracking its current request, registering
 * and removing size callbacks, and showing placeholder, error, cleared or loaded content.
 */
package app.view.target;

import request.ImageRequest;
import request.SizeReadyCallback;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.manager.LifecycleListener;

public interface ImageTarget extends LifecycleListener {
    void addSizeCallback(SizeReadyCallback sizeReadyCallback);

    void clearDrawable(Drawable drawable);

    ImageRequest getRequest();

    void removeSizeCallback(SizeReadyCallback sizeReadyCallback);

    void setRequest(ImageRequest imageRequest);

    void setResource(Object obj);

    void showError(Drawable drawable);

    void showPlaceholder(Drawable drawable);
}
