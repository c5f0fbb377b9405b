/*
 * Drives the configuration screens under Robolectric through AppStart.Screen steps ("tap:" a shown
 * text, "type:" a field label "=" a value, "wait:" milliseconds), then checks GatewayViewModel's
 * engineState and the shown text. Input tests save a form, start a second screen, wait for it to
 * load, and expect the same InputConfig back, which shows the config was persisted rather than
 * only held in memory. Output tests add, edit, toggle and delete entries in the output list and
 * check the outputs list in engineState. The controls helper finds clickable switches and icons,
 * which have no text to tap, so tests can click them by their position on screen.
 */
package host;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.torsavo.zaltavel.R;
import com.torsavo.zaltavel.data.model.InputConfig;
import com.torsavo.zaltavel.data.model.OutputConfig;
import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The configuration jobs from the start: the home cards, the input form, the output form and list. */
@RunWith(RobolectricTestRunner.class)
public class GatewayConfigJobsTest {

    /**
     * Every test starts from home with the privacy dialog agreed to and the stored config loaded.
     */
    private static AppStart.Screen home() throws Exception {
        AppStart.Screen screen = AppStart.Screen.start();
        screen.run("tap:" + screen.activity().getString(R.string.privacy_dialog_agree));
        return loaded(screen);
    }

    /** The screen once the stored config is loaded: the forms take their first values from it. */
    private static AppStart.Screen loaded(AppStart.Screen screen) throws InterruptedException {
        // A 10 s deadline bounds the poll; the wait steps keep the main thread running so loading
        // can finish.
        long end = System.currentTimeMillis() + 10_000;
        while (!viewModel(screen).engineState.getValue().loaded) {
            assertTrue("not loaded", System.currentTimeMillis() < end);
            screen.run("wait:20");
        }
        // One more step after the flag turns true, so the screen has drawn with the loaded values
        // before a test reads it.
        screen.run("wait:20");
        return screen;
    }

    /**
     * Looked up again on each call, so a second screen started in the same test gets the view
     * model of its own activity.
     */
    private static GatewayViewModel viewModel(AppStart.Screen screen) {
        return new ViewModelProvider((ComponentActivity) screen.activity()).get(GatewayViewModel.class);
    }

    /** An input saved in its form shows on the home card, and again after the app starts anew. */
    @Test
    public void inputSavedInTheFormShowsOnHomeAndAfterARestart() throws Exception {
        AppStart.Screen screen = home();
        Activity activity = screen.activity();
        screen.run("tap:" + activity.getString(R.string.home_config));
        screen.run("tap:" + activity.getString(R.string.channel_type_udp));
        // The UDP form's port field is found here by the TCP server's listen-port label, the
        // string this form shows for it.
        screen.run("type:" + activity.getString(R.string.input_config_tcp_server_listen_port) + "=9100");
        screen.run("tap:" + activity.getString(R.string.input_config_save));
        // Saving happens off the test thread, so the test waits a full second before checking home
        // and restarting.
        screen.run("wait:1000");
        assertNotNull(screen.find(activity.getString(R.string.channel_summary_listen_port, 9100)));
        // No output was added, so the output card counts 0.
        assertNotNull(screen.find(activity.getString(R.string.home_output_channel_count, 0)));

        // A second Screen.start stands for a restart: only what was saved can come back in its
        // engineState.
        AppStart.Screen again = loaded(AppStart.Screen.start());
        assertEquals(new InputConfig.Udp(9100), viewModel(again).engineState.getValue().inputConfig);
        // The first activity's getString works here too, since both activities read the same
        // string resources.
        assertNotNull(again.find(activity.getString(R.string.channel_summary_listen_port, 9100)));
    }

    /** An SSH input saved in its form is in the form again, with its fields, after a restart. */
    @Test
    public void sshInputIsInTheFormAgainAfterARestart() throws Exception {
        AppStart.Screen screen = home();
        Activity activity = screen.activity();
        screen.run("tap:" + activity.getString(R.string.home_config));
        screen.run("tap:" + activity.getString(R.string.channel_type_ssh));
        screen.run("type:" + activity.getString(R.string.input_config_tcp_client_host) + "=127.0.0.1");
        screen.run("type:" + activity.getString(R.string.input_config_ssh_port) + "=2222");
        screen.run("type:" + activity.getString(R.string.input_config_ssh_username) + "=gw");
        screen.run("type:" + activity.getString(R.string.input_config_ssh_password) + "=secret");
        screen.run("tap:" + activity.getString(R.string.input_config_save));
        screen.run("wait:1000");

        AppStart.Screen again = loaded(AppStart.Screen.start());
        // The last argument is not set in the form, so this checks its value as saved by default.
        assertEquals(new InputConfig.Ssh(2222, "127.0.0.1", "gw", "secret", true), viewModel(again).engineState.getValue().inputConfig);
        again.run("tap:" + activity.getString(R.string.home_config));
        // After the restart the form itself must show the saved port and password, not only the
        // view model.
        assertNotNull(again.find("2222"));
        assertNotNull(again.find("secret"));
        assertNotNull(again.find(activity.getString(R.string.input_config_ssh_params)));
    }

