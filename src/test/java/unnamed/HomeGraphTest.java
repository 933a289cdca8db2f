/*
 * Opens the home graph over data put into the app's own stores and checks what it draws.
 * scanSensorWornNineHours joins and scans a simulated sensor through the session store on a worker
 * thread, and openHomeGraph attaches RecentDataFragment to a bare activity and waits through
 * drawnChart until the chart holds its model. Each test stores its readings, notes or pen doses
 * first, then opens the graph and reads the ChartBundle or the summary views.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.nfc.Tag;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.jaldalin.app.cn.R;
import com.renrorix.flashglucose.sensorabstractionservice.Sensor;
import com.renrorix.flashglucose.sensorabstractionservice.rf.SimulatedSensor;
import com.torvodor.app.core.App;
import com.torvodor.app.database.NoteDataStore;
import com.torvodor.app.database.NoteEntity;
import com.torvodor.app.database.pas.PenDoseEntity;
import com.torvodor.app.database.pas.PenEntity;
import com.torvodor.app.types.FoodType;
import com.torvodor.app.types.GlucoseUnit;
import com.torvodor.app.types.SAS;
import com.torvodor.app.ui.charts.components.llLineChart.LLLineChartView;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeGraphTest {

    /**
     * A sensor another reader started nine hours ago, at a steady glucose, joined and then scanned
     * through the app's sensor service as the scan screen does: the scan stores the sensor's last
     * eight hours of quarter-hour readings.
     */
    public static Sensor scanSensorWornNineHours(double glucose) throws Exception {
        // Taken from the app component, so the join and the scan go through the app's own sensor
        // service.
        SAS sas = (SAS) App.appComponent.sessionStore.get();
        SimulatedSensor device = new SimulatedSensor(new byte[] {0x19, 0x28, 0x37, 0x46, 0x55, 0x64, 0x07, (byte) 0xE0}, 0x00, 60, 14 * 24, true);
        Tag tag = SimulatedSensor.place(device);
        // The command goes straight to the device and starts it outside the app, as another reader
        // would; sensorStartedByAnotherReaderIsRefused uses the same start.
        device.transceive(new byte[] {0x02, (byte) 0xA0, 0x07, 0, 0, 0, 0});
        // Set before time is advanced, so every reading of the nine hours holds this one value.
        device.setGlucose(glucose);
        device.advanceMinutes(9 * 60);
        // Activation and scan run on one worker thread, off the main looper, and get() waits for
        // each, rethrowing any failure wrapped in an ExecutionException.
        ExecutorService nfc = Executors.newSingleThreadExecutor();
        Sensor sensor = nfc.submit(() -> sas.activateSensor(tag, "user", (serial, age, warmup) -> true, serial -> true, serial -> { })).get();
        sas.selectSensor(sensor);
        nfc.submit(() -> sas.scanSensor(tag)).get();
        return sensor;
    }

    private static RecentDataFragment openHomeGraph() throws Exception {
        // commitNow attaches the fragment at once, so chartView exists before drawnChart polls it.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RecentDataFragment home = new RecentDataFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        drawnChart(home.chartView);
        return home;
    }

    /** The chart's model once its load of the readings has drawn it. */
    public static ChartBundle drawnChart(LLLineChartView chartView) throws Exception {
        // Up to 100 tries 100 ms apart, about ten seconds, idling the main looper each time so
        // results posted to it reach the chart; if nothing is drawn by then the result is null.
        for (int i = 0; i < 100 && chartView.getGraphViewModel() == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return (ChartBundle) chartView.getGraphViewModel();
    }

    @Test
    public void scannedQuarterHourReadingsJoinIntoOneLine() throws Exception {
        scanSensorWornNineHours(150);

        GraphModel graph = (GraphModel) ((ChartBundle) openHomeGraph().chartView.getGraphViewModel()).model;
        List<List<GraphElementModel>> lines = graph.glucoseLines;
        // Steady quarter-hour readings leave no gap, so they form one line; eight hours at four an
        // hour is 32 points, the check asks for at least 30 and prints the real size if not, and
        // the first point is the steady 150.
        assertEquals(1, lines.size());
        assertTrue(String.valueOf(lines.get(0).size()), lines.get(0).size() >= 30);
        assertEquals(150, lines.get(0).get(0).y);
    }

    @Test
    public void noteOfTheLastHourIsMarkedOnTheHomeGraph() throws Exception {
        DateTime hourAgo = new DateTime().minusHours(1);
        NoteEntity note = new NoteEntity();
        note.timestampUTC = hourAgo.getMillis();
        note.timeZoneLocal = hourAgo.getZone().getID();
        note.foodType = FoodType.BREAKFAST;
        note.foodCarbs = 20.0;
        ((NoteDataStore) ((AppComponent) App.appComponent).appDatabase.get()).notesDao.createOrUpdate(note);

        RecentDataFragment home = openHomeGraph();

        ChartBundle bundle = (ChartBundle) home.chartView.getGraphViewModel();
        // The breakfast note of an hour ago gives one marker; no sensor is scanned in this test,
        // and time in target shows "--".
        assertEquals(1, bundle.notesDataSet.values.size());
        TextView timeInTarget = home.getContainer().findViewById(R.id.time_in_target).findViewById(R.id.data_value);
        assertEquals("--", timeInTarget.getText().toString());
    }

    @Test
    public void theAverageShowsInTheChosenMmolUnit() throws Exception {
        ((PreferenceWriter) ((AppComponent) App.appComponent).glucoseUnitHolder.get()).setValue(GlucoseUnit.MMOL_PER_LITER);
        scanSensorWornNineHours(150);

        TextView average = openHomeGraph().getContainer().findViewById(R.id.average).findViewById(R.id.data_value);
        assertEquals("8.3", average.getText().toString());
    }

    @Test
    public void penDoseThePenMarksAsEndOfLifeLeavesTheHomeGraphDrawn() throws Exception {
        PenEntity pen = new PenEntity();
        App.dataGateway.getPenDao().create(pen);
        PenDoseEntity dose = new PenDoseEntity();
        dose.setPen(pen);
        // Bit 7, value 128, the flag the test's name calls end of life.
        dose.setStatusFlags(1 << 7);
        App.dataGateway.getPenDoseDao().create(dose);
        DateTime hourAgo = new DateTime().minusHours(1);
        NoteEntity note = new NoteEntity();
        note.timestampUTC = hourAgo.getMillis();
        note.timeZoneLocal = hourAgo.getZone().getID();
        note.penDoseEntity = dose;
        ((NoteDataStore) ((AppComponent) App.appComponent).appDatabase.get()).notesDao.createOrUpdate(note);

        ChartBundle bundle = (ChartBundle) openHomeGraph().chartView.getGraphViewModel();
        // The note tied to that dose gives no marker, yet the chart still gets its model; a null
        // bundle would fail on this line.
        assertEquals(0, bundle.notesDataSet.values.size());
    }
}
