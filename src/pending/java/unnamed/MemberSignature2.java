/*
 * Holds a reflected member, its return type, an optional host class and the list of argument types
 * a caller must supply. When hostClass is non-null, it is placed ahead of the parameters, so host
 * Foo with parameters (int, String) gives [Foo, int, String]. Without a host, the list is just the
 * parameters. checkInstance rejects a null instance and any object that is not an instance of the
 * member's declaring class.
 */
package unnamed;

import java.lang.reflect.Member;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public abstract class MemberSignature2 implements MemberCaller {

    public final Member member;
    public final Type returnType;
    public final Class hostType;
    public final List<Type> allTypes;

    public MemberSignature2(Member member, Type returnType, Class hostClass, Type[] parameters) {
        this.member = member;
        this.returnType = returnType;
        hostType = hostClass;
        List<Type> list = null;
        if (hostType == null) {
            list = ArrayConversions.toList(parameters);
        } else {
            // The host class is prepended to the parameter types
            SpreadList spread = new SpreadList(2);
            spread.add(hostType);
            spread.addAll(parameters);
            ArrayList<Type> tmp = spread.items;
            Type[] asArray = tmp.toArray(new Type[tmp.size()]);
            list = ArrayViews.asList(asArray);
        }
        allTypes = list;
    }

    @Override
    public final Type getReturnType() {
        return returnType;
    }

    @Override
    public final List<Type> getAllTypes() {
        return allTypes;
    }

    @Override
    public final Member getMember() {
        return member;
    }

    public void checkArgs(Object[] args) {
        Checks.checkArguments(this, args);
    }

    public final void checkInstance(Object instance) {
        if (instance != null && member.getDeclaringClass().isInstance(instance)) {
            return;
        }
        throw new IllegalArgumentException(
                "An object member requires the object instance passed as the first argument.");
    }
}
