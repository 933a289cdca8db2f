/*
 * A handle to one loaded value, with recycle to release it.
 */
package unnamed;

/**
 * A loaded resource that is released once it is no longer used.
 */
public interface ResourceHandle {
    Object get();

    void recycle();
}
