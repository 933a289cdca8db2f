/*
 * Declares a single accessor through which an implementer hands out its ValueProvider.
 */
package unnamed;

public interface ProviderSource
{
    ValueProvider getProvider();
}
