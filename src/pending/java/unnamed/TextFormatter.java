package unnamed;

public interface TextFormatter {
    /**
     * Turns a float value into display text, given the entry and the configuration.
     */
    String format(float f, ChartEntry chartEntry, ConfigHolder2 configHolder2);
}
