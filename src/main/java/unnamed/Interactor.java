package unnamed;

/** Type of injected stores that users cast to their concrete class (PreferenceWriter...). */
public interface Interactor {
}
