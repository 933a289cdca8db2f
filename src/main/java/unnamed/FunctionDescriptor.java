/*
 * Interface describing a function declaration: modifier flags such as suspend, inline, infix and
 * tailrec, plus visibility, return type, overridden descriptors and context receivers. It also has
 * methods to reach the original, substitute types and copy.
 */
package unnamed;

public interface FunctionDescriptor extends DeclarationDescriptor2, DeclarationDescriptor, FunctionDescriptorBase {
   boolean isSuspend();

   boolean isInline();

   boolean isExternal();

   boolean isInfix();

   boolean isOperator();

   boolean isExpect();

   boolean isTailrec();

   DescriptorVisibility getVisibility();

   FunctionDescriptor getOriginal();

   FunctionDescriptor substitute(Substitutor substitutor);

   FunctionDescriptor copy();

   java.util.List getContextReceiverParameters();

   java.util.Collection getOverriddenDescriptors();

   boolean isHiddenToOvercomeSignatureClash();

   boolean isHiddenForResolutionEverywhereBesideSupercalls();

   boolean hasSynthesizedParameterNames();

   TypeModel getReturnType();
}
