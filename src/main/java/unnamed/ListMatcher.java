/*
 * Declares one check over two lists that reports whether they match.
 */
package unnamed;

import java.util.ArrayList;

public interface ListMatcher {

    public boolean matches(ArrayList rangeErrors, ArrayList validationErrors);

}
