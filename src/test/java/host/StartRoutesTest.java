package host;

import android.app.Activity;

import com.torsavo.zaltavel.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * From the start (ZaltaVelApp, MainActivity): the privacy gate, home once consent is given, and
 * routes of three areas opened from home by their taps, each closed again by back.
 */
@RunWith(RobolectricTestRunner.class)
public class StartRoutesTest {

    @Test
    public void consentOpensHomeAndHomeOpensRoutes() throws Exception {
        AppStart.Screen screen = AppStart.Screen.start();
        Activity activity = screen.activity();
        String home = activity.getString(R.string.output_list_title);
        assertNotNull(screen.find(activity.getString(R.string.privacy_dialog_title)));
        assertNull("home waits for consent", screen.find(home));

        screen.run("tap:" + activity.getString(R.string.privacy_dialog_agree));
        assertNotNull(screen.find(home));
        assertNull(screen.find(activity.getString(R.string.privacy_dialog_title)));

        // Configuration: the output card's Manage opens the output channel list.
        screen.run("tap:" + activity.getString(R.string.home_manage));
        assertNotNull(screen.find(activity.getString(R.string.output_list_empty_title)));
        assertNotNull(screen.find(activity.getString(R.string.output_list_add)));
        screen.run("back");
        assertNotNull(screen.find(activity.getString(R.string.net_title)));

        // Network services, one level further: ping.
        screen.run("tap:" + activity.getString(R.string.net_title));
        String tftp = activity.getString(R.string.net_tftp_client);
        assertNotNull(screen.find(tftp));
        screen.run("tap:" + activity.getString(R.string.net_ping));
        assertNull(screen.find(tftp));
        screen.run("back");
        assertNotNull(screen.find(tftp));
        screen.run("back");

        // Bluetooth LE.
        screen.run("tap:" + activity.getString(R.string.ble_title));
        // Without the Bluetooth permissions it asks for them first.
        assertNotNull(screen.find(activity.getString(R.string.ble_perm_grant)));
        screen.run("back");
        assertNotNull(screen.find(home));

        // The consent is kept: the next start goes straight home.
        AppStart.Screen again = AppStart.Screen.start();
        assertNotNull(again.find(home));
        assertNull(again.find(again.activity().getString(R.string.privacy_dialog_title)));
    }

    @Test
    public void rejectingConsentFinishesTheApp() throws Exception {
        AppStart.Screen screen = AppStart.Screen.start();
        Activity activity = screen.activity();
        assertFalse(activity.isFinishing());
        screen.run("tap:" + activity.getString(R.string.privacy_dialog_reject));
        assertTrue(activity.isFinishing());
        assertFalse(activity.getSharedPreferences("privacy_consent", 0).getBoolean("privacy_agreed", false));
    }
}
