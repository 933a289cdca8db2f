/*
 * Declares account and data operations: checking and creating accounts, signing in and out,
 * verification, uploads, password reset, account updates and deletion. Most calls return an
 * AsyncResult of Boolean or of the two-valued Completion. getAccountData's result instead carries
 * UserAccountData, and isLoggedIn and countErrors answer synchronously.
 */
package com.torvodor.app.network;

import android.content.Context;

import com.torvodor.app.types.ConsentsResponse;
import com.torvodor.app.upload.UniversalUpload;

import java.io.Serializable;

import org.joda.time.LocalDate;

import unnamed.AsyncResult;
import unnamed.NetworkConfig;
import unnamed.UserSession;

public interface NetworkService {
    AsyncResult<Boolean> checkEmailAvailable(String candidate);

    /**
     * Many adjacent String parameters make swaps easy: email and password come first, then
     * firstName and lastName, then parentFirstName and parentLastName, then country.
     */
    AsyncResult<Boolean> createAccount(UserSession session, Context context, String email, String password, String firstName, String lastName, String parentFirstName, String parentLastName, LocalDate dateOfBirth, String country, boolean marketingConsent, boolean grantConsent);

    AsyncResult<Boolean> signInWithSession(UserSession session, Context context, String username, String password, boolean autoSignIn, boolean grantConsent, boolean retry);

    AsyncResult<Completion> logIn(NetworkConfig network);

    AsyncResult<Completion> logOut();

    boolean isLoggedIn();

    AsyncResult<Boolean> verifyCode(String verificationCode);

    AsyncResult<Boolean> uploadData(UniversalUpload data, Context context);

    AsyncResult<Boolean> verifyDateOfBirth(String accountId, LocalDate dob);

    AsyncResult<Completion> sendPasswordReset(String username);

    int countErrors(CharSequence source);

    AsyncResult<Completion> updateAccount(UserSession session, Context context, String password, String firstName, String lastName, LocalDate dateOfBirth, String accountId, String newEmail, String oldEmail, String linesIntentId);

    AsyncResult<Boolean> isSessionValid();

    AsyncResult<UserAccountData> getAccountData();

    AsyncResult<Completion> deleteAccount();

    /**
     * Every field is final and set once in the constructor. Serialising an instance also requires
     * its ConsentsResponse to be serializable.
     */
    public static class UserAccountData implements Serializable {
        public final String accountId;
        public final ConsentsResponse consents;
        public final String country;
        public final LocalDate dateOfBirth;
        public final String email;
        public final String firstName;
        public final String lastName;
        public final int minorRule;
        public final String parentFirstName;
        public final String parentLastName;

        /**
         * Parameter order differs from field order: names and email, then parent names, country,
         * date of birth, accountId, minorRule and consents.
         */
        public UserAccountData(String firstName, String lastName, String email, String parentFirstName, String parentLastName, String country, LocalDate dateOfBirth, String accountId, int minorRule, ConsentsResponse consents) {
            this.firstName = firstName;
            this.lastName = lastName;
            this.email = email;
            this.parentFirstName = parentFirstName;
            this.parentLastName = parentLastName;
            this.country = country;
            this.dateOfBirth = dateOfBirth;
            this.accountId = accountId;
            this.minorRule = minorRule;
            this.consents = consents;
        }
    }

    public enum Completion {
        SUCCESSFUL,
        FAILURE
    }

    /**
     * Although declared without modifiers, a type nested in an interface is implicitly public and
     * static.
     */
    enum SharedReportType {
        DAILY_PATTERNS,
        GLUCOSE_PATTERN_INSIGHTS,
        SNAPSHOT,
        MEALTIME_PATTERNS,
        DAILY_LOG,
        MONTHLY_SUMMARY,
        WEEKLY_SUMMARY
    }
}
