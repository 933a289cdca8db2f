/*
 * Finds the Converter registered for a reflective Type.
 */
package unnamed;

import java.lang.reflect.Type;

public interface ConverterLookup {

    Converter findConverter(Type type);
}
