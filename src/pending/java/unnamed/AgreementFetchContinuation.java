/*
 * Holds the suspended state of AgreementRepository.loadAgreements and calls it again when the
 * coroutine resumes.
 */
package unnamed;

import com.torvodor.app.agreements.models.AgreementModel;

import java.util.Collection;
import java.util.Iterator;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AgreementFetchContinuation extends ContinuationImpl {
    /**
     * These fields keep the suspended call's local values across suspension; label keeps the
     * resume point.
     */
    public AgreementRepository savedRepository;
    public AgreementSession session;
    public String value;
    public Collection collection;
    public Iterator iterator;
    public AgreementModel model;
    public AgreementModel otherModel;
    public Collection destination;
    public Object result;
    public int label;
    public final AgreementRepository repository;

    public AgreementFetchContinuation(AgreementRepository agreementRepository, Continuation<? super AgreementFetchContinuation> continuation) {
        super(continuation);
        this.repository = agreementRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit marks a resumption without disturbing the resume point held in the lower
        // bits; whatever is returned, including the suspension marker, goes straight back.
        this.label |= Integer.MIN_VALUE;
        return this.repository.loadAgreements(null, null, null, this);
    }
}
