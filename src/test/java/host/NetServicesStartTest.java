/*
 * Opens each tool from the network services page and checks that back returns to the list, then
 * runs the tools page's subnet calculator and Base64 encoder through typed fields and buttons,
 * checking the results shown.
 */
package host;

import android.app.Activity;

import com.torsavo.zaltavel.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** From the start: the network services page opens each tool; the IP calculator and Base64 as a user runs them. */
@RunWith(RobolectricTestRunner.class)
public class NetServicesStartTest {

    @Test
    public void eachToolOpensFromTheServicesPageAndBackReturns() throws Exception {
        AppStart.Screen screen = AppStart.Screen.start();
        Activity activity = screen.activity();
        screen.run("tap:" + activity.getString(R.string.privacy_dialog_agree));
        screen.run("tap:" + activity.getString(R.string.net_title));
        int[] tools = {R.string.net_ping, R.string.net_tftp_client, R.string.net_ftp_client, R.string.net_mqtt,
                R.string.net_jt808, R.string.net_ntrip_master, R.string.net_ntrip_client, R.string.net_tools};
        for (int i = 0; i < tools.length; i++) {
            // Picks the tool three places on, wrapping around; for example i = 6 gives tools[1].
            // With eight tools and an offset of three, it is never the tool itself.
            String other = activity.getString(tools[(i + 3) % tools.length]);
            screen.run("tap:" + activity.getString(tools[i]));
            assertNotNull(screen.find(activity.getString(tools[i])));
            // If the other tool's title is still shown after the tap, the page did not leave the
            // list.
            assertNull("still on the services page after " + activity.getString(tools[i]), screen.find(other));
            screen.run("back");
            assertNotNull(screen.find(other));
        }
    }

    @Test
    public void toolsPageCalculatesASubnetAndEncodesBase64() throws Exception {
        AppStart.Screen screen = AppStart.Screen.start();
        Activity activity = screen.activity();
        screen.run("tap:" + activity.getString(R.string.privacy_dialog_agree));
        screen.run("tap:" + activity.getString(R.string.net_title));
        screen.run("tap:" + activity.getString(R.string.net_tools));

        screen.run("type:IP=192.168.1.10");
        screen.run("type:Mask=/24");
        screen.run("tap:" + activity.getString(R.string.net_tools_calc));
        assertNotNull(screen.find("192.168.1.0"));
        assertNotNull(screen.find("192.168.1.255"));
        assertNotNull(screen.find("254"));

        screen.run("tap:" + activity.getString(R.string.net_tools_tab_b64));
        screen.run("type:Text=hi");
        screen.run("tap:" + activity.getString(R.string.net_tools_b64_encode));
        // This is the Base64 encoding of the typed "hi".
        assertNotNull(screen.find("aGk="));
    }
}
