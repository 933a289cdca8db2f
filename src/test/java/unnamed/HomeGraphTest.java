package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.jaldalin.app.cn.R;
import com.torvodor.app.core.App;
import com.torvodor.app.database.NoteDataStore;
import com.torvodor.app.database.NoteEntity;
import com.torvodor.app.types.FoodType;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeGraphTest {

    @Test
    public void noteOfTheLastHourIsMarkedOnTheHomeGraph() throws Exception {
        DateTime hourAgo = new DateTime().minusHours(1);
        NoteEntity note = new NoteEntity();
        note.timestampUTC = hourAgo.getMillis();
        note.timeZoneLocal = hourAgo.getZone().getID();
        note.foodType = FoodType.BREAKFAST;
        note.foodCarbs = 20.0;
        ((NoteDataStore) ((AppComponent) App.appComponent).appDatabase.get()).notesDao.createOrUpdate(note);

        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RecentDataFragment home = new RecentDataFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        for (int i = 0; i < 100 && home.chartView.getGraphViewModel() == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }

        ChartBundle bundle = (ChartBundle) home.chartView.getGraphViewModel();
        assertEquals(1, bundle.notesDataSet.values.size());
        TextView timeInTarget = home.getContainer().findViewById(R.id.time_in_target).findViewById(R.id.data_value);
        assertEquals("--", timeInTarget.getText().toString());
    }
}
