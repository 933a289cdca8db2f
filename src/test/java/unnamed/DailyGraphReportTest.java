package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DailyGraphReportTest {

    @Test
    public void todayWithoutReadingsSaysNotEnoughDataAndOffersOnlyEarlierDays() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        DailySummaryFragment report = new DailySummaryFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, report).commitNow();
        // The report loads off the main thread and binds on it.
        for (int i = 0; i < 100 && report.forwardButton.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(View.INVISIBLE, report.forwardButton.getVisibility());
        assertEquals(View.VISIBLE, report.exitButton.getVisibility());
        assertEquals(View.VISIBLE, report.notEnoughDataText.getVisibility());
        assertFalse(report.shareButton.isEnabled());
    }
}
