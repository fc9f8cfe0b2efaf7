/*
 * Starts the backend, then boots the app's launcher activity under Robolectric with the NATIVE
 * graphics mode and a fixed screen configuration. It prints the text the first screen shows and
 * writes that screen as a PNG. The backend starts before the activity is built, so the host
 * address printed and used by the app is read after Backend.start. main runs the test class
 * through JUnitCore, so the whole thing can run as a plain program.
 */
package com.syvitec.djyq;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import backend.Backend;

/**
 * The start: runs the backend replacement on loopback, points the app at it, and has Robolectric,
 * the host, create the app from its manifest (MainApplication, then the launcher activity). Prints
 * what the login screen shows and writes a screenshot to target/login.png.
 * Run it with: mvn -q test-compile exec:exec@start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {

    /**
     * Going through JUnitCore lets the Robolectric runner set up the Android environment, which a
     * direct call to start would not have.
     */
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Start.class);
        // Failure traces go to stderr; the exit status is 0 only when every test passed.
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        Backend backend = Backend.start();
        System.out.println("backend: " + com.fu.fwbbaselibrary.app.AppConstants.HOST_URL);
        Context app = RuntimeEnvironment.getApplication();
        // The launch intent comes from the manifest's launcher entry, and the class is loaded by
        // name, so the test follows whichever activity the manifest marks as launcher.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup() runs the activity through create, start, resume and visible, so the view tree is
        // laid out and the decor view has a nonzero size for the bitmap below.
        Activity login = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                .setup().get();
        View root = login.getWindow().getDecorView();
        System.out.println(login.getClass().getSimpleName() + " shows:");
        print(root);
        // The size follows the configured qualifiers; for example, 360 dp at xhdpi, which is 2 px
        // per dp, gives a width of 720 px.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // Under GraphicsMode NATIVE, draw renders real pixels into the bitmap rather than
        // recording calls.
        root.draw(new Canvas(bitmap));
        File png = new File("target/login.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png.getAbsolutePath());
        backend.stop();
    }

    /**
     * Prints each EditText as its hint in brackets followed by its text, and other TextViews only
     * when they are non-empty. Returning at a view that is not VISIBLE skips its whole subtree,
     * which is how hidden children are left out even though only getVisibility is checked.
     */
    static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof EditText) {
            System.out.println("  [" + ((EditText) view).getHint() + "] " + ((EditText) view).getText());
        } else if (view instanceof TextView && ((TextView) view).length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
