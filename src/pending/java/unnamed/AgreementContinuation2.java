/*
 * Continuation object for the suspending downloadContents call. It holds the step label and the
 * locals saved across suspension. On resume it stores the result, sets the sign bit of labelBits
 * and re-enters downloadContents, passing itself as the continuation.
 */
package unnamed;

import com.torvodor.app.agreements.models.AgreementModel;

import kotlin.coroutines.Continuation;

public final class AgreementContinuation2 extends SuspendContinuation {
	public int step;
	public AgreementSession request;
	public String agreementId;
	public AgreementModel agreement;
	public AgreementDownloader service;
	public Object result;
	public int labelBits;

	public final AgreementDownloader owner;

	public AgreementContinuation2(AgreementDownloader owner, Continuation continuation) {
		super(continuation);
		this.owner = owner;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		this.result = result;
		// The sign bit tells downloadContents that this call is a resumption, not a fresh start.
		this.labelBits |= Integer.MIN_VALUE;
		return this.owner.downloadContents(null, null, null, 0, this);
	}
}
