/*
 * Fills a public int table once, during class initialisation, giving 49 ValueKind ordinals the
 * case numbers 1 through 49. Every other slot keeps 0. Each entry depends on ValueKind's current
 * ordinals, so reordering or inserting constants shifts which constant each slot refers to and
 * means this table must be edited to match.
 */
package unnamed;

public abstract class ValueKindOrdinalMapping {
    public static final int[] $SwitchMap$unnamed$ValueKind;

    // Maps enum ordinals to the case labels of switch statements over ValueKind.
    static {
        // The array is sized by the current number of constants, so every index written below, up
        // to 65, must be lower than that count or class initialisation fails. A slot left at 0
        // means its ordinal got no case number; for example, [54] holds 1, [2] holds 28 and [0]
        // holds 0.
        int[] mapping = new int[ValueKind.values().length];
        try {
            // Cases 1 to 27 cover every ordinal from 30 to 57 except 42, assigned in a scattered
            // order rather than by ordinal.
            mapping[54] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[53] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[45] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[47] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[50] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[35] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[36] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[37] = 8;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[38] = 9;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[32] = 10;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[30] = 11;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[31] = 12;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[33] = 13;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[34] = 14;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[44] = 15;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[51] = 16;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[46] = 17;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[48] = 18;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[49] = 19;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[52] = 20;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[56] = 21;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[55] = 22;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[43] = 23;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[57] = 24;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[39] = 25;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[40] = 26;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[41] = 27;
        } catch (NoSuchFieldError e) {
        }
        try {
            // Cases 28 to 43 cover low ordinals from 2 to 23; for example, ordinal 10 gets 37 and
            // ordinal 5 gets 38. Ordinals 0, 1, 3, 4, 6, 11, 15, 21, 24 to 29, 42, 58 and 59 get
            // no case number.
            mapping[2] = 28;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[9] = 29;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[12] = 30;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[13] = 31;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[14] = 32;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[16] = 33;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[17] = 34;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[18] = 35;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[19] = 36;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[10] = 37;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[5] = 38;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[20] = 39;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[8] = 40;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[7] = 41;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[22] = 42;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[23] = 43;
        } catch (NoSuchFieldError e) {
        }
        try {
            // Cases 44 to 49 take ordinals 60 to 65 in order, so in this range the case number is
            // the ordinal minus 16; for example, 62 gives 46.
            mapping[60] = 44;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[61] = 45;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[62] = 46;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[63] = 47;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[64] = 48;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[65] = 49;
        } catch (NoSuchFieldError e) {
        }
        // The field is assigned only after all stores are done. Because it is a static final set
        // during class initialisation, any code that reads it sees the finished table.
        $SwitchMap$unnamed$ValueKind = mapping;
    }
}
