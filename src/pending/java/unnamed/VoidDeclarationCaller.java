/*
 * Descriptor for a declaration that cannot be called: it has no parameters, no backing member and
 * a void return type. call checks that args is non-null, then always throws
 * UnsupportedOperationException.
 */
package unnamed;

import java.lang.reflect.Member;
import java.lang.reflect.Type;
import java.util.List;

public final class VoidDeclarationCaller implements Descriptor {
  public static final VoidDeclarationCaller INSTANCE = new VoidDeclarationCaller();

  @Override
  public List getParameters() {
    return EmptyCollection.INSTANCE;
  }

  @Override
  public Member getMember() {
    return null;
  }

  @Override
  public Object call(Object[] args) {
    CoreUtils.checkNotNullParameter(args, "args");
    throw new UnsupportedOperationException("call/callBy are not supported for this declaration.");
  }

  @Override
  public Type getReturnType() {
    Class<Void> cls = void.class;
    CoreUtils.checkNotNullExpressionValue(cls, "TYPE");
    return cls;
  }
}
