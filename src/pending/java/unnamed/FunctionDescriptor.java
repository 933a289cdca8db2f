package unnamed;

/**
 * Modifier flags, visibility and derived copies of a function declaration.
 */
public interface FunctionDescriptor extends DeclarationDescriptor2 {
   boolean isSuspend();

   boolean isInline();

   boolean isExternal();

   boolean isInfix();

   boolean isOperator();

   boolean isExpect();

   boolean isTailrec();

   Visibility getVisibility();

   FunctionDescriptor getOriginal();

   FunctionDescriptor substitute(Substitutor substitutor);

   FunctionDescriptor copy();
}
