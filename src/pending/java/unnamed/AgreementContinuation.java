/*
 * Suspend-state frame for AgreementRepository.fetchAndCacheAgreements that holds its loop locals
 * (iterator, current and updated agreement, results) between suspensions.
 */
package unnamed;

import com.torvodor.app.agreements.models.AgreementModel;

import java.util.Collection;
import java.util.Iterator;

import kotlin.coroutines.Continuation;

public final class AgreementContinuation extends CoroutineFrame {
    public AgreementRepository repo;
    public AppVariant variant;
    public String locale;
    public Collection remaining;
    public Iterator iterator;
    public AgreementModel agreement;
    public AgreementModel updatedAgreement;
    public Collection results;
    public Object result;
    public int label;
    public final AgreementRepository this$fetchAndCacheAgreements;

    public AgreementContinuation(AgreementRepository repository, Continuation continuation) {
        super(continuation);
        this$fetchAndCacheAgreements = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit flags the label as a resumption. The repository function is then
        // re-entered with null arguments and this frame and reads its state back from these
        // fields.
        this.label |= Integer.MIN_VALUE;
        return this.this$fetchAndCacheAgreements.fetchAndCacheAgreements(null, null, null, this);
    }
}
