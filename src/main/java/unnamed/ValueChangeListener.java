/*
 * Declares callbacks for an int value that changes and for an int value that is selected.
 */
package unnamed;

public interface ValueChangeListener {
    void onValueChanged(int value);

    void onValueSelected(int value);
}
