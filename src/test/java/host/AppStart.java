package host;

import android.app.Activity;
import android.os.Looper;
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
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start in its host: Robolectric starts the application (ZaltaVelApp, from the manifest),
 * then MainActivity, idles the main Looper and prints the screen as a view tree. Then it runs the
 * steps of the system property {@code steps} in order (separated by ';'), printing the tree after
 * each: {@code tap:<text>}, {@code type:<hint or label>=<text>}, {@code back}, {@code wait:<ms>}.
 * Run it with {@code mvn -q test -Dtest=AppStart -Dsteps='tap:...;wait:500'}.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    static final String MAIN_ACTIVITY = "com.torsavo.zaltavel.MainActivity";

    @Test
    public void start() throws Exception {
        Screen screen = Screen.start();
        System.out.println("== start");
        System.out.print(screen.tree());
        String steps = System.getProperty("steps", "");
        for (String step : steps.split(";")) {
            step = step.trim();
            if (step.isEmpty()) continue;
            screen.run(step);
            System.out.println("== " + step);
            System.out.print(screen.tree());
        }
    }

    /** The started Activity and what the host does with it: settle, print, tap, type, back, wait. */
    static final class Screen {
        final ActivityController<? extends Activity> controller;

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

        /** Runs what the main Looper has, also what background work posts to it shortly after. */
        void settle() throws InterruptedException {
            ShadowLooper looper = shadowOf(Looper.getMainLooper());
            looper.idle();
            for (int i = 0; i < 10; i++) {
                Thread.sleep(20);
                looper.idle();
            }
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
                    looper.idleFor(Duration.ofMillis(Math.min(50, ms - waited)));
                }
            } else {
                throw new IllegalArgumentException("unknown step: " + step);
            }
            settle();
        }

        /** Clicks the shown view whose text is the given one (else the first that contains it, else an icon so described). */
        void tap(String text) {
            View view = find(text);
            if (view == null) view = described(text);
            if (view == null) throw new AssertionError("nothing shows \"" + text + "\"");
            while (view != null && !view.isClickable()) {
                view = view.getParent() instanceof View ? (View) view.getParent() : null;
            }
            if (view == null) throw new AssertionError("\"" + text + "\" is not in anything clickable");
            view.performClick();
        }

        /** Types into the text field with this hint, or the one that follows this label. */
        void type(String label, String text) {
            EditText field = null;
            List<View> shown = shown(root(), new ArrayList<>());
            for (View view : shown) {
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
            field.requestFocus();
            field.setText(text);
        }

        TextView find(String text) {
            List<View> shown = shown(root(), new ArrayList<>());
            for (View view : shown) {
                if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return (TextView) view;
            }
            for (View view : shown) {
                if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return (TextView) view;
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

        /** The screen as an indented tree: class, text (or hint), disabled, checked. */
        String tree() {
            StringBuilder out = new StringBuilder();
            print(root(), 0, out);
            return out.toString();
        }

        private static void print(View view, int depth, StringBuilder out) {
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
            out.append('\n');
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), depth + 1, out);
            }
        }
    }
}
