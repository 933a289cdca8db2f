package unnamed;

/**
 * The setting service the target-range page receives from AppComponent.settingServiceProvider.
 * The page only keeps it; nothing is called on it.
 */
public final class SettingService {
}