    /** A TCP client input with its pre-send data is saved, and is in the form again after a restart. */
    @Test
    public void tcpClientInputWithPreSendComesBackAfterARestart() throws Exception {
        AppStart.Screen screen = home();
        Activity activity = screen.activity();
        screen.run("tap:" + activity.getString(R.string.home_config));
        screen.run("tap:" + activity.getString(R.string.channel_type_tcp_client));
        screen.run("type:" + activity.getString(R.string.input_config_tcp_client_host) + "=127.0.0.1");
        screen.run("type:" + activity.getString(R.string.input_config_tcp_client_port) + "=9000");
        // The pre-send field is typed into through the same label as its enable switch, after the
        // tap turns it on.
        screen.run("tap:" + activity.getString(R.string.input_config_tcp_client_pre_send_enable));
        screen.run("type:" + activity.getString(R.string.input_config_tcp_client_pre_send_enable) + "=hello");
        screen.run("tap:" + activity.getString(R.string.input_config_save));
        screen.run("wait:1000");

        AppStart.Screen again = loaded(AppStart.Screen.start());
        // Equality covers every field, so the host, port, pre-send text and the flags must all
        // come back unchanged.
        assertEquals(new InputConfig.TcpClient(9000, "127.0.0.1", "hello", true, true, false), viewModel(again).engineState.getValue().inputConfig);
        again.run("tap:" + activity.getString(R.string.home_config));
        assertNotNull(again.find("hello"));
        assertNotNull(again.find("9000"));
    }

    /** A serial input and a serial output take the device path and line settings of their cards. */
    @Test
    public void serialInputAndOutputKeepTheirLineSettings() throws Exception {
        AppStart.Screen screen = home();
        Activity activity = screen.activity();
        GatewayViewModel vm = viewModel(screen);
        screen.run("tap:" + activity.getString(R.string.home_config));
        screen.run("tap:" + activity.getString(R.string.channel_type_serial));
        // The device field is found by the path it shows before anything is typed into it.
        screen.run("type:/dev/ttyS0=/dev/ttyUSB0");
        // Each pair of taps opens a choice by its current value and then picks a new one: 115200
        // to 9600 for the baud rate, then 7, then even parity.
        for (String step : new String[] {"tap:115200", "tap:9600", "tap:7", "tap:" + activity.getString(R.string.input_config_serial_parity_even)}) {
            screen.run(step);
        }
        screen.run("tap:" + activity.getString(R.string.input_config_save));
        screen.run("wait:1000");
        // The expected config also holds values the form was not changed for, so their defaults
        // are checked as well.
        assertEquals(new InputConfig.Serial("/dev/ttyUSB0", 9600, 7, 1, 2), vm.engineState.getValue().inputConfig);

        screen.run("tap:" + activity.getString(R.string.home_manage));
        screen.run("tap:" + activity.getString(R.string.output_list_add));
        // A new output starts as a TCP client, so tapping that type opens the choice of types,
        // where serial is picked.
        screen.run("tap:" + activity.getString(R.string.channel_type_tcp_client));
        screen.run("tap:" + activity.getString(R.string.channel_type_serial));
        screen.run("type:/dev/ttyS0=/dev/ttyS1");
        screen.run("tap:9600");
        screen.run("tap:19200");
        screen.run("tap:" + activity.getString(R.string.output_edit_save));
        screen.run("wait:500");
        // The serial output is the first and only one, so the cast fails if another type was
        // saved.
        OutputConfig.Serial serial = (OutputConfig.Serial) vm.engineState.getValue().outputs.get(0);
        assertEquals("/dev/ttyS1", serial.deviceName);
        assertEquals(19200, serial.baudRate);
    }

