package unnamed;

/** What a screen's injection hook receives: the app component (AppComponent implements it). */
public interface Injector {
}
