/*
 * Holds the settings for ejecting misbehaving addresses: how long an ejection lasts, its upper
 * bound, and one settings object for each ejection check. Everything is stored as given, and
 * nothing here checks ranges.
 */
package unnamed;

/**
 * Outlier ejection settings: the base and longest ejection time, and which of the two checks run
 * (a null check is off).
 */
public final class EjectionConfig {
    /** Ejects addresses whose success rate lies more than stdevFactor/1000 deviations below the mean. */
    public static final class SuccessRateEjection {
        /**
         * Read in thousandths: 1900 stands for 1.9 standard deviations below the mean success
         * rate.
         */
        public final int stdevFactor;
        public final int enforcementPercentage;
        public final int minimumHosts;
        public final int requestVolume;

        public SuccessRateEjection(int stdevFactor, int enforcementPercentage, int minimumHosts, int requestVolume) {
            this.stdevFactor = stdevFactor;
            this.enforcementPercentage = enforcementPercentage;
            this.minimumHosts = minimumHosts;
            this.requestVolume = requestVolume;
        }
    }

    /** Ejects addresses whose share of failed calls exceeds threshold percent. */
    public static final class FailurePercentageEjection {
        /**
         * A whole percentage: 85 ejects an address once more than 85% of its calls have failed.
         */
        public final int threshold;
        public final int enforcementPercentage;
        public final int minimumHosts;
        public final int requestVolume;

        public FailurePercentageEjection(int threshold, int enforcementPercentage, int minimumHosts, int requestVolume) {
            this.threshold = threshold;
            this.enforcementPercentage = enforcementPercentage;
            this.minimumHosts = minimumHosts;
            this.requestVolume = requestVolume;
        }
    }

    /**
     * Boxed so that null can stand for a time that is not set.
     */
    public final Long baseEjectionTime;
    public final Long maxEjectionTime;
    /**
     * Both check objects are built and filled separately, so one check can be configured while the
     * other stays null.
     */
    public final SuccessRateEjection successRateEjection;
    public final FailurePercentageEjection failurePercentageEjection;

    public EjectionConfig(Long baseEjectionTime, Long maxEjectionTime, SuccessRateEjection successRateEjection,
            FailurePercentageEjection failurePercentageEjection) {
        this.baseEjectionTime = baseEjectionTime;
        this.maxEjectionTime = maxEjectionTime;
        this.successRateEjection = successRateEjection;
        this.failurePercentageEjection = failurePercentageEjection;
    }
}
