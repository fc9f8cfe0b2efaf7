/*
 * Common base for activities. onCreate caches the input method manager and builds one PromptDialog
 * bound to this activity, and the show and hide methods route loading, success, error and warning
 * messages through that single dialog. onDestroy dismisses the dialog and sets isDestoryed so
 * later code can tell the activity is finished. The four init hooks are empty here and this class
 * never calls them, so subclasses decide when they run. A touch that no view consumes, or a call
 * to hideSoftKeyBorad, closes the soft keyboard.
 */
package com.fu.fwbbaselibrary.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.fu.fwbbaselibrary.util.Logger;

import me.leefeng.promptlibrary.PromptDialog;

public class BaseActivity extends AppCompatActivity implements BaseActivityInterface, View.OnClickListener {
    /**
     * Set in onCreate; onTouchEvent and hideSoftKeyBorad fetch it again if it is still null.
     */
    public InputMethodManager imm;

    /**
     * Null until onCreate runs, so the show methods need onCreate to have run first; hidenDialog
     * checks for null instead.
     */
    PromptDialog promptDialog = null;

    public boolean isDestoryed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        promptDialog = new PromptDialog(this);

        Logger.i("Test", "Activity:" + getClass().getName());
    }



    @Override
    protected void onDestroy() {
        // The dialog is dismissed before super.onDestroy, while the activity's window still
        // exists.
        hidenDialog();
        isDestoryed = true;
        super.onDestroy();
    }

    public void showLoading(String msg) {
        promptDialog.showLoading(msg);
    }


    public void showSuccess(String msg) {
        promptDialog.showSuccess(msg);
    }

    public void showError(String msg) {
        promptDialog.showError(msg);
    }

    public void showWarn(String msg) {
        promptDialog.showWarn(msg);
    }

    public void hidenDialog() {
        if (promptDialog != null) {
            promptDialog.dismiss();
        }
    }

    /**
     * Sets or clears only the translucent-status bit and leaves every other window flag as it was;
     * for on=false the flags are ANDed with the inverted bit.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void initView() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }


    @Override
    public void requestDataFromNet() {

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a press that reaches the activity while some view has focus hides the keyboard;
        // returning true marks it handled, and false lets default handling run.
        if (event.getAction() == MotionEvent.ACTION_DOWN && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                if (imm == null) {
                    imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                }
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                return true;
            }
        }
        return false;
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Does nothing when no view has focus; HIDE_NOT_ALWAYS leaves a keyboard that was forced open.
     */
    public void hideSoftKeyBorad() {
        if (imm == null) {
            imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

         }
        View focus = getCurrentFocus();
        if (focus != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }

    }
}
