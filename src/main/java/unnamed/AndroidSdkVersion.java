/*
 * Reads the platform API level once, at class initialisation, by reflection on
 * android.os.Build.VERSION, so the class still loads where that class is absent.
 */
package unnamed;

public abstract class AndroidSdkVersion {

    public static final Integer SDK_INT = getSdkInt();

    private static Integer getSdkInt() {
        Integer sdk = null;

        try {
            Object sdkObject = Class.forName("android.os.Build$VERSION")
                    .getField("SDK_INT").get((Object) null);

            if (sdkObject instanceof Integer) {
                sdk = (Integer) sdkObject;
            }
        } catch (Throwable errorOrException) {
            // Build class not available
        }

        // Null unless the field exists and holds a positive Integer.
        return sdk != null && sdk > 0 ? sdk : null;
    }
}
