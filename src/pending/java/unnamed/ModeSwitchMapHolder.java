/*
 * Holds a table from Mode ordinals to switch case labels, filled once when the class loads.
 */
package unnamed;

public abstract class ModeSwitchMapHolder {

    // Maps Mode ordinals to switch case labels.
    public static final int[] switchMap = new int[Mode.values().length];

    static {
        try {
            // Ordinal i maps to label i + 1, so ordinals 0 to 5 get labels 1 to 6; slots past 5
            // stay 0 and match no label.
            switchMap[0] = 1;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            switchMap[1] = 2;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            switchMap[2] = 3;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            switchMap[3] = 4;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            switchMap[4] = 5;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            switchMap[5] = 6;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
