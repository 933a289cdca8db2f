package unnamed;

/** Type of the injected configuration/labeling service (DistributionLabelingService). */
public interface AppClock {
}
