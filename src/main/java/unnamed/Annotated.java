/*
 * Exposes a list of annotations for whatever type implements it.
 */
package unnamed;

import java.util.List;

public interface Annotated
{
    List getAnnotations();
}
