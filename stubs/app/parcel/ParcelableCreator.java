// Stand-in (not the app's code): the Parcelable creator of the saved-state base (androidx customview's
// AbsSavedState): a state read from a parcel must have no parent state and is the empty state.
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableCreator<T> implements Parcelable.ClassLoaderCreator<T> {
    public ParcelableCreator(int kind) {
    }

    @Override
    public T createFromParcel(Parcel source, ClassLoader loader) {
        if (source.readParcelable(loader) != null) {
            throw new IllegalStateException("superState must be null");
        }
        return empty();
    }

    @Override
    public T createFromParcel(Parcel source) {
        return createFromParcel(source, null);
    }

    @SuppressWarnings("unchecked")
    @Override
    public T[] newArray(int size) {
        return (T[]) new app.savedstate.SavedStateBase[size];
    }

    @SuppressWarnings("unchecked")
    private T empty() {
        return (T) app.savedstate.SavedStateBase.EMPTY;
    }
}
