/*
 * Stores nine flags taken from eight constructor arguments. consentRequired is not passed in but
 * copied from versioned, so a versioned agreement always counts as requiring consent.
 */
package unnamed;

/**
 * The fixed rules of one agreement type. Argument order as ConsentType passes them: only the pen
 * consent (NOVO) needs an adult and is not local content (its page is a remote URL); the privacy
 * notice and terms of use are the versioned, required ones that sign out when declined; the
 * consents (HIPAA, RWE, NOVO) are uploaded and need a signed-in user.
 */
public final class AgreementConfig {
    public final boolean supportsUploading;
    public final boolean versioned;
    public final boolean consentRequired;
    public final boolean requireAdult;
    public final boolean supportsUpdating;
    public final boolean requireLogin;
    public final boolean localContent;
    public final DeclineAction doOnDecline;
    public final boolean requireAcceptance;

    /**
     * The parameters are not in field order: requireAdult comes third, before supportsUpdating,
     * and there is no consentRequired parameter.
     */
    public AgreementConfig(boolean supportsUploading, boolean versioned, boolean requireAdult, boolean supportsUpdating,
                           boolean requireLogin, boolean localContent, DeclineAction doOnDecline, boolean requireAcceptance) {
        this.supportsUploading = supportsUploading;
        this.versioned = versioned;
        // For example, a type passed with versioned true gets consentRequired true, and an
        // unversioned type gets false.
        this.consentRequired = versioned;
        this.requireAdult = requireAdult;
        this.supportsUpdating = supportsUpdating;
        this.requireLogin = requireLogin;
        this.localContent = localContent;
        this.doOnDecline = doOnDecline;
        this.requireAcceptance = requireAcceptance;
    }
}
