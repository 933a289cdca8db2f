/*
 * Delays a class-keyed lookup until invoke runs: kinds 0 and 1 call Braze methods, kinds 2 and 3
 * call s5 methods. The constructor takes the class before the kind.
 */
package unnamed;

import com.braze.Braze;

public final class ClassProvider implements Callback {

    public final int kind;
    public final Class clazz;

    public ClassProvider(Class clazz, int kind) {
        this.kind = kind;
        this.clazz = clazz;
    }

    // The kind selects which provider is invoked for the class.
    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return Braze.Y0(this.clazz);
            case 1:
                return Braze.o0(this.clazz);
            case 2:
                return bo.app.s5.d(this.clazz);
            case 3:
                return bo.app.s5.b(this.clazz);
            // Catches 4 and any other value.
            default:
                return bo.app.s5.c(this.clazz);
        }
    }
}
