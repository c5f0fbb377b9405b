package host;

import android.app.Activity;
import android.widget.EditText;
import android.view.View;

import com.torsavo.zaltavel.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * From the start: route pages of several areas show their own content (not only their title),
 * and their controls act on it.
 */
@RunWith(RobolectricTestRunner.class)
public class PageContentTest {

    private static AppStart.Screen home() throws Exception {
        AppStart.Screen screen = AppStart.Screen.start();
        screen.run("tap:" + screen.activity().getString(R.string.privacy_dialog_agree));
        return screen;
    }

    private static EditText field(AppStart.Screen screen) {
        for (View view : AppStart.Screen.shown(screen.root(), new ArrayList<>())) {
            if (view instanceof EditText) return (EditText) view;
        }
        throw new AssertionError("no text field shown");
    }

    @Test
    public void streamPageShowsTheLogAndTheSendPanel() throws Exception {
        AppStart.Screen screen = home();
        Activity activity = screen.activity();
        screen.run("tap:" + activity.getString(R.string.stream_clipboard_label));
        assertNotNull(screen.find(activity.getString(R.string.stream_receive_empty_hint)));
        assertNotNull(screen.find(activity.getString(R.string.stream_send_area)));
        // Not running: the send panel says the input is not connected.
        assertNotNull(screen.find(activity.getString(R.string.stream_send_input_not_connected)));
        // The send field's mode switches between text and hex.
        assertEquals(activity.getString(R.string.stream_display_text), String.valueOf(field(screen).getHint()));
        screen.run("tap:" + activity.getString(R.string.stream_display_hex));
        assertEquals(activity.getString(R.string.stream_display_hex), String.valueOf(field(screen).getHint()));
    }
}
