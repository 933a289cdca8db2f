/*
 * Runs the body of a sign-out upload job as a coroutine. It first fills the job's dependency
 * fields from App.appComponent. It then reads three conditions: whether the app config prefs hold
 * a saved key, whether a previous user token exists, and a Boolean reachability flag. With config
 * present and the flag true, it blocks on the network sign-out call. On success it updates local
 * sign-out state and fills in a missing account id from the profile. A thrown error or an
 * unreachable network reschedules the job, and the method itself always returns success.
 */
package unnamed;

import android.content.Context;

import com.torvodor.app.core.App;
import com.torvodor.app.jobs.SignOutUploadJob;
import com.torvodor.app.network.NetworkService;
import com.torvodor.app.network.NetworkServiceImpl;

import androidx.work.ListenableWorker;

import io.reactivex.rxjava3.core.Observable;

import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.text.StringsKt;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;

public final class SignOutUploadJobWork extends SuspendLambdaBase implements TwoArgInvoker {
   public final SignOutUploadJob job;

   public SignOutUploadJobWork(SignOutUploadJob job, Continuation continuation) {
      // The 2 is the lambda's arity and matches the two parameters of invoke.
      super(2, continuation);
      this.job = job;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      // Ignores value and builds a fresh instance bound to the same job and the new completion, so
      // each run starts with its own coroutine state.
      return new SignOutUploadJobWork(job, completion);
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      // The cast to CoroutineScope checks p1's type only, since create does not use it; the body
      // then runs with Unit as the resumed value.
      return ((SignOutUploadJobWork) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(UnitValue.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // Rethrows if the resumed value carries a failure, before any job field is touched.
      ResultKt.throwOnFailure($result);
      Logger.info("NewYu starting method doWork()");
      AppComponent appComponent = App.appComponent;
      Interactor repository = (Interactor) appComponent.licenseHolder.get();
      SignOutUploadJob job = this.job;
      // These assignments must come before the reads below, which go through
      // job.signOutRepository, job.signOutStore and job.sessionStore rather than through locals.
      job.signOutRepository = repository;
      job.signOutStore = appComponent.sessionTracker;
      AppClock appPrefsStore = (AppClock) appComponent.penRepository.get();
      job.sessionStore = appComponent.sensorSetting;
      boolean configFileExists;
      // A null penRepository value counts as no config, so nothing is uploaded or rescheduled on
      // that run.
      if (appPrefsStore != null) {
         configFileExists = ((DistributionLabelingService) appPrefsStore).getAppConfigPrefs().store.hasSavedKey();
      } else {
         configFileExists = false;
      }

      String previousUserToken = PrefsReader.getPreviousUserToken(job.getApplicationContext());
      ValueProvider sessionStore = job.sessionStore;
      String fetchedAccountId = null;
      Boolean reachable;
      if (sessionStore != null) {
         reachable = (Boolean) sessionStore.get();
      } else {
         reachable = null;
      }
      boolean isNetworkReachable;
      // A null provider and a null Boolean both end up here and count as unreachable.
      if (reachable == null) {
         isNetworkReachable = false;
      } else {
         isNetworkReachable = reachable;
      }

      Logger.debug("configFilePresent: " + configFileExists + ", hasPreviousUserToken: " + (previousUserToken != null) + ", isNetworkReachable: " + isNetworkReachable);
      // With no previous token and an active context tracker there is nothing to sign out, so only
      // step 4 is recorded.
      if (previousUserToken == null && App.contextTracker.isActive()) {
         SignOutUploadJob.Companion.recordStep(4);
         ListenableWorker.Result.success();
      } else if (configFileExists) {
         if (isNetworkReachable) {
            try {
               ValueProvider signOutStore = job.signOutStore;
               if (signOutStore != null) {
                  Coordinator coordinator = (Coordinator) signOutStore.get();
                  if (coordinator != null) {
                     Observable signOut = ((NetworkServiceImpl) coordinator).signOut();
                     if (signOut != null) {
                        // blockingFirst blocks the worker thread until the first emission; an
                        // observable that completes empty throws NoSuchElementException, which the
                        // catch below turns into a reschedule.
                        NetworkService.Completion result = (NetworkService.Completion) signOut.blockingFirst();
                        if (result != null) {
                           // Only SUCCESSFUL triggers local cleanup; any other completion is
                           // logged but neither retried nor rescheduled.
                           if (result == NetworkService.Completion.SUCCESSFUL) {
                              SignOutUploadJob.Companion companion = SignOutUploadJob.Companion;
                              companion.recordStep(1);
                              // State 3 and the report flag are set before the previous token is
                              // cleared, so a failure later in this block still leaves the
                              // sign-out marked.
                              App.contextTracker.setState(3);
                              Context applicationContext = job.getApplicationContext();
                              AppPrefs.setReportSignout(applicationContext, true);
                              ClientCallResult.clearPreviousUserToken(applicationContext);
                              Interactor accountRepository = job.signOutRepository;
                              String accountId;
                              if (accountRepository != null) {
                                 accountId = (String) ((PreferenceWriter) accountRepository).store.getValue();
                              } else {
                                 accountId = null;
                              }

                              // The profile is fetched only when the stored id is null or blank,
                              // for example "" or "   "; a stored non-blank id is kept.
                              if (accountId == null || StringsKt.isBlank(accountId)) {
                                 Logger.debug("accountId isNullOrBlank... Setting shared preference now");
                                 ValueProvider accountStore = job.signOutStore;
                                 if (accountStore != null) {
                                    Coordinator accountCoordinator = (Coordinator) accountStore.get();
                                    if (accountCoordinator != null) {
                                       Observable account = ((NetworkServiceImpl) accountCoordinator).getProfile();
                                       if (account != null) {
                                          NetworkService.UserAccountData accountInfo = (NetworkService.UserAccountData) account.blockingFirst();
                                          if (accountInfo != null) {
                                             fetchedAccountId = accountInfo.accountId;
                                          }
                                       }
                                    }
                                 }

                                 // A missing profile id is stored as "", which isBlank still
                                 // matches, so the next successful run fetches the profile again.
                                 if (fetchedAccountId == null) {
                                    fetchedAccountId = "";
                                 }

                                 Interactor targetRepository = job.signOutRepository;
                                 if (targetRepository != null) {
                                    ((PreferenceWriter) targetRepository).setValue(fetchedAccountId);
                                 }
                              }

                              companion.recordStep(4);
                              String previousToken = PrefsReader.getPreviousUserToken(applicationContext);
                              String currentToken = PrefsReader.resolveUserToken(applicationContext, true);
                              // Logs only whether each token is present, never its value.
                              Logger.info(StringsKt.trimIndent("\n                                        Finished signOut:\n                                        previousUserToken=" + (previousToken != null) + "\n                                        currentUserToken=" + (currentToken != null) + "\n                                    "));
                           } else {
                              Logger.warning("NetworkService did not complete successfully; response=" + result);
                           }
                        }
                     }
                  }
               }
            } catch (Throwable e) {
               // Any throwable from either network call lands here, even after partial cleanup,
               // and the exception is passed along to the reschedule.
               Logger.debug("Upload failed: " + e.getMessage() + " -> " + e.getCause());
               SignOutUploadJob.Companion companion = SignOutUploadJob.Companion;
               Context applicationContext = job.getApplicationContext();
               companion.recordStep(2);
               Logger.debug("NewYu signout retry delay of %d seconds", SignOutUploadJob.getRetryDelaySeconds());
               WorkJobs.rescheduleJob(applicationContext, SignOutUploadJob.class, true, "signout_upload_tag", "signout.delete() failure", e, SignOutUploadJob.getRetryDelaySeconds(), null);
            }
         } else {
            // Schedules another run after retryDelaySeconds under signout_upload_tag.
            Logger.debug("No network, retry");
            SignOutUploadJob.Companion.recordStep(2);
            WorkJobs.rescheduleJob(job.getApplicationContext(), SignOutUploadJob.class, true, "signout_upload_tag", "signout no network", new IllegalStateException("No network"), SignOutUploadJob.getRetryDelaySeconds(), null);
         }
      }

      // Every path ends here with step 4 recorded and a success result, so retries depend only on
      // the reschedules above.
      SignOutUploadJob.Companion.recordStep(4);
      return ListenableWorker.Result.success();
   }
}
