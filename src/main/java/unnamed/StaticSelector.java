/*
 * Each getConfigSelector call makes a new SelectedConfig around the same table instance.
 */
package unnamed;

/**
 * A config selector with one fixed table of method configs.
 */
public final class StaticSelector extends ConfigSelectorProvider {
    public final MethodConfigTable table;

    public StaticSelector(MethodConfigTable table) {
        this.table = table;
    }

    @Override
    public SelectedConfig getConfigSelector() {
        return new SelectedConfig(this.table);
    }
}
