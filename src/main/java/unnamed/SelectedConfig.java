/*
 * Wraps the MethodConfigTable that SelectorCall asks for each method's config when the call
 * starts.
 */
package unnamed;

/**
 * What a config selector gives: the method configs the calls are made with.
 */
public final class SelectedConfig {
    public final MethodConfigTable table;

    public SelectedConfig(MethodConfigTable table) {
        this.table = table;
    }
}
