package unnamed;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

public final class LookupTables {
    /**
     * Both fields hold the given maps as passed, with no copy made here.
     */
    public final Map byEnum;
    public final Map byName;

    // The middle map is accepted but not kept.
    public LookupTables(EnumMap byeEnum, HashMap extra, HashMap byName) {
        super();
        this.byEnum = byeEnum;
        this.byName = byName;
    }
}
