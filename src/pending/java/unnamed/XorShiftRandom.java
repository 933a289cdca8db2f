/*
 * Produces pseudo-random ints from five words of xorshift state plus a counter that grows by a
 * fixed step on each call.
 */
package unnamed;

import java.io.Serializable;

public final class XorShiftRandom extends BaseRandom implements Serializable {
    public int stateA;
    public int stateB;
    public int stateC;
    public int stateD;
    public int stateE;
    public int v;

    @Override
    public final int next(int i) {
        // The sign mask keeps the top i bits for i from 1 to 32 and gives 0 when i is 0, where an
        // unmasked shift by 32 would return every bit; i of 8 yields 0 to 255.
        return (-i) >> 31 & (nextInt() >>> (32 - i));
    }

    @Override
    public final int nextInt() {
        int i = this.stateA;
        int shifted = i ^ (i >>> 2);
        this.stateA = this.stateB;
        this.stateB = this.stateC;
        this.stateC = this.stateD;
        int last = this.stateE;
        this.stateD = last;
        int mixed = ((shifted ^ (shifted << 1)) ^ last) ^ (last << 4);
        this.stateE = mixed;
        int counter = this.v + 362437;
        this.v = counter;
        return mixed + counter;
    }
}
