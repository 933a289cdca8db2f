/*
 * Builds a table indexed by TypeVariance ordinal, sized to the enum's current number of values,
 * that holds 1, 2 and 3 at positions 0, 1 and 2 for switch statements to look up.
 */
package unnamed;

public abstract class TypeVarianceValueMap
{
    public static final int[] $SwitchMap$unnamed$TypeVariance;

    static
    {
        int[] mapping = new int[TypeVariance.values().length];
        try
        {
            // Each slot is filled in its own try, so a NoSuchFieldError leaves only that slot at 0
            // while the others are still set.
            TypeVariance variance = TypeVariance.INVARIANT;
            mapping[0] = 1;
        } catch(NoSuchFieldError e)
        {
        }
        try
        {
            TypeVariance variance = TypeVariance.INVARIANT;
            mapping[1] = 2;
        } catch(NoSuchFieldError e)
        {
        }
        try
        {
            TypeVariance variance = TypeVariance.INVARIANT;
            mapping[2] = 3;
        } catch(NoSuchFieldError e)
        {
        }
        $SwitchMap$unnamed$TypeVariance = mapping;
    }
}
