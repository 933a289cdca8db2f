package unnamed;

import com.torvodor.app.core.AppError;
import kotlin.jvm.internal.Intrinsics;

/**
 * An error raised when a scan fails, carrying the reason and the codes reported for it.
 */
public final class ScanException extends Error {

  /**
   * The reason for the exception.
   */
  public final AppError.Reason reason;

  /**
   * Primary error code.
   */
  public int primaryCode;

  /**
   * Secondary error code.
   */
  public int secondaryCode;

  /**
   * Extends Error, so catch (Exception) blocks do not catch it. Both codes stay 0 except through
   * the four-argument constructor.
   */
  public ScanException(AppError.Reason reason) {
    super();
    Intrinsics.checkNotNullParameter(reason, "reason");
    this.reason = reason;
  }

  /**
   * Constructs a scan exception with zero codes and a custom message.
   */
  public ScanException(AppError.Reason reason, String message) {
    // Unlike the one-argument and cause constructors, this one makes no null check on reason.
    super(message);
    this.reason = reason;
  }

  /**
   * Constructs a scan exception from another exception.
   */
  public ScanException(AppError.Reason reason, Throwable cause) {
    super(cause);
    Intrinsics.checkNotNullParameter(reason, "reason");
    this.reason = reason;
  }

  public ScanException(AppError.Reason reason, int primaryCode, int secondaryCode, Exception exception) {
    super(exception);
    this.reason = reason;
    this.primaryCode = primaryCode;
    this.secondaryCode = secondaryCode;
  }

  public static final ScanExceptionCompanion Companion = new ScanExceptionCompanion();

}
