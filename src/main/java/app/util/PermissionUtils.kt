package app.util

import android.content.Context
import android.os.Process

/** Permission checks as the sensor managers make them. */
object PermissionUtils {
    /** PERMISSION_GRANTED or PERMISSION_DENIED for [permission] in this process. */
    @JvmStatic
    fun check(context: Context, permission: String): Int = context.checkPermission(permission, Process.myPid(), Process.myUid())
}
