/*
 * Callbacks that a voice bubble view receives as playback starts, stops, completes, fails with a
 * text or downloads.
 */
package com.syvitec.djyq.utils.chat;

import android.view.View;

public interface VoiceBubbleListener {
    void playStart(View view);
    void playStoped(View view);
    void playCompletion(View view);
    void playFail( View view,String string);
    void playDownload(View view);
}
