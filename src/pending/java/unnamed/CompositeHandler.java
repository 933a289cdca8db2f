/*
 * Interface combining BaseHandler and Disposable2 under one type, declaring nothing of its own.
 */
package unnamed;

public interface CompositeHandler extends BaseHandler, Disposable2 {
}
