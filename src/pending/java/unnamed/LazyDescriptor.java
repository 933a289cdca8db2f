package unnamed;

import java.util.List;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlin.jvm.internal.Intrinsics;

public final  class LazyDescriptor implements SerialDescriptor {
    public final LazyHolder delegateHolder;

    public  LazyDescriptor(final Provider provider) {
        this.delegateHolder = new LazyHolder(provider);
    }

    @Override // kotlinx.serialization.descriptors.SerialDescriptor
    public final  int a(String str) {
        Intrinsics.checkNotNullParameter(str, "name");
        return getDelegate().a(str);
    }

    @Override // kotlinx.serialization.descriptors.SerialDescriptor
    public final  String b() {
        return getDelegate().b();
    }

    @Override // kotlinx.serialization.descriptors.SerialDescriptor
    public final  int c() {
        return getDelegate().c();
    }

    @Override // kotlinx.serialization.descriptors.SerialDescriptor
    public final  String d(int i) {
        return getDelegate().d(i);
    }

    public final SerialDescriptor getDelegate() {
        return (SerialDescriptor) this.delegateHolder.getValue();
    }

    @Override // kotlinx.serialization.descriptors.SerialDescriptor
    public final  ScopeFactory f() {
        return getDelegate().f();
    }

    @Override // kotlinx.serialization.descriptors.SerialDescriptor
    public final  boolean g() {
        return false;
    }

    @Override // kotlinx.serialization.descriptors.SerialDescriptor
    public final  List getAnnotations() {
        return CallOrigin.EMPTY;
    }

    @Override // kotlinx.serialization.descriptors.SerialDescriptor
    public final  List h(int i) {
        return getDelegate().h(i);
    }

    @Override // kotlinx.serialization.descriptors.SerialDescriptor
    public final  SerialDescriptor i(int i) {
        return getDelegate().i(i);
    }

    @Override // kotlinx.serialization.descriptors.SerialDescriptor
    public final  boolean isInline() {
        return false;
    }

    @Override // kotlinx.serialization.descriptors.SerialDescriptor
    public final  boolean j(int i) {
        return getDelegate().j(i);
    }
}
