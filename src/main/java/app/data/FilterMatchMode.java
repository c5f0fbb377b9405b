package app.data;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import com.torsavo.zaltavel.data.model.FilterMatchMode$Companion;

/** How a receive filter group's expression is matched: as the simple expression syntax or as a regex. */
public enum FilterMatchMode {
    SIMPLE,
    REGEX;

    public static final FilterMatchMode$Companion Companion = new FilterMatchMode$Companion();
    /** The enum's serializer, made once on first use. */
    public static final Lazy<Object> $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, FilterMatchModeSerializerProvider.Companion.getInstance());
}
