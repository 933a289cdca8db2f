/*
 * Defers work on a set until invoke: kind 0 passes the set to bo.app.qc.b and any other kind to
 * bo.app.v5.b, recomputing on every call.
 */
package unnamed;

import java.util.Set;

public final class SetSupplier
  implements Callback
{
  public final Set set;
  public final int kind;
  
  public SetSupplier(Set set, int kind)
  {
    this.kind = kind;
    this.set = set;
  }
  
  @Override
  public final Object invoke()
  {
    switch(this.kind)
    {
      case 0: 
        return(bo.app.qc.b(this.set));
      default: 
        return(bo.app.v5.b(this.set));
    }
  }
}
