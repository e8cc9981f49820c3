package com.bumptech.glide;

import android.content.Context;
import android.content.ContextWrapper;

import app.device.support.DelegatingHandler;

/** The image loader's context; h holds the experiments that are switched on. */
public class e_2 extends ContextWrapper {
    public DelegatingHandler h;

    public e_2(Context base) {
        super(base);
    }
}
