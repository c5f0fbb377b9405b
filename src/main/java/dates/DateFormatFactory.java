package dates;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.function.Supplier;

/** Makes each thread's formatter of AdConfig's deadlines: the date as eight digits, yyyyMMdd. */
public final class DateFormatFactory implements Supplier<SimpleDateFormat> {
    @Override
    public SimpleDateFormat get() {
        return new SimpleDateFormat("yyyyMMdd", Locale.US);
    }
}
