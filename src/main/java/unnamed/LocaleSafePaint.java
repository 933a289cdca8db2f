/*
 * A Paint that ignores requests to set text locales when kind is 0 and passes them on to Paint for
 * any other kind.
 */
package unnamed;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.LocaleList;

public final class LocaleSafePaint extends Paint {
    public final int kind;

    public LocaleSafePaint() {
        this.kind = 0;
    }

    public LocaleSafePaint(PorterDuff.Mode mode) {
        // Flag 1 is Paint.ANTI_ALIAS_FLAG.
        super(1);
        this.kind = 0;
        setXfermode(new PorterDuffXfermode(mode));
    }

    private void ignoreLocales(LocaleList localeList) {
    }

    @Override
    public void setTextLocales(LocaleList localeList) {
        // A call made while Paint's constructor is still running sees kind as 0, because the field
        // is assigned only after super() returns.
        switch (this.kind) {
            case 0:
                break;
            default:
                super.setTextLocales(localeList);
                break;
        }
    }

    public LocaleSafePaint(int i, int i2) {
        super(i);
        this.kind = i2;
    }
}
