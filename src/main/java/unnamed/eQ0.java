/*
 * A five-method interface whose methods all return nothing; implementations define the effects.
 */
package unnamed;

/**
 * The write/engine role that NotificationUtils2 implements: links its engine, takes items and
 * sources for its writer, flushes it and asks the engine for more.
 */
public interface eQ0 {
    void B0();

    void a(vq item);

    void flush();

    void request();

    void v0(PA0 source);
}
