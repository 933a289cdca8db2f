/*
 * Captures a start time, an event and a tag, and on invoke passes them to one of two static
 * methods of bo.app.v0 chosen by kind.
 */
package unnamed;

public final class DeferredEventSupplier implements Callback {
  public final int kind;

  public final long startTime;
  public final bo.app.v0 event;
  public final String tag;

  public DeferredEventSupplier(long startTime, bo.app.v0 event, String tag, int kind) {
    this.kind = kind;
    this.startTime = startTime;
    this.event = event;
    this.tag = tag;
  }

  @Override
  public final Object invoke() {
    // kind 0 calls a; every other value calls b.
    switch (kind) {
      case 0:
        bo.app.v0 event = this.event;
        String tag = this.tag;
        return bo.app.v0.a(startTime, event, tag);
      default:
        bo.app.v0 event2 = this.event;
        String tag2 = this.tag;
        return bo.app.v0.b(startTime, event2, tag2);
    }
  }
}
