/*
 * Gives each consent kind a fixed numeric code and an AgreementConfig. The first two constants
 * share one configuration that signs the user out on decline. The next two share one with no
 * decline action, and the last has its own.
 */
package unnamed;

public enum ConsentType {
    PRIVACY_NOTICE(1, new AgreementConfig(false, true, false, true, false, true, DeclineAction.SIGN_OUT, true)),
    TERMS_OF_USE(2, new AgreementConfig(false, true, false, true, false, true, DeclineAction.SIGN_OUT, true)),
    HIPAA(3, new AgreementConfig(true, false, false, false, true, true, DeclineAction.NOTHING, false)),
    RWE(4, new AgreementConfig(true, false, false, false, true, true, DeclineAction.NOTHING, false)),
    NOVO(5, new AgreementConfig(true, false, true, false, true, false, DeclineAction.NOTHING, false));
    
    /**
     * Codes run 1 to 5 in declaration order and are stored explicitly, so they don't depend on
     * ordinal().
     */
    public final  int code;
    public final  AgreementConfig config;

    ConsentType(int i, AgreementConfig agreementConfig) {
        this.code = i;
        this.config = agreementConfig;
    }
}
