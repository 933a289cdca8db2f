package com.torvodor.app.ui.help;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.jaldalin.app.cn.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HelpTest {

    @Test
    public void theEventLogTopicOpensTheEventLog() {
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        ListView list = help.findViewById(R.id.helpItemList);
        int last = list.getAdapter().getCount() - 1;
        list.performItemClick(null, last, last);
        Intent next = shadowOf(help).getNextStartedActivity();
        assertEquals(EventLogActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void theEventLogOffersSendingTroubleshootingData() {
        EventLogActivity log = Robolectric.buildActivity(EventLogActivity.class).setup().get();
        log.findViewById(R.id.eventLogSend).performClick();
        Intent next = shadowOf(log).getNextStartedActivity();
        assertEquals(SendTroubleshootingDataOptInActivity.class.getName(), next.getComponent().getClassName());
    }
}
