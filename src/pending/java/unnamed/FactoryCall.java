/*
 * Defers one static call until invoke: kind picks the call, and first and second are cast to the
 * types that call takes and passed in that order. Kinds 0 to 5 each have their own call; any other
 * value, negatives included, uses the last one. invoke returns the chosen call's result without
 * checking it.
 */
package unnamed;

import java.util.Set;

public final class FactoryCall implements Provider {     
	public final int kind;

	public final Object first;
    
    public final Object second;
    
    public FactoryCall(int kind, Object first, Object second){
        this.kind = kind;
        this.first = first;
        this.second = second;
    }
  
    @Override
  	public final Object invoke(){
        switch (kind) {
            case 0:
                return bo.app.q5.a((Class)first, (Set)second);
            case 1:
                return bo.app.sd.a((bo.app.s7)first, (BrazeList)second);
            case 2:
                return bo.app.u5.a((bo.app.u5)first, (bo.app.s6)second);
            case 3:
                return bo.app.u5.a((bo.app.u5)first, (Set)second);
            case 4:
                return bo.app.v0.a((bo.app.v0)first, (String)second);
            case 5:
                return bo.app.w4.a((String)first, (bo.app.w4)second);
            default:
                return bo.app.wd.a((bo.app.wd)first, (bo.app.s7)second); 
        }
    }
}
