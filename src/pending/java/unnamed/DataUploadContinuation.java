/*
 * Continuation for the upload job's suspending upload call. It stores the resumed value and flags
 * the state label, then calls performUpload again with itself so the job can continue from that
 * label.
 */
package unnamed;

import com.torvodor.app.jobs.DataUploadJob;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DataUploadContinuation extends ContinuationImpl {
	public final DataUploadJob job;
	public Object result;
	public int label;

	public DataUploadContinuation(DataUploadJob dataUploadJob, Continuation continuation) {
		super(continuation);
		job = dataUploadJob;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		this.result = result;
		// Sign bit marks the continuation as resumed for the job's state machine.
		label |= Integer.MIN_VALUE;
		return job.performUpload(this);
	}
}
