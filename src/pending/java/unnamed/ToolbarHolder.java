/*
 * Holds one widget reference, fixed at construction, on top of ToolbarBase.
 */
package unnamed;

public final class ToolbarHolder extends ToolbarBase {
   public final androidx.appcompat.widget.a widget;

   public ToolbarHolder(androidx.appcompat.widget.a widget) {
      this.widget = widget;
   }
}
