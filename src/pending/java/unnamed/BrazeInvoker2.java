/*
 * Provider that holds two long values and, on invoke, passes them to Braze.w0 for variant 0 or to
 * bo.app.pd.a for any other variant, returning the result.
 */
package unnamed;

import com.braze.Braze;

public final class BrazeInvoker2 implements Provider {
    public final int variant;
    public final long firstValue;
    public final long secondValue;

    public BrazeInvoker2(long firstValue, long secondValue, int variant) {
        this.variant = variant;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            default: {
                return bo.app.pd.a(this.firstValue, this.secondValue);
            }
            case 0: 
        }
        return Braze.w0(this.firstValue, this.secondValue);
    }
}
