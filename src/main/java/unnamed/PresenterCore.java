/*
 * Base for presenters. Subclasses implement present, and each instance holds a worker and a stop
 * flag.
 */
package unnamed;

/**
 * Presents what it is given; its worker is woken while it has not been stopped.
 */
public abstract class PresenterCore {
    public interface Worker {
        void wake();
    }

    public final Worker worker;
    /**
     * Declared volatile so that a stop set on one thread is seen on the others.
     */
    public volatile boolean stopped;

    public PresenterCore(Worker worker) {
        this.worker = worker;
    }

    public abstract void present(Object args);
}
