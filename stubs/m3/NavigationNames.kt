// Stand-in (not the app's code): androidx.navigation under the obfuscated names the decompiled code uses:
// the real-name stand-ins themselves (their obfuscated members are on them: navigate as o_2.i, pop as
// j(), the entry's id/destination/arguments as l/e/a()), and j_2, the Parcelable state of a back-stack
// entry that the copied saver writes.
package m3

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.navigation.NavBackStackEntry

typealias o_2 = androidx.navigation.NavController
typealias b0_2 = androidx.navigation.NavHostController
typealias i_2 = NavBackStackEntry
typealias i0_2 = androidx.navigation.Navigator<*>
typealias z_2 = androidx.navigation.NavGraphBuilder

/** NavBackStackEntryState(entry): the entry's id, route and arguments */
class j_2 private constructor(@JvmField val id: String, @JvmField val route: String?, @JvmField val args: Bundle?) : Parcelable {
    constructor(entry: NavBackStackEntry) : this(entry.id, entry.destination.route, entry.arguments)

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(route)
        dest.writeBundle(args)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<j_2> {
            override fun createFromParcel(source: Parcel) = j_2(source.readString()!!, source.readString(), source.readBundle(j_2::class.java.classLoader))
            override fun newArray(size: Int) = arrayOfNulls<j_2>(size)
        }
    }
}
