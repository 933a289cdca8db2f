package com.torvodor.app.insulinpens.models;

import android.os.Parcelable;

import unnamed.Animator2;
import unnamed.ColorSpace;
import unnamed.DeferredFactory;
import unnamed.EasingType;

/**
 * Parcelable base for pen models. Each subclass supplies its display name.
 */
public abstract class Pen implements Parcelable {
    public static final Pen$Companion Companion = new Pen$Companion();
    public static final Animator2 deferredValue = ColorSpace.createAnimator(EasingType.PUBLICATION, new DeferredFactory(23));

    public abstract String getName();
}
