/*
 * Drives the app's activities under Robolectric. It builds the launch intent's activity, follows
 * the intents that activity starts by building each in turn, and keeps the newest one as current.
 * Queries flatten the visible texts of the window and of any showing dialogs into one string.
 * Clicks find views by text and climb to a clickable ancestor, then settle through Fixture. Most
 * instance methods need start, open or main to have set current first.
 */
package com.telvivio.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.telvivio.android.ui.MainActivity;
import com.tuya.smart.scene.condition.activity.PlaceChooseActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

/** Runs the app as the launcher does: its manifest's launcher activity, then each activity it starts. */
public class AppDriver {
    private final Application app = RuntimeEnvironment.getApplication();
    private Activity current;

    /** Starts the launcher activity and follows the activities it starts until one stays. */
    public Activity start() {
        return open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    public Activity open(Intent intent) {
        try {
            // The intent must name a component; its class is loaded by name and must be an
            // Activity subclass.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup takes the activity through create, start and resume until it is visible, and
            // only then does it become current.
            current = Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        return current;
    }

    /** Runs the main looper until the current activity starts another one (then opens it) or the time runs out. */
    public Activity follow(long millis) {
        // The budget is wall-clock time. Each round runs the due main-looper tasks, checks for a
        // started activity, then sleeps 20 ms so background threads can progress.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            // Taking the next started intent removes it from the queue, so each intent is opened
            // only once.
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                return open(next);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        // If nothing started in time, the activity already shown stays current.
        return current;
    }

    /** Starts the launcher activity and follows it to the screen the app goes on to. */
    public Activity launch() {
        start();
        return follow(60_000);
    }

    public Activity current() {
        return current;
    }

    /** The texts the current screen shows, in the order of its views. */
    public String screen() {
        shadowOf(Looper.getMainLooper()).idle();
        // With a title Hello and a dialog button OK, the result is "MainActivity: [Hello] |
        // dialog: [OK]".
        StringBuilder out = new StringBuilder(current.getClass().getSimpleName()).append(':');
        texts(current.getWindow().getDecorView(), out, " [");
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                out.append(" | dialog:");
                texts(dialog.getWindow().getDecorView(), out, " [");
            }
        }
        return out.toString();
    }

    /** Starts the launcher, follows it to the main screen and closes the dialogs it opens first. */
    public Activity main() {
        start();
        // Up to five follows of 15 s each allow for a chain of start screens; if none reaches
        // MainActivity, the error carries the current screen.
        for (int i = 0; i < 5 && !(current instanceof MainActivity); i++) follow(15_000);
        if (!(current instanceof MainActivity)) throw new AssertionError(screen());
        // Settling first lets dialogs opened on arrival appear before every shown dialog is
        // dismissed.
        Fixture.settle();
        for (Dialog d : ShadowDialog.getShownDialogs()) d.dismiss();
        Fixture.idle();
        return current;
    }

    /** Runs the main looper (and waits for other threads) until the screen shows that text; the screen then. */
    public String waitFor(String text) {
        // There are at most 100 rounds, each advancing the looper clock 500 ms and sleeping 30 ms:
        // 50 s of looper time and at least 3 s of real time.
        for (int i = 0; i < 100 && !screen().contains(text); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        // The screen is returned whether or not the text appeared, so callers must check it.
        return screen();
    }

    private View root() {
        return current.getWindow().getDecorView();
    }

    /** Clicks the nearest clickable view holding that text, in a shown dialog first. */
    public void click(String text) {
        click(shown(text));
    }

    public void longClick(String text) {
        longClick(shown(text));
    }

    public static void longClick(View root, String text) {
        View v = find(root, text);
        if (v == null) throw new AssertionError("no view shows " + text);
        longClick(v);
    }

    /**
     * Performs the long click on the nearest long-clickable ancestor of v, then settles.
     */
    private static void longClick(View v) {
        while (!v.isLongClickable()) v = (View) v.getParent();
        v.performLongClick();
        Fixture.settle();
    }

    private View shown(String text) {
        shadowOf(Looper.getMainLooper()).idle();
        View v = null;
        // Showing dialogs are searched before the activity, in the order ShadowDialog lists them,
        // and the first match wins.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && v == null) v = find(d.getWindow().getDecorView(), text);
        }
        if (v == null) v = find(root(), text);
        if (v == null) throw new AssertionError("no " + text + " on " + screen());
        return v;
    }

    /**
     * Climbs from the view to its nearest clickable ancestor. The climb stops at the top view,
     * whose parent is not a View, and clicks that view even if it is not clickable.
     */
    public static void click(View view) {
        View v = view;
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        Fixture.settle();
    }

    /** Clicks the first shown view under root that shows that text (or the clickable view holding it). */
    public static void click(View root, String text) {
        View v = find(root, text);
        if (v == null) throw new AssertionError("no view shows " + text);
        click(v);
    }

    /** The list item (a direct child of a RecyclerView) that shows that text. */
    public View tile(String text) {
        return tile(root(), text);
    }

