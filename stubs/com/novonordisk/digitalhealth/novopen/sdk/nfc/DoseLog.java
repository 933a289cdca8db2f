// Stand-in for the insulin-pen SDK (com.novonordisk.digitalhealth.novopen.sdk, not served by any registry):
// the dose log read from a pen, oldest first.
package com.novonordisk.digitalhealth.novopen.sdk.nfc;

import com.novonordisk.digitalhealth.novopen.sdk.Dose;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DoseLog implements Serializable {
    private final ArrayList<Dose> doses = new ArrayList<>();

    public DoseLog(List<? extends Dose> doses) {
        this.doses.addAll(doses);
        this.doses.sort((a, b) -> a.y().compareTo(b.y()));
    }

    public List<Dose> getDoses() {
        return doses;
    }
}
