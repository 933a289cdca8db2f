/*
 * Carries the colour screen's navigation arguments, read from a Bundle by fromBundle or built
 * directly; the three-argument constructor leaves penSerialNumber null.
 */
package unnamed;

import android.os.Bundle;

import androidx.navigation.NavArgs;

/**
 * Navigation arguments of the pen settings colour screen: the pen's colour (its string id and its
 * stored name) and the pen's model. All are optional; colorId 0 means none is preselected.
 */
public final class ColorFragmentArgs implements NavArgs {
    public final int colorId;
    public final String penColor;
    public final String penModel;
    /** The pen being edited (the settings screens' "penSerialNumber"); null when not given. */
    public final String penSerialNumber;

    public ColorFragmentArgs(int colorId, String penColor, String penModel) {
        this(colorId, penColor, penModel, null);
    }

    public ColorFragmentArgs(int colorId, String penColor, String penModel, String penSerialNumber) {
        this.colorId = colorId;
        this.penColor = penColor;
        this.penModel = penModel;
        this.penSerialNumber = penSerialNumber;
    }

    public static ColorFragmentArgs fromBundle(Bundle bundle) {
        // Sets the bundle's class loader to this class's before any value is read, as navigation
        // argument classes do.
        bundle.setClassLoader(ColorFragmentArgs.class.getClassLoader());
        // Missing keys give defaults: colorId 0, meaning nothing is preselected, and null for each
        // of the three strings.
        return new ColorFragmentArgs(bundle.getInt("colorId", 0), bundle.getString("penColor"), bundle.getString("penModel"),
                bundle.getString("penSerialNumber"));
    }
}
