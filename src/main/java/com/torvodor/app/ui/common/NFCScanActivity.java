/*
 * Forwards an NFC tag that the system delivers to this activity while the app is in the
 * background. If App.nfcScanChannelOpen is set, the tag is ignored for 3000 ms and nothing else
 * happens. Otherwise HomeActivity is started with the incoming intent's extras and a flag marking
 * it as a background scan. The activity finishes on every path, so its empty layout is shown only
 * briefly.
 */
package com.torvodor.app.ui.common;

import android.app.Activity;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Bundle;

import com.jaldalin.app.cn.R;
import com.torvodor.app.core.App;
import com.torvodor.app.ui.HomeActivity;

import unnamed.TagRemovedListener;
import unnamed.Logger2;

public class NFCScanActivity extends Activity {
    public final void handleNfcIntent() {
        if (NfcAdapter.ACTION_TECH_DISCOVERED.equals(getIntent().getAction())) {
            Logger2.debug("[NFC] Scan detected from the background");
            // The tag is fetched before the branch because both paths need it: the blocking path
            // passes it to ignore(), and the forwarding path carries it inside the copied extras.
            Tag tag = getIntent().getParcelableExtra(NfcAdapter.EXTRA_TAG);
            if (App.nfcScanChannelOpen) {
                Logger2.debug("[NFC] Blocking NFC scan. Scan currently in progress.");
                NfcAdapter nfcAdapter = NfcAdapter.getDefaultAdapter(this);
                // ignore() stops the system from redelivering this same tag for 3000 ms, so a tag
                // held against the phone does not keep reopening this activity during an
                // in-progress scan.
                nfcAdapter.ignore(tag, 3000, new TagRemovedListener(), null);
                finish();
                return;
            } else {
                Intent sensorScanIntent = new Intent(this, HomeActivity.class);
                sensorScanIntent.putExtra("from_background_sensor_scan", true);
                // putExtras copies every extra of the incoming intent, including EXTRA_TAG, so
                // HomeActivity receives the tag next to the background-scan flag.
                sensorScanIntent.putExtras(getIntent());
                startActivity(sensorScanIntent);
            }
        }
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.empty_layout);
        handleNfcIntent();
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleNfcIntent();
    }
}
