/*
 * Wraps a reflected method bound to one fixed receiver and calls it with an argument array, after
 * runtime checks on that array.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;

// Calls the wrapped method on a fixed receiver.
public final class ReflectiveMethodFunction extends FunctionBase3 implements VarargsCallable
{
    public final Object receiver;


    public ReflectiveMethodFunction( Method method, Object receiver )
    {
        super( method, CallerDefaults.DEFAULT );

        this.receiver = receiver;
    }


    @Override
    public final Object call( Object[] args ) throws IllegalAccessException, InvocationTargetException
    {
        RuntimeChecks.checkNotNullParameter( args, "args" );
        RuntimeChecks.checkArgumentCount( this, args );
        // The method receives a copy, so later changes to the caller's array do not affect the
        // call.
        Object[] argsCopy = Arrays.copyOf( args, args.length );
        return this.method.invoke( this.receiver, argsCopy );
    }
}
