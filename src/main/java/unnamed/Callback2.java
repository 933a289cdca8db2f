/*
 * Runs one outlier-ejection pass over every address window, using the counts in each window's
 * inactive counter. It first keeps the windows whose volume reaches the check's request volume,
 * and stops unless enough remain. It then derives a cut-off: for kind 1, the mean success rate
 * less a multiple of its standard deviation; for any other kind, the configured failure
 * percentage. Each candidate past the cut-off that is not already ejected is ejected at now, with
 * the enforcement percentage as its chance.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * One outlier check over the windows' last finished interval: kind 1 by success rate, kind 0 by
 * failure percentage. Only addresses with at least the check's request volume count, and nothing
 * is judged with fewer than its minimum hosts; an outlier is ejected with the check's enforcement
 * percentage as chance.
 */
public final class Callback2 {
    public final EjectionConfig config;
    public final ScopeFactory logger;
    public final int kind;
    private final Random random = new Random();

    public Callback2(EjectionConfig config, ScopeFactory logger, int kind) {
        this.config = config;
        this.logger = logger;
        this.kind = kind;
    }

    public void apply(InatHolder state, Long now) {
        int requestVolume = kind == 1 ? config.successRateEjection.requestVolume : config.failurePercentageEjection.requestVolume;
        int minimumHosts = kind == 1 ? config.successRateEjection.minimumHosts : config.failurePercentageEjection.minimumHosts;
        int enforcement = kind == 1 ? config.successRateEjection.enforcementPercentage : config.failurePercentageEjection.enforcementPercentage;
        List<AddressWindow> candidates = new ArrayList<>();
        for (Object value : state.windows.values()) {
            AddressWindow window = (AddressWindow) value;
            if (window.inactiveCounter.volume() >= requestVolume) {
                candidates.add(window);
            }
        }
        // The isEmpty test also catches a minimum of 0, which would otherwise reach the mean with
        // nothing to divide by.
        if (candidates.size() < minimumHosts || candidates.isEmpty()) {
            return;
        }
        double threshold;
        if (kind == 1) {
            double sum = 0;
            for (AddressWindow window : candidates) {
                sum += successRate(window);
            }
            double mean = sum / candidates.size();
            double squares = 0;
            for (AddressWindow window : candidates) {
                squares += (successRate(window) - mean) * (successRate(window) - mean);
            }
            // stdevFactor is counted in thousandths. Rates 0.9, 0.9 and 0.6 give a mean of 0.8 and
            // a deviation of about 0.141, so a factor of 1900 puts the cut-off near 0.531 and the
            // 0.6 window stays.
            threshold = mean - Math.sqrt(squares / candidates.size()) * (config.successRateEjection.stdevFactor / 1000.0);
        } else {
            threshold = config.failurePercentageEjection.threshold;
        }
        for (AddressWindow window : candidates) {
            boolean outlier = kind == 1 ? successRate(window) < threshold
                    : 100.0 * window.inactiveCounter.failureCount.get() / window.inactiveCounter.volume() > threshold;
            // nextInt(100) gives 0 to 99, so an enforcement of 100 always ejects an outlier and 0
            // never does.
            if (outlier && !window.isEjected() && random.nextInt(100) < enforcement) {
                window.eject(now);
            }
        }
    }

    private static double successRate(AddressWindow window) {
        return (double) window.inactiveCounter.successCount.get() / window.inactiveCounter.volume();
    }
}
