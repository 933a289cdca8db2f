/*
 * Runs as a two-argument coroutine body that reads the current user's account data from the
 * activity's account repository and then passes that profile's country and date of birth to the
 * same repository's checkMinorAge, returning the profile and the check result together as a kotlin
 * Pair. create copies the activity reference into a fresh instance bound to the given
 * continuation, and invoke builds that instance and runs invokeSuspend straight away.
 * invokeSuspend gets both results by blocking on the first emitted value of each Observable, so
 * the calling thread waits for both network reads and the body never suspends.
 */
package unnamed;

import com.torvodor.app.network.NetworkService;
import com.torvodor.app.network.NetworkServiceImpl;
import com.torvodor.app.ui.account.AccountProfileUpdateActivity;

import io.reactivex.rxjava3.core.Observable;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;

public final class AccountProfileLoader extends SuspendLambdaBase implements TwoArgInvoker {
        /**
         * Supplies accountRepository for both calls and is carried into every copy made by create.
         */
        public final AccountProfileUpdateActivity activity;

        public AccountProfileLoader(Continuation continuation, AccountProfileUpdateActivity accountProfileUpdateActivity) {
                super(2, continuation);
                this.activity = accountProfileUpdateActivity;
        }

        @Override
        public final Continuation create(Object obj, Continuation continuation) {
                AccountProfileUpdateActivity accountProfileUpdateActivity = this.activity;
                return new AccountProfileLoader(continuation, accountProfileUpdateActivity);
        }

        @Override
        public final Object invoke(Object obj, Object obj2) {
                // The scope argument is only cast; the returned value is whatever invokeSuspend
                // returns, here always a Pair.
                return ((AccountProfileLoader) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        }

        @Override
        public final Object invokeSuspend(Object obj) {
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                NotificationUtils2.rethrowFailure(obj);
                AccountProfileUpdateActivity accountProfileUpdateActivity = this.activity;
                Coordinator accountService = accountProfileUpdateActivity.accountRepository;
                // Stays null when the repository is null or userAccountData returns null; the
                // minor check below then receives null for both country and date of birth.
                NetworkService.UserAccountData profile = null;
                if (accountService != null) {
                        Observable observable = ((NetworkServiceImpl) accountService).userAccountData();
                        if (observable != null) {
                                profile = (NetworkService.UserAccountData) observable.blockingFirst();
                        }
                }
                Coordinator accountService2 = accountProfileUpdateActivity.accountRepository;
                // Default result: a missing repository, a null check Observable or a null emitted
                // value all leave it false.
                Boolean valueOf = Boolean.FALSE;
                if (accountService2 != null) {
                        Observable profileCheck = ((NetworkServiceImpl) accountService2).checkMinorAge(profile != null ? profile.country : null, profile != null ? profile.dateOfBirth : null);
                        if (profileCheck != null) {
                                // The FALSE argument is what blockingFirst returns when the
                                // Observable completes without emitting anything.
                                Boolean rawSingleValue = (Boolean) profileCheck.blockingFirst(Boolean.FALSE);
                                if (rawSingleValue != null) {
                                        valueOf = rawSingleValue;
                                }
                                // Both return paths build the same Pair; with no repository at all
                                // the result is (null, false).
                                return new kotlin.Pair(profile, valueOf);
                        }
                }
                return new kotlin.Pair(profile, valueOf);
        }
}
