package com.torvodor.app.ui.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.jaldalin.app.cn.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TroubleshootingDataTest {

    @Test
    public void acceptingTheOptInAsksForTheSupportCase() {
        SendTroubleshootingDataOptInActivity optIn =
                Robolectric.buildActivity(SendTroubleshootingDataOptInActivity.class).setup().get();
        optIn.acceptButton.performClick();
        Intent next = shadowOf(optIn).getNextStartedActivity();
        assertEquals(SendTroubleshootingDataActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(optIn.isFinishing());
    }

    @Test
    public void aCasePassingTheCheckDigitIsSent() {
        SendTroubleshootingDataActivity send = send("12345678", "87654322");
        assertTrue(send.isFinishing());
    }

    @Test
    public void aMistypedCaseIsClearedWithAnError() {
        SendTroubleshootingDataActivity send = send("12345678", "87654323");
        assertFalse(send.isFinishing());
        assertEquals("", send.caseNumberInput.getText().toString());
        assertEquals(send.getString(R.string.logUploadErrorTypo), send.inputLayout.getError().toString());
    }

    private static SendTroubleshootingDataActivity send(String caseNumber, String code) {
        SendTroubleshootingDataActivity send =
                Robolectric.buildActivity(SendTroubleshootingDataActivity.class).setup().get();
        send.caseNumberInput.setText(caseNumber);
        send.verificationCodeInput.setText(code);
        send.findViewById(R.id.sendLogs).performClick();
        return send;
    }
}
