/*
 * A Provider that, when invoked, passes its two strings in stored order to one of five static
 * methods on bo.app.p0, chosen by kind.
 */
package unnamed;

public final  class PersistenceCall implements Provider {
    public final  int kind;
    public final  String first;
    public final  String second;

    public  PersistenceCall(String first, int kind, String second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override // unnamed.Provider
    public final  Object invoke() {
        // Kinds 0 to 3 each pick a fixed method; any other value, negative included, goes to r.
        switch (this.kind) {
            case 0:
                return bo.app.p0.f(this.first, this.second);
            case 1:
                return bo.app.p0.l(this.first, this.second);
            case 2:
                return bo.app.p0.j(this.first, this.second);
            case 3:
                return bo.app.p0.h(this.first, this.second);
            default:
                return bo.app.p0.r(this.first, this.second);
        }
    }
}
