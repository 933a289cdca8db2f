/*
 * Checks CarbohydrateUnit's two readers: the integer form maps 1 to SERVINGS, and the name form
 * maps GRAMS to its constant. An unknown name such as OUNCES returns null rather than throwing.
 * The plain Application keeps the app's own start out of the test.
 */
package com.torvodor.app.types;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SerializableEnumTest {
    @Test
    public void carbohydrateUnitReadsBothSerializedForms() {
        assertEquals(CarbohydrateUnit.SERVINGS, CarbohydrateUnit.deserializeValue(1));
        assertEquals(CarbohydrateUnit.GRAMS, CarbohydrateUnit.deserializeStringValue("GRAMS"));
        assertNull(CarbohydrateUnit.deserializeStringValue("OUNCES"));
    }
}
