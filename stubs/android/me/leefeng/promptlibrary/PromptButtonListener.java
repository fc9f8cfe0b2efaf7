package me.leefeng.promptlibrary;

/**
 * Stand-in for PromptDialog's button listener.
 */
public interface PromptButtonListener {
    void onClick(PromptButton button);
}
