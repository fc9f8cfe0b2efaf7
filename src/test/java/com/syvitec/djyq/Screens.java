package com.syvitec.djyq;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.fu.fwbbaselibrary.util.CheckCodeImageUtil;
import com.syvitec.djyq.ui.activity.LoginActivity;
import com.syvitec.djyq.ui.activity.WebViewActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Drives the app's screens as a user does: typing, tapping and following started screens. */
public class Screens {

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Taps the view with this id that the user sees (hidden tabs hold views of the same id). */
    public static void click(Activity activity, int id) {
        // Tabs and rows appear only after their data loads, so this waits. The view is then looked
        // up again, because the wait does not keep it.
        Await.until(() -> shownView(activity.getWindow().getDecorView(), id) != null);
        shownView(activity.getWindow().getDecorView(), id).performClick();
    }

    /** Taps until the tap starts a screen, for rows that act once their data is in. */
    public static void clickUntilStarted(Activity activity, int id) {
        // Each attempt taps again, because a tap before the row's data is in starts nothing. The
        // wait ends once a screen has been started.
        Await.until(() -> {
            click(activity, id);
            return started(activity) != null;
        });
    }

    /**
     * Depth-first, in child order: the first match that isShown, or null. isShown needs every
     * ancestor visible, so views in hidden tabs never match.
     */
    static View shownView(View view, int id) {
        if (view.getId() == id && view.isShown()) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shownView(((ViewGroup) view).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Matches text that contains the given text, not only equal text. Returns the first shown
     * match depth-first, or null.
     */
    static TextView shownText(View view, String text) {
        if (view.isShown() && view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = shownText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The list row that shows the text. */
    public static View row(Activity activity, String text) {
        // Waits first, so shownText below finds the text. The loop then climbs from the text view
        // to the row that the list holds directly.
        sees(activity, text);
        View view = shownText(activity.getWindow().getDecorView(), text);
        while (!(view.getParent() instanceof AdapterView)) view = (View) view.getParent();
        return view;
    }

    /** Taps a button of the latest dialog, such as DialogInterface.BUTTON_POSITIVE. */
    public static void dialogButton(int which) {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(which).performClick();
        // Runs the main looper's queued work, so the tap's effects have landed when the caller
        // goes on.
        ShadowLooper.idleMainLooper();
    }

    public static void toastSays(String text) {
        // Only the latest toast counts, and its text must equal this text exactly.
        Await.until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Every text the user can see on the screen, one per line. */
    public static String shown(View view) {
        // EditText is a TextView, so typed text counts as shown too.
        StringBuilder out = new StringBuilder();
        if (view.isShown() && view instanceof TextView) out.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(shown(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    public static String shown(Activity activity) {
        return shown(activity.getWindow().getDecorView());
    }

    /** Waits until the screen shows the text. */
    public static void sees(Activity activity, String text) {
        try {
            Await.until(() -> shown(activity).contains(text));
        } catch (AssertionError e) {
            // The new error lists what the screen did show.
            throw new AssertionError("no " + text + " in:\n" + shown(activity));
        }
    }

    /** The screen this one started, created as the system would. */
    public static <T extends Activity> T next(Activity from, Class<T> cls) {
        Await.until(() -> started(from) != null);
        Intent intent = started(from);
        // Consumes the intent, so the next started or next call sees the screen started after it.
        shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // setup brings the new screen through its lifecycle until it is visible, as the system
        // would.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * The next screen started and not yet followed, or null; the system's permission request,
     * which the login screen starts too, is passed over.
     */
    public static Intent started(Activity from) {
        // Peeking does not consume. Intents with no component, such as the permission request, are
        // consumed here and skipped.
        Intent intent = shadowOf(from).peekNextStartedActivity();
        while (intent != null && intent.getComponent() == null) {
            shadowOf(from).getNextStartedActivity();
            intent = shadowOf(from).peekNextStartedActivity();
        }
        return intent;
    }

    /** Opens the login screen and fills it in with the code its captcha shows. */
    public static LoginActivity fillLogin(String account, String password) {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        type(login, R.id.et_loginid, account);
        type(login, R.id.et_passwd, password);
        // Reads the code the captcha singleton generated, so the login form's check passes.
        type(login, R.id.et_checkcode, CheckCodeImageUtil.getInstance().getCode());
        return login;
    }

    /** Logs in from the login screen and returns the main screen it leads to. */
    public static <T extends Activity> T loginAs(String account, String password, Class<T> main) {
        LoginActivity login = fillLogin(account, password);
        click(login, R.id.txt_confirm);
        return next(login, main);
    }

    /** Searches a search list screen for the keyword. */
    public static void search(Activity activity, String keyword) {
        type(activity, R.id.clear_edittext, keyword);
        click(activity, R.id.tv_search);
    }

    /**
     * Opens the search screen of the shown tab and searches it, until the rows showing the gone
     * text have left.
     */
    public static <T extends Activity> T searchFrom(Activity from, Class<T> cls, String keyword, String gone) {
        // iv_left opens the search screen of the shown tab.
        click(from, R.id.iv_left);
        T search = next(from, cls);
        search(search, keyword);
        // The old rows stay until the search reply is in. Waiting for the gone text to leave keeps
        // callers from reading stale rows.
        Await.until(() -> !shown(search).contains(gone));
        return search;
    }

    /** The address of the web page this screen opened. */
    public static String opened(Activity from) {
        // The WebView with id wv is the one WebViewActivity loads the address into.
        return shadowOf((WebView) next(from, WebViewActivity.class).findViewById(R.id.wv)).getLastLoadedUrl();
    }

    /** Taps a tab of the main screen's bottom bar. */
    public static void tab(Activity main, int index) {
        ((RadioGroup) main.findViewById(R.id.rg_main_tab)).getChildAt(index).performClick();
    }
}
