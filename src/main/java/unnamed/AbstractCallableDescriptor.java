/*
 * Declares an abstract callable model whose annotations come from its source element and whose
 * hash code is computed once and then cached in a public field. Equality compares the suspend flag
 * and the results of getOriginal. Hashing uses the return type, value parameters and suspend flag,
 * or the inherited hash when CallableChecks.isLocal accepts the object.
 */
package unnamed;

import java.util.List;

public abstract class AbstractCallableDescriptor extends TypeModel implements
    AnnotationHolder {

  public abstract MemberScope getExtensionReceiverParameter();

  public abstract TypeConstructor getReturnType();

  public abstract boolean isSuspend();

  public abstract FlexibleTypeBase getOriginal();

  public abstract List getValueParameters();

  public abstract AbstractCallableDescriptor transform(DescriptorScope transformer);

  public abstract AttributeMapBuilder getSourceElement();

  @Override
  public Annotations getAnnotations() {
    return AnnotationsAttributes.annotationsOf(this.getSourceElement());
  }

  /**
   * Cached hash code; zero until first computed.
   */
  public int cachedHashCode = 0;

  @Override
  public int hashCode() {
    int cached = this.cachedHashCode;
    // Zero marks "not yet computed", so a result that really is zero is computed again on every
    // call.
    if (!(cached == 0)) {
      return cached;
    }
    int result;
    if (CallableChecks.isLocal(this)) {
      result = super.hashCode();
    } else {
      // Example: a return type hash of 2 and a parameter list hash of 3 give (2*31+3)*31 = 2015,
      // then 2016 if suspend.
      result = (this.getReturnType().hashCode() * 31 + this.getValueParameters().hashCode())
          * 31;
      result += (this.isSuspend() ? 1 : 0);
    }

    this.cachedHashCode = result;
    return result;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof AbstractCallableDescriptor)) {
      return false;
    }
    return (this.isSuspend() == ((AbstractCallableDescriptor) obj).isSuspend())
        && TypeComparison.variant18.areEqual(this.getOriginal(),
        ((AbstractCallableDescriptor) obj).getOriginal());
  }
}
