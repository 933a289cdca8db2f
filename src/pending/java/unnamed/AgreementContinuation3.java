/*
 * Coroutine frame for AgreementDownloader.downloadVersion: on resume it stores the incoming
 * result, sets the sign bit of labelBits, and calls downloadVersion again with null arguments and
 * itself as the continuation.
 */
package unnamed;

import com.torvodor.app.agreements.models.AgreementModel;

import kotlin.coroutines.Continuation;

public final class AgreementContinuation3 extends SuspendFrame {
    public AgreementModel agreement;
    public int labelBits;
    public Object lastResult;
    public Object pendingInput;
    public final AgreementDownloader service;
    public AppVariant session;

    public AgreementContinuation3(AgreementDownloader agreementDownloader, Continuation continuation) {
        super(continuation);
        this.service = agreementDownloader;
    }

    @Override
    public final Object invokeSuspend(Object obj) throws DownloadException {
        this.lastResult = obj;
        this.labelBits |= Integer.MIN_VALUE;
        return this.service.downloadVersion(null, null, null, this);
    }
}
