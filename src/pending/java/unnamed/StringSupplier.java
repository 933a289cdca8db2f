/*
 * Defers a call on the stored string, chosen by the case id: 0 calls bo.app.w6.b and any other id
 * calls bo.app.z9.b, each returning that call's result.
 */
package unnamed;
import kotlin.jvm.functions.Function0;

public final class StringSupplier implements Function0 {
    public final int caseId;
    public final String value;

    public StringSupplier(String str, int i) {
        this.caseId = i;
        this.value = str;
    }

    @Override
    public final Object invoke() {
        switch (this.caseId) {
            case 0:
                return bo.app.w6.b(this.value);
            default:
                return bo.app.z9.b(this.value);
        }
    }
}
