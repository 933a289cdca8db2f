/*
 * Packages a message code and a serializable payload so that running the task hands both to the
 * owner's dispatcher; the dispatcher is looked up at run time, not when the task is built.
 */
package unnamed;

import java.io.Serializable;

public final class DispatchTask2
  implements Runnable
{
  public final DispatcherHost owner;
  public final int what;
  public final Object payload;
  
  public DispatchTask2(DispatcherHost owner, int what, Serializable payload)
  {
    this.owner = owner;
    this.what = what;
    this.payload = payload;
  }
  
  @Override
  public final void run()
  {
    EventDispatcher dispatcher = this.owner.dispatcher;
    Serializable payload = (Serializable) this.payload;
    dispatcher.dispatch(this.what, payload);
  }
}
