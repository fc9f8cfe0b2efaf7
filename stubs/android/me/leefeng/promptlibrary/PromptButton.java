package me.leefeng.promptlibrary;

/**
 * Stand-in for PromptDialog's button: its text, listener (may be null: the button only closes the
 * dialog), text colour and pressed colour.
 */
public class PromptButton {

    final String text;
    final PromptButtonListener listener;
    int textColor;
    int focusBacColor;

    public PromptButton(String text, PromptButtonListener listener) {
        this.text = text;
        this.listener = listener;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setFocusBacColor(int focusBacColor) {
        this.focusBacColor = focusBacColor;
    }
}
