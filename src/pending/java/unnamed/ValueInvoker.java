/*
 * Returns one of four values from a provider, chosen by the index fixed at construction and read
 * through static accessors on the provider's type.
 */
package unnamed;

import bo.app.f5;

public final class ValueInvoker implements Invokable
{
    public final int index;
    public final f5 valueProvider;


    public ValueInvoker( f5 valueProvider, int arrayIndex )
    {
        index = arrayIndex;
        this.valueProvider = valueProvider;
    }


    @Override
    public final Object invoke()
    {
        // Selects which of the provider's values to return.
        switch( index )
        {
            case 0:
                return f5.a( valueProvider );

            case 1:
                return f5.c( valueProvider );

            case 2:
                return f5.d( valueProvider );

            // Any index other than 0, 1 or 2, including a negative one, takes this branch.
            default:
                return f5.b( valueProvider );
        }
    }
}
