/*
 * Consumer that passes each accepted object to one of two targets chosen by kind. Kind 0 adds a
 * HelpItem to a HelpAdapter, and any other kind adds a SensorGlucose to a GlucoseReadingList.
 */
package unnamed;

import com.renrorix.flashglucose.sensorabstractionservice.SensorGlucose;

import java.util.function.Consumer;

public final class ConsumerAdapter implements Consumer {
  public final int kind;
  public final Object target;

  public ConsumerAdapter(int kind, Object target) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void accept(Object obj) {
    switch (this.kind) {
      case 0:
        ((HelpAdapter) this.target).addItem(((HelpItem) obj));
        return;
      default:
        ((GlucoseReadingList) this.target).add((SensorGlucose) obj);
        return;
    }
  }
}
