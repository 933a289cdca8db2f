/*
 * Feeds NetworkServiceImpl.handleStatus responses that carry only a status number and checks the
 * AppError reason each one raises. assertReason fails the test when a status passes without
 * throwing. The second test resets last_newyu_error_stamp to 0 and expects status 20 to raise
 * NS_INVALID_TOKEN and also to write a nonzero stamp.
 */
package com.torvodor.app.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.fail;

import com.torvodor.app.core.App;
import com.torvodor.app.core.AppError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Account-server statuses as the network service turns them into error reasons. */
@RunWith(RobolectricTestRunner.class)
public class StatusMappingTest {

    @Test
    public void serverStatusesBecomeTheirErrorReasons() {
        NetworkServiceImpl service = new NetworkServiceImpl();
        assertReason(service, 15, AppError.Reason.NS_INVALID_DOMAIN);
        assertReason(service, 16, AppError.Reason.NS_INVALID_APP_KEY);
        assertReason(service, 27, AppError.Reason.NS_USER_DOES_NOT_EXIST);
        assertReason(service, 29, AppError.Reason.NS_INVALID_USER_NAME);
        assertReason(service, 429, AppError.Reason.NS_LOCKED_OUT);
        // A body without a status keeps 26, which is no known status.
        assertReason(service, 26, AppError.Reason.NS_UNEXPECTED);
    }

    @Test
    public void firstInvalidDeviceOnlyStartsTheGracePeriod() {
        // Reset to 0 with commit, which writes synchronously, so any nonzero value read afterwards
        // was written by handleStatus.
        App.appPreferences.edit().putLong("last_newyu_error_stamp", 0).commit();
        assertReason(new NetworkServiceImpl(), 20, AppError.Reason.NS_INVALID_TOKEN);
        assertNotEquals(0L, App.appPreferences.getLong("last_newyu_error_stamp", 0));
    }

    private static void assertReason(NetworkServiceImpl service, int status, AppError.Reason expected) {
        // A fresh response with only its status set, so the raised reason can depend on nothing
        // else.
        NumeraWebApi.NumeraResponse<Object> response = new NumeraWebApi.NumeraResponse<>();
        response.setStatus(status);
        try {
            service.handleStatus(response, null);
            // Reached only when handleStatus returned normally, which counts as a failure for
            // every status here.
            fail("status " + status + " passed");
        } catch (AppError error) {
            assertEquals(expected, error.reason);
        }
    }
}
