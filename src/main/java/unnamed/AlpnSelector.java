/*
 * Answers calls made through a dynamic proxy that negotiates an application protocol, dispatching
 * on the called method's name, return type and argument count. The handler holds the local
 * protocol list. It records whether negotiation was reported unsupported, and keeps the last
 * chosen or reported protocol in selectedProtocol for the caller to read afterwards.
 */
package unnamed;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public final class AlpnSelector
        implements InvocationHandler {
    
    public boolean unsupported;
    public final List protocols;
    public String selectedProtocol;

    public AlpnSelector(ArrayList protocols) {
        this.protocols = protocols;
    }

    @Override
    public final Object invoke(Object proxy, Method method, Object[] args)
            throws IllegalAccessException, InvocationTargetException {
        String name = method.getName();
        Class returnType = method.getReturnType();
        // A proxy call with no parameters arrives with null args, so swapping in
        // ArrayUtils2.EMPTY_STRINGS lets every args.length test below run without a null check.
        if (args == null) {
            args = ArrayUtils2.EMPTY_STRINGS;
        }
        if (name.equals("supports") && boolean.class == returnType) {
            return Boolean.TRUE;
        }
        if (name.equals("unsupported") && void.class == returnType) {
            unsupported = true;
            return null;
        }
        boolean equals = name.equals("protocols");
        List protocols = this.protocols;
        if (equals && args.length == 0) {
            return protocols;
        }
        // Picks the first offered entry, in the offered order, that the local list also contains:
        // offered [h2, http/1.1] with local [http/1.1] yields "http/1.1". With no match it falls
        // back to the first local protocol, and get(0) throws if the local list is empty.
        if ((name.equals("selectProtocol") || name.equals("select")) && String.class == returnType && args.length == 1) {
            Object arg = args[0];
            if (arg instanceof List) {
                List list = (List) arg;
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    if (protocols.contains(list.get(i))) {
                        return selectedProtocol = (String) list.get(i);
                    }
                }
                return selectedProtocol = (String) protocols.get(0);
            }
        }
        // Calls that are neither a one-argument protocolSelected nor a one-argument selected are
        // invoked reflectively on this handler itself.
        if (!name.equals("protocolSelected") && !name.equals("selected") || args.length != 1) {
            return method.invoke(this, args);
        }
        selectedProtocol = (String) args[0];
        return null;
    }
}