    /**
     * Finds the text, then climbs until the view's parent is a RecyclerView, so the text must lie
     * inside a list item.
     */
    public static View tile(View root, String text) {
        View v = find(root, text);
        if (v == null) throw new AssertionError("no view shows " + text);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    /** Clicks the view of that id in the tile that shows the text. */
    public void clickInTile(String text, int id) {
        // performClick goes straight to the view with that id, without climbing to a clickable
        // ancestor.
        tile(text).findViewById(id).performClick();
        Fixture.settle();
    }

    /** Taps the view of that id: in the top dialog if one shows, else in the activity. */
    public void tap(int id) {
        shadowOf(Looper.getMainLooper()).idle();
        // Only the latest dialog is searched; if it is closed or lacks the id, the activity's view
        // is used instead.
        Dialog dialog = ShadowDialog.getLatestDialog();
        View v = dialog != null && dialog.isShowing() ? dialog.findViewById(id) : null;
        (v != null ? v : current.findViewById(id)).performClick();
        Fixture.settle();
    }

    /**
     * Sets the text directly, with no key events, and does not settle.
     */
    public void type(int id, String text) {
        ((EditText) current.findViewById(id)).setText(text);
    }

    /** The fragment the activity's nav host (R.id.fragment) shows. */
    @SuppressWarnings("unchecked")
    public <T extends Fragment> T page() {
        return page(current);
    }

    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T page(Activity activity) {
        Fixture.idle();
        // The nav host is the fragment with id R.id.fragment, and the primary navigation fragment
        // of its child manager is the page shown.
        Fragment host = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.fragment);
        // The cast is unchecked, so a wrong T fails only where the caller uses the result.
        return (T) host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    public static void click(Fragment page, int id) {
        click(page.requireView().findViewById(id));
    }

    /** Clicks the row of the list whose texts include text. */
    public static void clickRow(RecyclerView list, String text) {
        Fixture.idle();
        // Measuring, then laying out at 1080 by 10000 pixels, makes the list create its row views
        // without a real screen; only rows that were laid out are searched.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 10000);
        for (int i = 0; i < list.getChildCount(); i++) {
            // Matching is by substring of the row's bracketed texts, so a row that shows the text
            // among other texts still matches.
            if (texts(list.getChildAt(i)).contains(text)) {
                click(list.getChildAt(i));
                return;
            }
        }
        throw new AssertionError("no row " + text + " in " + texts(list));
    }

    /** The shown fragment of that type, anywhere in the activity's fragment tree. */
    public <T extends Fragment> T fragment(Class<T> type) {
        T f = find(((FragmentActivity) current).getSupportFragmentManager().getFragments(), type);
        if (f == null) throw new AssertionError("no " + type.getSimpleName() + " in " + screen());
        return f;
    }

    private static <T extends Fragment> T find(List<Fragment> fragments, Class<T> type) {
        for (Fragment f : fragments) {
            // The search is depth first: a fragment of the type is returned only when it is added,
            // and in every case its child fragments are searched next.
            if (type.isInstance(f) && f.isAdded()) return type.cast(f);
            T inner = find(f.getChildFragmentManager().getFragments(), type);
            if (inner != null) return inner;
        }
        return null;
    }

    /** The showing dialog most recently opened. */
    public static Dialog dialog() {
        Fixture.idle();
        Dialog d = ShadowDialog.getLatestDialog();
        // Only the latest dialog counts, so a closed one fails even while an older dialog still
        // shows.
        if (d == null || !d.isShowing()) throw new AssertionError("no dialog shows");
        return d;
    }

    public static String dialogText() {
        return texts(dialog().getWindow().getDecorView());
    }

    /** Closes the showing tip (a message with OK) with its button. */
    public static void dismissTip() {
        // android.R.id.button1 is the positive button of an AlertDialog.
        click(dialog().findViewById(android.R.id.button1));
    }

    /** Clicks the latest popup menu's row at that position. */
    public static void popupItem(int position) {
        PopupWindow w = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((ViewGroup) w.getContentView()).getChildAt(position).performClick();
        Fixture.settle();
    }

    /** Picks the city in the place chooser that the screen just started. */
    public static void chooseCity(String city) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The started intent is consumed here, and an intent for any other activity fails the
        // call.
        if (next == null || !next.getComponent().getClassName().equals(PlaceChooseActivity.class.getName())) {
            throw new AssertionError("no place chooser started: " + next);
        }
        // The chooser is built on its own and never becomes current.
        Activity chooser = Robolectric.buildActivity(PlaceChooseActivity.class, next).setup().get();
        ListView list = find(chooser.findViewById(android.R.id.content), ListView.class);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // The city must equal the adapter item, so items have to be strings with the same
            // characters.
            if (city.equals(list.getAdapter().getItem(i))) {
                // A fresh row view from the adapter is passed, with the index used as both
                // position and id.
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                Fixture.idle();
                return;
            }
        }
        throw new AssertionError("no city " + city);
    }

    /** The first view of that type in the tree, depth first. */
    public static <T extends View> T find(View view, Class<T> type) {
        // The root itself counts, so a root of that type is returned as it is.
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The first shown view under root whose text is that text. */
    public static View find(View view, String text) {
        // A view that is not VISIBLE hides its whole subtree from the search.
        if (view.getVisibility() != View.VISIBLE) return null;
        // contentEquals compares characters, so styled text matches its plain string, but only a
        // whole-text match counts.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The texts shown in the view and its children, each in brackets. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        texts(view, out, "[");
        return out.toString();
    }

    private static void texts(View view, StringBuilder out, String open) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts add nothing; open is " [" when called from screen and "[" when called from
        // texts.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(open).append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out, open);
            }
        }
    }
}
