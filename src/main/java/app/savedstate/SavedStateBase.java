package app.savedstate;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelableCreator;

/**
 * Base [Parcelable] that carries the parent chain's saved state.
 * [EMPTY] stands in for a missing parent state.
 */
public abstract class SavedStateBase implements Parcelable {
    public static final EmptyState EMPTY = new EmptyState();
    public static final Parcelable.Creator<SavedStateBase> CREATOR = new ParcelableCreator(3);
    public final Parcelable superState;

    /**
     * The no-arg form leaves superState null.
     */
    public SavedStateBase() {
        this.superState = null;
    }

    /** Wraps the parent chain's saved state; a non-null [superState] must be passed. */
    public SavedStateBase(Parcelable superState) {
        // Empty state does not override the parent chain's saved state
        if (superState == null) {
            throw new IllegalArgumentException("superState must not be null");
        }
        // EMPTY is unwrapped to null, so the sentinel itself is not stored as a parent state.
        this.superState = superState == EMPTY ? null : superState;
    }

    public SavedStateBase(Parcel parcel, ClassLoader loader) {
        Parcelable superState = parcel.readParcelable(loader);
        // A null parent read from the parcel becomes EMPTY, so a restored state never holds null
        // here.
        this.superState = superState == null ? EMPTY : superState;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.superState, flags);
    }
}
