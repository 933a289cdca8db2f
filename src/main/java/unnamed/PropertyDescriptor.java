/*
 * Property descriptor combining three descriptor types, with two fields, getter, setter, accessor
 * list, original and substitution.
 */
package unnamed;

import java.util.ArrayList;

public interface PropertyDescriptor extends DeclarationDescriptor2, DeclarationDescriptor, ConstantDescriptor
{
    PropertyField getPrimaryField();
    
    PropertyField getSecondaryField();
    
    boolean isMarked();
    
    /**
     * Returns PropertyDescriptor, so callers need no cast.
     */
    PropertyDescriptor getOriginal();
    
    PropertyDescriptor substitute(final Substitutor substitutor);
    
    PropertySetterDescriptor getSetter();
    
    PropertyGetterDescriptor getGetter();
    
    ArrayList getAccessors();
}
