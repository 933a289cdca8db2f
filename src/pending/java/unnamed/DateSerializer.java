/*
 * Handles a Date value in one of two ways, chosen by o(provider). When o returns true, h0 receives
 * the date's getTime() value, or 0 for a null date; otherwise the date, null included, goes to p
 * unchanged. g is a static instance made with null for both arguments, and q returns a new
 * DateSerializer with the given flag and format.
 */
package unnamed;

import java.text.DateFormat;
import java.util.Date;

public final class DateSerializer extends zw
{
    public final static DateSerializer g = new DateSerializer(null, null);

    public DateSerializer(final Boolean useTimestamp, final DateFormat customFormat)
    {
        super(Date.class, useTimestamp, customFormat);
    }

    @Override
    public final void f(final Object value, final i60 g, final AL0 provider)
    {
        final Date date = (Date) value;

        if (this.o(provider))
        {
            g.h0((date == null) ? 0L : date.getTime());
        }
        else
        {
            this.p(date, g, provider);
        }
    }

    @Override
    public final zw q(final Boolean timestamp, final DateFormat customFormat)
    {
        return new DateSerializer(timestamp, customFormat);
    }
}
