/*
 * When invoked, calls one of three static methods of bo.app.b1 with owner: kind 0 calls c, kind 1
 * calls b, and any other value calls a.
 */
package unnamed;

public final class SelectedSupplier implements Callback {
  public final int kind;
  public final bo.app.b1 owner;

  public SelectedSupplier(bo.app.b1 owner, int kind) {
    this.kind = kind;
    this.owner = owner;
  }

  @Override
  public final Object invoke() {
    switch (kind) {
      case 0:
        return bo.app.b1.c(owner);
      case 1:
        return bo.app.b1.b(owner);
      default:
        return bo.app.b1.a(owner);
    }
  }
}
