package me.leefeng.promptlibrary;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.Button;

/**
 * Stand-in for the PromptDialog library, which no registry serves: loading, success, error and
 * warning messages, an alert with buttons and an action sheet, one at a time over an activity. A
 * message closes itself after a moment; a button closes the dialog before its listener runs.
 */
public class PromptDialog {

    static final int[] BUTTONS = {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_NEUTRAL};

    final Activity activity;
    final Handler handler = new Handler(Looper.getMainLooper());
    AlertDialog dialog;

    public PromptDialog(Activity activity) {
        this.activity = activity;
    }

    /**
     * Each prompt is a plain system AlertDialog holding only text, where the library draws its own
     * view with an icon.
     */
    AlertDialog show(AlertDialog.Builder builder) {
        dismiss();
        if (activity.isFinishing() || activity.isDestroyed()) return null;
        dialog = builder.show();
        return dialog;
    }

    void message(String text) {
        final AlertDialog shown = show(new AlertDialog.Builder(activity).setMessage(text));
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (shown == dialog) dismiss();
            }
        }, 1500);
    }

    public void showLoading(String text) {
        // No spinner here, unlike the library; back cannot close the text, which stays until
        // dismiss is called or another prompt replaces it.
        show(new AlertDialog.Builder(activity).setMessage(text).setCancelable(false));
    }

    public void showSuccess(String text) {
        message(text);
    }

    public void showError(String text) {
        message(text);
    }

    public void showWarn(String text) {
        message(text);
    }

    DialogInterface.OnClickListener click(final PromptButton button) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                dismiss();
                if (button.listener != null) button.listener.onClick(button);
            }
        };
    }

    /** The last button is the confirming one; a first of two or three cancels. */
    public void showWarnAlert(String text, PromptButton... buttons) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setMessage(text);
        for (int i = 0; i < buttons.length; i++) {
            PromptButton button = buttons[buttons.length - 1 - i];
            if (i == 0) builder.setPositiveButton(button.text, click(button));
            if (i == 1) builder.setNegativeButton(button.text, click(button));
            if (i == 2) builder.setNeutralButton(button.text, click(button));
        }
        AlertDialog shown = show(builder);
        for (int i = 0; shown != null && i < buttons.length; i++) {
            style(shown.getButton(BUTTONS[i]), buttons[buttons.length - 1 - i]);
        }
    }

    static void style(Button view, PromptButton button) {
        if (button.textColor != 0) view.setTextColor(button.textColor);
        if (button.focusBacColor != 0) {
            StateListDrawable background = new StateListDrawable();
            background.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(button.focusBacColor));
            view.setBackground(background);
        }
    }

    /** The first button cancels; the others are the sheet's items. */
    public void showAlertSheet(String title, boolean cancelable, final PromptButton... buttons) {
        String[] items = new String[buttons.length - 1];
        for (int i = 1; i < buttons.length; i++) items[i - 1] = buttons[i].text;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setCancelable(cancelable)
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        click(buttons[which + 1]).onClick(d, which);
                    }
                })
                .setNegativeButton(buttons[0].text, click(buttons[0]));
        if (title != null && !title.isEmpty()) builder.setTitle(title);
        AlertDialog shown = show(builder);
        if (shown != null) style(shown.getButton(DialogInterface.BUTTON_NEGATIVE), buttons[0]);
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
        dialog = null;
    }
}
