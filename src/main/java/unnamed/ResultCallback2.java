/*
 * One callback type serves both the success listeners and the error listeners of a load.
 */
package unnamed;

/**
 * Told the value or the error of a finished load.
 */
public interface ResultCallback2 {
    void onResult(Object result);
}
