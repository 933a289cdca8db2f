package unnamed;

/**
 * The app database as the screens and services hold it; callers cast to NoteDataStore for its
 * queries.
 */
public interface AppDatabase2 {
}
