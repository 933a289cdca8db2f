/*
 * Carries the suspended state of wipeUserData on an AccountLoginActivity and re-enters that call
 * when the awaited result arrives.
 */
package unnamed;

import com.torvodor.app.ui.account.AccountLoginActivity;

import kotlin.coroutines.Continuation;

public final class AccountLoginContinuation extends SuspendContinuation {
  public final AccountLoginActivity activity;
  public AccountLoginActivity cachedActivity;
  public int label;
  public Object result;

  public AccountLoginContinuation(AccountLoginActivity activity, Continuation $completion) {
    super($completion);
    this.activity = activity;
  }

  @Override
  public final Object invokeSuspend(Object $result) {
    this.result = $result;
    // Setting the top bit marks label as a resume, which the re-entered function can test to tell
    // it from a fresh call.
    this.label |= Integer.MIN_VALUE;

    AccountLoginCompanion companion = AccountLoginActivity.Companion;
    return this.activity.wipeUserData(this);
  }
}
