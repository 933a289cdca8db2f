/*
 * A static facade. Each method of the one shared Forest forwards its arguments unchanged to the
 * matching Logger2.rootTree call.
 */
package unnamed;

/**
 * The short (shrunk) name some callers still use for the logging facade: {@code p25.d} is the
 * forest and {@code p25.c(tag)} tags the next call. Every call goes to Logger2.
 */
public final class p25 {
    public static final Forest d = new Forest();

    private p25() {
    }

    public static Forest c(String tag) {
        // Sets Logger2's tag and returns the shared forest, so c(tag).a(message) logs under that
        // tag.
        Logger2.tag(tag);
        return d;
    }

    public static final class Forest {
        /**
         * The single instance d is returned by every c call, so no state lives per tag.
         */
        public void a(String message, Object... args) { Logger2.rootTree.debug(message, args); }
        public void b(String message, Object... args) { Logger2.rootTree.warn(message, args); }
        public void c(Throwable t) { Logger2.rootTree.logThrowable(t); }
        public void d(Throwable t, String message, Object... args) { Logger2.rootTree.logThrowableWithMessage(t, message, args); }
        public void f(String message, Object... args) { Logger2.rootTree.info(message, args); }
        public void j(String message, Object... args) { Logger2.rootTree.verbose(message, args); }
    }
}
