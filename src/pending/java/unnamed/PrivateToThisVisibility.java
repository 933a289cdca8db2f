/*
 * Visibility mode exposed as the PRIVATE_TO_THIS constant, named private_to_this and marked as not
 * public API, whose internal name renders as private followed by a marker comment.
 */
package unnamed;

public final class PrivateToThisVisibility extends VisibilityMode {
   public static final PrivateToThisVisibility PRIVATE_TO_THIS;

   static {
      PRIVATE_TO_THIS = new PrivateToThisVisibility("private_to_this", false);
   }

   public PrivateToThisVisibility(String name, boolean isPublicApi) {
      super(name, isPublicApi);
   }

   @Override
   public final String getInternalName() {
      return "private/*private to this*/";
   }
}
