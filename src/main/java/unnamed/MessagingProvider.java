/*
 * Lists messaging providers: an unknown value and Android Firebase.
 */
package unnamed;

public enum MessagingProvider {
    UNKNOWN,
    ANDROID_FIREBASE;

    private MessagingProvider() {
    }
}
