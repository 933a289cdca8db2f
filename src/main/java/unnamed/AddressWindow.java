/*
 * Keeps one address's ejection state: a non-null ejectionTime means the address is ejected. eject
 * records the time and counts one more ejection. uneject clears the time but keeps the multiplier,
 * so repeated ejections keep raising it.
 */
package unnamed;

/**
 * One address's calls: the counters of the running interval (active) and of the last finished one
 * (inactive), and whether and since when it is ejected. Each ejection raises the multiplier that
 * lengthens the next one.
 */
public final class AddressWindow {
    public Counters activeCounter = new Counters();
    public Counters inactiveCounter = new Counters();
    /**
     * Starts at 0, so the first eject sets it to 1.
     */
    public int ejectionMultiplier;
    public Long ejectionTime;
    public final EjectionConfig config;

    public AddressWindow(EjectionConfig config) {
        this.config = config;
    }

    public boolean isEjected() {
        return ejectionTime != null;
    }

    public void eject(long now) {
        ejectionTime = now;
        ejectionMultiplier++;
    }

    public void uneject() {
        ejectionTime = null;
    }
}
