/*
 * Defers one of six static calls, chosen by the case id, and applies it to the stored argument.
 * Ids 0 to 3 go to com.braze.support.c, id 4 goes to bo.app.g1, and any other id goes to
 * bo.app.l6.
 */
package unnamed;
import kotlin.jvm.functions.Function0;

public final class BrazeSupportSupplier implements Function0 {
    public final int caseId;
    public final Object argument;

    public BrazeSupportSupplier(int caseId, Object argument) {
        this.caseId = caseId;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        // The id is fixed at construction, so each instance makes the same call on every invoke.
        switch (this.caseId) {
            case 0:
                return com.braze.support.c.c(this.argument);
            case 1:
                return com.braze.support.c.d(this.argument);
            case 2:
                return com.braze.support.c.a(this.argument);
            case 3:
                return com.braze.support.c.b(this.argument);
            case 4:
                return bo.app.g1.a(this.argument);
            default:
                return bo.app.l6.a(this.argument);
        }
    }
}
