/*
 * Implements kotlinx.serialization's SerialDescriptor by handing the constructor's Provider to a
 * LazyHolder and reading the real descriptor from it whenever a query needs one. Name, kind,
 * element count and every per-element query pass straight through getDelegate. isNullable,
 * isInline and getAnnotations answer with fixed values and never consult the holder.
 */
package unnamed;

import java.util.List;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialKind;
import kotlin.jvm.internal.Intrinsics;

public final  class LazyDescriptor implements SerialDescriptor {
    /**
     * Owns the Provider; every delegating method reads the real descriptor through this holder.
     */
    public final LazyHolder delegateHolder;

    public  LazyDescriptor(final Provider provider) {
        this.delegateHolder = new LazyHolder(provider);
    }

    @Override // kotlinx.serialization.descriptors.SerialDescriptor
    public final  int getElementIndex(String str) {
        // A null name is rejected by the Kotlin intrinsic, which reports the parameter as "name",
        // before the delegate is consulted.
        Intrinsics.checkNotNullParameter(str, "name");
        return getDelegate().getElementIndex(str);
    }

    @Override // kotlinx.serialization.descriptors.SerialDescriptor
    public final  String getSerialName() {
        return getDelegate().getSerialName();
    }

    @Override // kotlinx.serialization.descriptors.SerialDescriptor
    public final  int getElementsCount() {
        return getDelegate().getElementsCount();
    }

    @Override // kotlinx.serialization.descriptors.SerialDescriptor
    public final  String getElementName(int i) {
        return getDelegate().getElementName(i);
    }

    /**
     * Casts whatever the holder yields, so a value that isn't a SerialDescriptor fails here with
     * ClassCastException, and every delegating method inherits that failure.
     */
    public final SerialDescriptor getDelegate() {
        return (SerialDescriptor) this.delegateHolder.getValue();
    }

    @Override // kotlinx.serialization.descriptors.SerialDescriptor
    public final  SerialKind getKind() {
        return getDelegate().getKind();
    }

    /**
     * Fixed answers that ignore the delegate (never nullable, never inline, no class-level
     * annotations), so these three calls never resolve it.
     */
    @Override // kotlinx.serialization.descriptors.SerialDescriptor
    public final  boolean isNullable() {
        return false;
    }

    @Override // kotlinx.serialization.descriptors.SerialDescriptor
    public final  List getAnnotations() {
        return java.util.Collections.emptyList();
    }

    @Override // kotlinx.serialization.descriptors.SerialDescriptor
    public final  List getElementAnnotations(int i) {
        return getDelegate().getElementAnnotations(i);
    }

    @Override // kotlinx.serialization.descriptors.SerialDescriptor
    public final  SerialDescriptor getElementDescriptor(int i) {
        return getDelegate().getElementDescriptor(i);
    }

    @Override // kotlinx.serialization.descriptors.SerialDescriptor
    public final  boolean isInline() {
        return false;
    }

    @Override // kotlinx.serialization.descriptors.SerialDescriptor
    public final  boolean isElementOptional(int i) {
        return getDelegate().isElementOptional(i);
    }
}
