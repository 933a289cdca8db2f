package com.torvodor.app.insulinpens.models;

import android.os.Parcelable;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.JvmClassMappingKt;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.PolymorphicSerializer;

/**
 * Parcelable base for pen models. Each subclass supplies its display name.
 */
public abstract class Pen implements Parcelable {
    public static final PenCompanion Companion = new PenCompanion();
    public static final Lazy<KSerializer<Pen>> deferredValue = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> new PolymorphicSerializer<>(JvmClassMappingKt.getKotlinClass(Pen.class)));

    public abstract String getName();
}
