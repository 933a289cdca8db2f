/*
 * Builds AgreementModel instances directly and checks when each still needs acceptance, alongside
 * the per-type settings read from ConsentType.config.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.torvodor.app.agreements.models.AgreementModel;

import org.junit.Test;

/** The agreement types' rules as ConsentType configures them. */
public class AgreementRulesTest {
    @Test
    public void termsAreAskedAgainForANewerVersionAndConsentsOnlyUntilPresented() {
        AgreementModel terms = new AgreementModel(ConsentType.TERMS_OF_USE, ConsentState.UNKNOWN, -1, null, 1,
                true, false, false, false, false, false, false, DeclineAction.NOTHING, null, null);
        terms.accept(true, "en-US", 1);
        assertFalse(terms.needsAcceptance());
        // Acceptance was recorded at version 1; raising updatedVersion to 2 puts the terms back in
        // need of acceptance.
        terms.updatedVersion = 2;
        assertTrue(terms.needsAcceptance());
        assertEquals(DeclineAction.SIGN_OUT, ConsentType.TERMS_OF_USE.config.doOnDecline);

        AgreementModel hipaa = new AgreementModel(ConsentType.HIPAA, ConsentState.UNKNOWN, -1, null, 2,
                true, false, false, false, false, false, false, DeclineAction.NOTHING, null, null);
        assertTrue(hipaa.needsAcceptance());
        // A rejection also answers the HIPAA consent, so it is not asked again.
        hipaa.reject(true);
        assertFalse(hipaa.needsAcceptance());
        assertFalse(ConsentType.NOVO.config.localContent);
    }
}
