package unnamed;

/**
 * What a chart view takes as its view model (BasePresenter and its kinds).
 */
public interface ScreenContract {
}
