package host;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start in its host: Robolectric starts the application (ZaltaVelApp, from the manifest),
 * then MainActivity, idles the main Looper and prints the screen as a view tree. Then it runs the
 * steps of the system property {@code steps} in order (separated by ';'), printing the tree after
 * each: {@code tap:<text>[#n]}, {@code tap:#n}, {@code type:<hint or label>=<text>}, {@code type:#n=<text>},
 * {@code touch:<view class>@<x>,<y>}, {@code back}, {@code wait:<ms>}, {@code pick:<file>}, {@code nfc:<uid hex>},
 * {@code send:<port>=<text>}. It answers the app's permission requests
 * as a user who allows them ({@code -Dpermissions=refuse}: who refuses them), puts the stand-in devices
 * of {@code -Ddevices} in reach, keeps {@code -Dmgmt} as the management server's address and runs the file
 * servers of {@code -Dservers}.
 * Run it with {@code mvn -q test -Dtest=AppStart -Dsteps='tap:...;wait:500'}.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowCameraFrame.class)
public class AppStart {
    static final String MAIN_ACTIVITY = "com.torsavo.zaltavel.MainActivity";

    @Test
    public void start() throws Exception {
        List<String> devices = StartHost.prepare(System.getProperty("devices", ""), System.getProperty("mgmt", ""));
        StartHost.servers(System.getProperty("servers", ""));
        Screen screen = Screen.start();
        screen.answer = !"refuse".equals(System.getProperty("permissions", "allow"));
        StartHost.attach(screen, devices);
        screen.settle();
        System.out.println("== start");
        System.out.print(screen.report());
        String steps = System.getProperty("steps", "");
        for (String step : steps.split(";")) {
            step = step.trim();
            if (step.isEmpty()) continue;
            screen.run(step);
            System.out.println("== " + step);
            System.out.print(screen.report());
        }
    }

    /** The started Activity and what the host does with it: settle, print, tap, type, back, wait, pick. */
    static final class Screen {
        final ActivityController<? extends Activity> controller;
        /** How the user answers the app's permission requests: allows, refuses, or (null) not yet. */
        Boolean answer;
        private ShadowActivity.PermissionsRequest answered;
        private final List<String> notes = new ArrayList<>();
        private int toasts = ShadowToast.shownToastCount();
        private long played;
        private int infrared = Devices.getInfrared().size();
        private java.net.Socket peer;

        private Screen(ActivityController<? extends Activity> controller) {
            this.controller = controller;
        }

        @SuppressWarnings("unchecked")
        static Screen start() throws ClassNotFoundException, InterruptedException {
            Class<? extends Activity> main = (Class<? extends Activity>) Class.forName(MAIN_ACTIVITY);
            Screen screen = new Screen(Robolectric.buildActivity(main).setup());
            screen.settle();
            return screen;
        }

        Activity activity() {
            return controller.get();
        }

        View root() {
            return activity().findViewById(android.R.id.content);
        }

        /** Runs what the main Looper has, also what background work posts to it shortly after; answers a permission request. */
        void settle() throws InterruptedException {
            ShadowLooper looper = shadowOf(Looper.getMainLooper());
            looper.idle();
            for (int i = 0; i < 10; i++) {
                Thread.sleep(20);
                looper.idle();
            }
            ShadowActivity.PermissionsRequest request = shadowOf(activity()).getLastRequestedPermission();
            if (answer != null && request != null && request != answered) {
                answered = request;
                answerPermissions(request.requestCode, request.requestedPermissions);
                settle();
            }
        }

        /** The system's permission dialog: the Activity pauses, the user answers, the result reaches the Activity. */
        private void answerPermissions(int code, String[] permissions) {
            int[] results = new int[permissions.length];
            Arrays.fill(results, answer ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
            if (answer) shadowOf(activity().getApplication()).grantPermissions(permissions);
            else shadowOf(activity().getApplication()).denyPermissions(permissions);
            controller.pause();
            activity().onRequestPermissionsResult(code, permissions, results);
            controller.resume();
            notes.add("the user " + (answer ? "allows " : "refuses ") + String.join(", ", permissions));
        }

        /** A peer on this machine: sends [text] ("\\n" and "\\xHH" escapes) to the app's TCP server on [port], and stays connected. */
        void send(int port, String text) {
            java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
            for (int i = 0; i < text.length(); i++) {
                char c = text.charAt(i);
                if (c == '\\' && text.startsWith("\\n", i)) { bytes.write('\n'); i++; }
                else if (c == '\\' && text.startsWith("\\x", i)) { bytes.write(Integer.parseInt(text.substring(i + 2, i + 4), 16)); i += 3; }
                else bytes.writeBytes(String.valueOf(c).getBytes(java.nio.charset.StandardCharsets.UTF_8));
            }
            try {
                if (peer == null || peer.getPort() != port) peer = new java.net.Socket("127.0.0.1", port);
                peer.getOutputStream().write(bytes.toByteArray());
            } catch (java.io.IOException e) {
                throw new AssertionError("no TCP server on port " + port + ": " + e);
            }
            notes.add("sent " + bytes.size() + " bytes to port " + port);
        }

        /** [bytes] as text, with "\\n" and "\\xHH" escapes for the bytes that aren't printable ASCII (as send: takes them). */
        private static String escaped(byte[] bytes, int count) {
            StringBuilder text = new StringBuilder();
            for (int i = 0; i < count; i++) {
                int b = bytes[i] & 0xFF;
                if (b == '\n') text.append("\\n");
                else if (b >= 0x20 && b < 0x7F && b != '\\') text.append((char) b);
                else text.append(String.format("\\x%02X", b));
            }
            return text.toString();
        }

        /**
         * The system's document picker: the user picks (or, for a new document, names) [file] of this
         * machine for the app's open- or create-document request.
         */
        void pick(String path) throws InterruptedException {
            ShadowActivity.IntentForResult started = shadowOf(activity()).getNextStartedActivityForResult();
            List<String> pickers = Arrays.asList(Intent.ACTION_OPEN_DOCUMENT, Intent.ACTION_CREATE_DOCUMENT, Intent.ACTION_GET_CONTENT);
            while (started != null && !pickers.contains(started.intent.getAction())) {
                started = shadowOf(activity()).getNextStartedActivityForResult();
            }
            if (started == null) throw new AssertionError("the app asks for no document");
            File file = new File(path).getAbsoluteFile();
            if (file.getParentFile() != null) file.getParentFile().mkdirs();
            shadowOf(activity()).receiveResult(started.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
            notes.add("picked " + file + " for " + started.intent.getAction());
        }

        void run(String step) throws InterruptedException {
            if (step.equals("back")) {
                activity().onBackPressed();
            } else if (step.startsWith("tap:")) {
                tap(step.substring(4));
            } else if (step.startsWith("type:")) {
                String rest = step.substring(5);
                int eq = rest.indexOf('=');
                if (eq < 0) throw new IllegalArgumentException("type:<hint or label>=<text>, got " + step);
                type(rest.substring(0, eq), rest.substring(eq + 1));
            } else if (step.startsWith("wait:")) {
                long ms = Long.parseLong(step.substring(5));
                ShadowLooper looper = shadowOf(Looper.getMainLooper());
                for (long waited = 0; waited < ms; waited += 50) {
                    Thread.sleep(Math.min(50, ms - waited));
                    Devices.tick(Math.min(50, ms - waited));
                    looper.idleFor(Duration.ofMillis(Math.min(50, ms - waited)));
                }
            } else if (step.startsWith("touch:")) {
                String rest = step.substring(6);
                int at = rest.indexOf('@');
                if (at < 0) throw new IllegalArgumentException("touch:<view class>@<x>,<y>, got " + step);
                String name = rest.substring(0, at);
                String[] xy = rest.substring(at + 1).split(",");
                View view = shown(root(), new ArrayList<>()).stream().filter(v -> v.getClass().getSimpleName().equals(name))
                        .findFirst().orElseThrow(() -> new AssertionError("no " + name + " is shown"));
                if (!touch(view, Float.parseFloat(xy[0].trim()), Float.parseFloat(xy[1].trim()))) throw new AssertionError("nothing takes a touch there");
            } else if (step.startsWith("pick:")) {
                pick(step.substring(5));
            } else if (step.startsWith("send:")) {
                String rest = step.substring(5);
                int eq = rest.indexOf('=');
                send(Integer.parseInt(rest.substring(0, eq)), rest.substring(eq + 1));
            } else if (step.startsWith("nfc:")) {
                byte[] uid = new java.math.BigInteger(step.substring(4), 16).toByteArray();
                if (uid.length > 1 && uid[0] == 0) uid = Arrays.copyOfRange(uid, 1, uid.length);
                if (!Devices.tag(activity(), uid)) throw new AssertionError("no NFC reader is reading tags");
            } else {
                throw new IllegalArgumentException("unknown step: " + step);
            }
            settle();
        }

        /**
         * Clicks the shown view whose text is the given one (else the first that contains it, else an icon
         * so described; with "#n", the n-th that shows it), or the switch beside that label, else touches it
         * as a finger would; "#n" alone clicks the n-th untitled entry (numbered so in the tree). A disabled
         * view clicks nothing: the step fails.
         */
        void tap(String text) throws InterruptedException {
            int hash = text.lastIndexOf('#');
            int nth = 1;
            if (hash >= 0 && text.substring(hash + 1).matches("\\d+")) {
                nth = Integer.parseInt(text.substring(hash + 1));
                text = text.substring(0, hash);
            }
            View view;
            if (text.isEmpty()) {
                List<View> untitled = untitled(root(), new ArrayList<>());
                if (nth > untitled.size()) throw new AssertionError("there are " + untitled.size() + " untitled entries");
                view = untitled.get(nth - 1);
            } else {
                view = find(text, nth);
                if (view == null && nth == 1) view = described(text);
            }
            if (view == null) throw new AssertionError("nothing shows \"" + text + "\"" + (nth > 1 ? " " + nth + " times" : ""));
            View label = view;
            while (view != null && !view.isClickable()) {
                view = view.getParent() instanceof View ? (View) view.getParent() : null;
            }
            if (view == null) view = beside(label);
            if (view == null) {
                if (touch(label, label.getWidth() / 2f, label.getHeight() / 2f)) return;
                throw new AssertionError("\"" + text + "\" is not in anything clickable or touchable, nor beside a switch");
            }
            if (!view.isEnabled()) throw new AssertionError("\"" + text + "\" is disabled: the tap clicks nothing");
            view.performClick();
        }

        /**
         * A finger on [view] at (x, y), in the view's pixels: down on the view, else on the nearest view around
         * it that takes it, held while the app runs what it posts, then up, settled; false when nothing takes it.
         */
        boolean touch(View view, float x, float y) throws InterruptedException {
            long down = SystemClock.uptimeMillis();
            while (!view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))) {
                if (!(view.getParent() instanceof View)) return false;
                View parent = (View) view.getParent();
                x += view.getLeft() - parent.getScrollX();
                y += view.getTop() - parent.getScrollY();
                view = parent;
            }
            settle();
            view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
            settle();
            return true;
        }

        /** The switch (or check box) that follows a label in its row. */
        private static View beside(View label) {
            View row = label.getParent() instanceof View ? (View) label.getParent() : null;
            if (row != null && row.getParent() instanceof View) row = (View) row.getParent();
            if (row == null) return null;
            List<View> shown = shown(row, new ArrayList<>());
            for (View view : shown.subList(shown.indexOf(label) + 1, shown.size())) {
                if (view instanceof Checkable && view.isClickable()) return view;
            }
            return null;
        }

        /** The clickable views that show no text and no description, outermost only, in drawing order. */
        static List<View> untitled(View view, List<View> into) {
            if (view.getVisibility() != View.VISIBLE) return into;
            if (view.isClickable() && view.getContentDescription() == null && !(view instanceof Checkable) && !(view instanceof EditText)
                    && shown(view, new ArrayList<>()).stream().noneMatch(v -> v.getContentDescription() != null
                            || v instanceof TextView && ((TextView) v).getText().length() > 0)) {
                into.add(view);
                return into;
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) untitled(group.getChildAt(i), into);
            }
            return into;
        }

        /** Types into the text field with this hint, or the one that follows this label; "#n", the n-th field shown. */
        void type(String label, String text) {
            EditText field = null;
            List<View> shown = shown(root(), new ArrayList<>());
            if (label.matches("#\\d+")) {
                List<View> fields = fields(root());
                int nth = Integer.parseInt(label.substring(1));
                if (nth > fields.size()) throw new AssertionError("there are " + fields.size() + " text fields");
                field = (EditText) fields.get(nth - 1);
            } else for (View view : shown) {
                if (view instanceof EditText && label.equals(String.valueOf(((EditText) view).getHint()))) {
                    field = (EditText) view;
                    break;
                }
            }
            if (field == null) {
                boolean afterLabel = false;
                for (View view : shown) {
                    if (afterLabel && view instanceof EditText) {
                        field = (EditText) view;
                        break;
                    }
                    if (!(view instanceof EditText) && view instanceof TextView
                            && label.equals(((TextView) view).getText().toString())) {
                        afterLabel = true;
                    }
                }
            }
            if (field == null) throw new AssertionError("no text field with hint or label \"" + label + "\"");
            if (!field.isEnabled()) throw new AssertionError("the text field \"" + label + "\" is disabled: nothing is typed");
            field.requestFocus();
            field.setText(text);
        }

        TextView find(String text) {
            return find(text, 1);
        }

        /** The n-th shown view whose text is the given one, else the n-th that contains it. */
        TextView find(String text, int nth) {
            List<View> shown = shown(root(), new ArrayList<>());
            for (boolean whole : new boolean[] {true, false}) {
                int seen = 0;
                for (View view : shown) {
                    if (!(view instanceof TextView)) continue;
                    String shows = ((TextView) view).getText().toString();
                    if ((whole ? shows.equals(text) : shows.contains(text)) && ++seen == nth) return (TextView) view;
                }
            }
            return null;
        }

        /** The shown view (an icon) whose content description is the given text. */
        View described(String text) {
            for (View view : shown(root(), new ArrayList<>())) {
                if (!(view instanceof TextView) && text.equals(String.valueOf(view.getContentDescription()))) return view;
            }
            return null;
        }

        /** The text fields shown, in drawing order. */
        static List<View> fields(View root) {
            List<View> shown = shown(root, new ArrayList<>());
            shown.removeIf(v -> !(v instanceof EditText));
            return shown;
        }

        /** The views shown, in drawing order, the view itself first. */
        static List<View> shown(View view, List<View> into) {
            if (view.getVisibility() != View.VISIBLE) return into;
            into.add(view);
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) shown(group.getChildAt(i), into);
            }
            return into;
        }

        /** The screen as an indented tree: class, text (or hint), disabled, checked, selected, untitled entry's or field's number. */
        String tree() {
            StringBuilder out = new StringBuilder();
            print(root(), 0, out, untitled(root(), new ArrayList<>()), fields(root()));
            return out.toString();
        }

        /** The tree, then what the host saw meanwhile: a toast, a permission answered, a document picked, the speaker, the IR emitter, the peer. */
        String report() {
            StringBuilder out = new StringBuilder(tree());
            if (ShadowToast.shownToastCount() > toasts) {
                toasts = ShadowToast.shownToastCount();
                out.append("Toast \"").append(ShadowToast.getTextOfLatestToast()).append("\"\n");
            }
            if (Devices.getPlayed() > played) {
                played = Devices.getPlayed();
                notes.add("the speaker has played " + played + " bytes");
            }
            try {
                if (peer != null && peer.getInputStream().available() > 0) {
                    byte[] got = new byte[peer.getInputStream().available()];
                    int n = peer.getInputStream().read(got);
                    notes.add("the peer on port " + peer.getPort() + " got " + n + " bytes: " + escaped(got, n));
                }
            } catch (java.io.IOException e) {
                notes.add("the peer on port " + peer.getPort() + " is cut off: " + e.getMessage());
            }
            for (; infrared < Devices.getInfrared().size(); infrared++) {
                kotlin.Pair<Integer, int[]> sent = Devices.getInfrared().get(infrared);
                StringBuilder pattern = new StringBuilder();
                for (int duration : sent.getSecond()) pattern.append(' ').append(duration);
                notes.add("IR " + sent.getFirst() + " Hz," + pattern);
            }
            for (String note : notes) out.append("(host: ").append(note).append(")\n");
            notes.clear();
            return out.toString();
        }

        private static void print(View view, int depth, StringBuilder out, List<View> untitled, List<View> fields) {
            if (view.getVisibility() != View.VISIBLE) return;
            for (int i = 0; i < depth; i++) out.append("  ");
            out.append(view.getClass().getSimpleName());
            if (view instanceof TextView) {
                TextView textView = (TextView) view;
                CharSequence text = textView.getText();
                if (text.length() > 0) {
                    out.append(" \"").append(text).append('"');
                } else if (textView.getHint() != null) {
                    out.append(" hint=\"").append(textView.getHint()).append('"');
                }
            } else if (view.getContentDescription() != null) {
                out.append(" (").append(view.getContentDescription()).append(')');
            }
            if (!view.isEnabled()) out.append(" disabled");
            if (view instanceof Checkable) out.append(((Checkable) view).isChecked() ? " checked" : " unchecked");
            if (view.isSelected() && !(view.getParent() instanceof View && ((View) view.getParent()).isSelected())) out.append(" selected");
            if (untitled.contains(view)) out.append(" #").append(untitled.indexOf(view) + 1);
            if (fields.contains(view)) out.append(" field #").append(fields.indexOf(view) + 1);
            out.append('\n');
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), depth + 1, out, untitled, fields);
            }
        }
    }
}
