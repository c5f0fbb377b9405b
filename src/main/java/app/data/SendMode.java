package app.data;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import com.torsavo.zaltavel.data.model.SendMode$Companion;

/** How a command or a sent text is turned into bytes: as ASCII text or as hex digits. */
public enum SendMode {
    ASCII,
    HEX;

    public static final SendMode$Companion Companion = new SendMode$Companion();
    /** The enum's serializer, made once on first use. */
    public static final Lazy<Object> cachedSerializer = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, SendModeSerializerProvider.Companion.getInstance());
}
