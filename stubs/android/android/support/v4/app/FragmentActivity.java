package android.support.v4.app;

import android.app.Activity;

import java.util.function.Consumer;

/**
 * Stand-in for the support library's FragmentActivity: an Activity that holds fragments and passes
 * its resume, pause and destroy on to them.
 */
public class FragmentActivity extends Activity {

    /**
     * Only resume, pause and destroy reach the fragments in this stub, while the library's
     * FragmentActivity also passes start, stop and other lifecycle calls on to them.
     */
    FragmentManager fragmentManager;
    boolean resumed;

    public FragmentManager getSupportFragmentManager() {
        if (fragmentManager == null) fragmentManager = new FragmentManager(this, null);
        return fragmentManager;
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        if (fragmentManager != null) {
            fragmentManager.dispatch(new Consumer<Fragment>() {
                @Override
                public void accept(Fragment fragment) {
                    fragment.onResume();
                }
            });
        }
    }

    @Override
    protected void onPause() {
        resumed = false;
        if (fragmentManager != null) {
            fragmentManager.dispatch(new Consumer<Fragment>() {
                @Override
                public void accept(Fragment fragment) {
                    fragment.onPause();
                }
            });
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (fragmentManager != null) {
            fragmentManager.dispatch(new Consumer<Fragment>() {
                @Override
                public void accept(Fragment fragment) {
                    fragment.onDestroyView();
                    fragment.onDestroy();
                }
            });
        }
        super.onDestroy();
    }
}
