// Stand-in (not the app's code): activity-result's ActivityResultRegistry under its obfuscated name:
// c(key, contract, callback) = register, through the host activity's own registration of launchers.
package e;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;

public class f_2 {
    private final ComponentActivity activity;

    public f_2(ComponentActivity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("unchecked")
    public final ActivityResultLauncher<Object> c(String key, Object contract, ActivityResultCallback<Object> callback) {
        return activity.registerForActivityResult((ActivityResultContract<Object, Object>) contract, callback);
    }
}
