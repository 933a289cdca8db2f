/*
 * Continuation for ActiveSensorUploadJob.doWork. Each resume stores the result, sets the sign bit
 * of label and calls doWork again with itself, so doWork can read its saved state back from this
 * object.
 */
package unnamed;

import com.torvodor.app.jobs.ActiveSensorUploadJob;

import kotlin.coroutines.Continuation;

public final class SensorUploadContinuation extends mu
{

    public Object result;
    public int label;
    public final ActiveSensorUploadJob this$0;

    @Override
    public final Object invokeSuspend(Object obj)
    {
        result = obj;
        label = label | 0x80000000;
        return this$0.doWork(this);
    }

    public SensorUploadContinuation(ActiveSensorUploadJob activesensoruploadjob, Continuation continuation)
    {
        super(continuation);
        this$0 = activesensoruploadjob;
    }
}
