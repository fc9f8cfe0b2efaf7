package android.support.v7.app;

import android.support.v4.app.FragmentActivity;

/**
 * Stand-in for the support library's AppCompatActivity; the app uses only what FragmentActivity has.
 */
public class AppCompatActivity extends FragmentActivity {
}
