package com.bumptech.glide.manager;

/** Parent of an inner observer: b holds the disposable, c is the downstream. */
public class q_2 {
    public Object b;
    public Object c;
}
