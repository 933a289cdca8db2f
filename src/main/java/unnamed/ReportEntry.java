/*
 * Wraps a single immutable line of text for an error report.
 */
package unnamed;

/**
 * One entry of an error report.
 */
public final class ReportEntry {
    public final String text;

    public ReportEntry(String text) {
        this.text = text;
    }
}
