/*
 * Wraps an NFC handle and records each session in one analytics event, created once per wrapper.
 * connect restarts the timer and zeroes the counters. transceive counts successes and failures
 * around the delegate's call. close logs the counts and elapsed time whether or not it fails. A
 * failing connect logs at once with a failure marker.
 */
package unnamed;

import com.renrorix.flashglucose.sensorabstractionservice.rf.NfcOsFunctions;
import com.torvodor.app.types.Analytics;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import org.joda.time.Duration;

public final class NfcHandleLogger implements NfcOsFunctions.NfcOsHandle
{
  public final ScanTimer timer;
  public final NfcOsFunctions.NfcOsHandle delegate;
  public final Analytics.Event event;
  public int successCount;
  public int wrongLengthCount;
  public int failCount;
  
  public NfcHandleLogger(NfcOsFunctions.NfcOsHandle delegate, Analytics analytics, ScanTimer timer)
  {
    this.delegate = delegate;
    this.event = analytics.createEvent("SCAN_EVENT");
    this.timer = timer;
  }
  
  @Override
  public final void close()
    throws IOException
  {
    ScanTimer timer = this.timer;
    Analytics.Event event = this.event;
    try
    {
      this.delegate.close();
    }
    catch (IOException e)
    {
      event.putAttribute("close", "fail");
      // The failure attribute is set before rethrowing, and the finally block still adds the
      // counts and logs the event.
      throw(e);
    }
    finally
    {
      event.putAttribute("transceiveSuccess", Integer.valueOf(this.successCount));
      event.putAttribute("transceiveWrongLengthCount", Integer.valueOf(this.wrongLengthCount));
      event.putAttribute("transceiveFail", Integer.valueOf(this.failCount));
      // Elapsed time is measured from the start time that connect stores; without a prior connect
      // it depends on whatever the timer held.
      Duration duration = Duration.millis(TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - timer.startNanos));
      event.putAttribute("durationMillis", Long.valueOf(duration.getMillis()));
      event.log();
    }
  }
  
  @Override
  public final void connect()
    throws IOException
  {
    try
    {
      ScanTimer timer = this.timer;
      timer.startNanos = System.nanoTime();
      this.successCount = 0;
      this.wrongLengthCount = 0;
      this.failCount = 0;
      this.delegate.connect();
    }
    catch (IOException e)
    {
      Analytics.Event event = this.event;
      event.putAttribute("connect", "fail");
      event.log();
      throw(e);
    }
  }
  
  @Override
  public final byte[] transceive(byte[] data)
    throws IOException
  {
    try
    {
      byte[] response = this.delegate.transceive(data);
      ++this.successCount;
      return(response);
    }
    catch(IOException e)
    {
      if(e instanceof WrongLengthException)
      {
        // A wrong-length failure is counted in both wrongLengthCount and failCount, so failCount
        // totals all failures.
        ++this.wrongLengthCount;
      }
      ++this.failCount;
      throw(e);
    }
  }
}