    /** Outputs added in their form are listed; the switch disables one, the bin deletes one. */
    @Test
    public void outputListAddsTogglesAndDeletes() throws Exception {
        AppStart.Screen screen = home();
        Activity activity = screen.activity();
        GatewayViewModel vm = viewModel(screen);
        screen.run("tap:" + activity.getString(R.string.home_manage));
        screen.run("tap:" + activity.getString(R.string.output_list_add));
        screen.run("tap:" + activity.getString(R.string.channel_type_tcp_client));
        // A file output is saved with no fields typed, so its file name is the default one checked
        // below.
        screen.run("tap:" + activity.getString(R.string.channel_type_file));
        screen.run("tap:" + activity.getString(R.string.output_edit_save));
        screen.run("wait:500");
        screen.run("tap:" + activity.getString(R.string.output_list_add));
        screen.run("tap:" + activity.getString(R.string.channel_type_tcp_client));
        screen.run("tap:" + activity.getString(R.string.channel_type_udp));
        screen.run("type:" + activity.getString(R.string.output_edit_tcp_client_target_host) + "=127.0.0.1");
        screen.run("tap:" + activity.getString(R.string.output_edit_save));
        screen.run("wait:500");

        List<OutputConfig> outputs = vm.engineState.getValue().outputs;
        assertEquals(2, outputs.size());
        OutputConfig.File file = (OutputConfig.File) outputs.get(0);
        // The default file name carries the date and time of its creation.
        assertTrue(file.filename, file.filename.matches("data-\\d{8}_\\d{6}\\.log"));
        assertEquals("127.0.0.1", ((OutputConfig.Udp) outputs.get(1)).host);
        // With two outputs, both enabled, the count line is shown with the arguments 2 and 1.
        assertNotNull(screen.find(activity.getString(R.string.output_list_count_unlicensed, 2, 1)));

        // Disabling the first channel leaves the second as the one that forwards without a licence.
        controls(screen, Switch.class).get(0).performClick();
        screen.run("wait:500");
        assertFalse(vm.engineState.getValue().outputs.get(0).isEnabled());
        // After the switch, the same count line is shown with the arguments 2 and 2.
        assertNotNull(screen.find(activity.getString(R.string.output_list_count_unlicensed, 2, 2)));

        // The second clickable image in shown order deletes the first output, as the check that
        // only the UDP output is left bears out.
        controls(screen, ImageView.class).get(1).performClick();
        screen.run("wait:500");
        assertEquals(1, vm.engineState.getValue().outputs.size());
        assertTrue(vm.engineState.getValue().outputs.get(0) instanceof OutputConfig.Udp);
    }

    /** An output opened from the list is edited in its form and saved under its own id. */
    @Test
    public void outputOpenedFromTheListIsEditedInPlace() throws Exception {
        AppStart.Screen screen = home();
        Activity activity = screen.activity();
        GatewayViewModel vm = viewModel(screen);
        // Outputs are set straight on the view model, so the list opens with two entries without
        // going through the form.
        vm.updateOutputs(List.of(new OutputConfig.TcpServer("t1", "srv", 9100, true), new OutputConfig.Sensor("s1", "phone", true)));
        screen.run("tap:" + activity.getString(R.string.home_manage));
        // An entry is opened by tapping its name; the edit title shows that the form opened on an
        // existing output.
        screen.run("tap:srv");
        assertNotNull(screen.find(activity.getString(R.string.output_edit_title_edit)));
        screen.run("type:" + activity.getString(R.string.output_edit_channel_name) + "=server");
        screen.run("tap:" + activity.getString(R.string.output_edit_save));
        screen.run("wait:500");
        // List equality checks that the renamed output keeps its id t1 and its place, and that the
        // sensor output is untouched.
        assertEquals(List.of(new OutputConfig.TcpServer("t1", "server", 9100, true), new OutputConfig.Sensor("s1", "phone", true)),
                vm.engineState.getValue().outputs);
    }

    /** The shown views of a kind that take clicks (or whose parent does), in order. */
    private static <T extends View> List<View> controls(AppStart.Screen screen, Class<T> kind) {
        // Views are gathered in shown order, so the indexes the tests use depend on layout order.
        List<View> found = new ArrayList<>();
        for (View view : AppStart.Screen.shown(screen.root(), new ArrayList<>())) {
            if (!kind.isInstance(view)) continue;
            View target = view;
            // A view that takes no clicks itself is replaced by its nearest clickable ancestor;
            // for example an icon inside a clickable row adds the row, and a view with no such
            // ancestor adds nothing.
            while (target != null && !target.isClickable()) {
                target = target.getParent() instanceof View ? (View) target.getParent() : null;
            }
            // Two views of this kind under the same clickable ancestor add that ancestor twice.
            if (target != null) found.add(target);
        }
        return found;
    }
}
