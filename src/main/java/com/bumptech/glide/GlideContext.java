/*
 * ContextWrapper that passes every call to the base context and adds one mutable field,
 * experiments, which is null until assigned.
 */
package com.bumptech.glide;

import android.content.Context;
import android.content.ContextWrapper;

import app.device.support.DelegatingHandler;

/** The image loader's context; experiments holds the experiments that are switched on. */
public class GlideContext extends ContextWrapper {
    public DelegatingHandler experiments;

    public GlideContext(Context base) {
        super(base);
    }
}
