/*
 * Holds one constant range; 5 to 25 grams in half-gram steps gives 41 slider positions.
 */
package unnamed;

/**
 * Defaults of the carbohydrate settings: the grams one serving may stand for, which the serving
 * size slider covers in half-gram steps.
 */
public final class CarbohydrateDefaults {
    public static final Range servingSizeRange = new Range(5.0F, 25.0F);

    private CarbohydrateDefaults() {
    }
}
