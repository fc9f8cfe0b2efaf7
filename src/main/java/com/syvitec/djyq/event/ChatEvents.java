/*
 * Groups small event holders, most of which pair a String key with one payload: text, a Bundle, an
 * Intent or a MessageInfo. ChatResultEvent carries only a key, and MainTabbtnEvent carries only a
 * boolean. The key lets receivers of the same event class tell events apart. Fields are set in
 * constructors and exposed only through getters.
 */
package com.syvitec.djyq.event;

import android.content.Intent;
import android.os.Bundle;

import com.syvitec.djyq.bean.MessageInfo;

public class ChatEvents {

    public static class StringEvent {

        private String key;
        private String mMsg;

        /**
         * Both arguments are Strings with the key first, so swapping them at a call site still
         * compiles and silently exchanges key and message.
         */
        public StringEvent(String key, String msg) {
            mMsg = msg;
            this.key = key;
        }

        public String getMsg() {
            return mMsg;
        }

        public String getKey() {
            return key;
        }
    }

    public static class BundleEvent {

        private String key;
        private Bundle bundle;

        public BundleEvent(String key, Bundle bundle) {
            this.key = key;
            this.bundle = bundle;
        }

        public String getKey() {
            return key;
        }

        public Bundle getBundle() {
            return bundle;
        }
    }


    public static class IntentEvent {

        private String key;
        private Intent intent;

        public IntentEvent(String key, Intent intent) {
            this.key = key;
            this.intent = intent;
        }

        public String getKey() {
            return key;
        }

        public Intent getIntent() {
            return intent;
        }
    }



    public static class HuanXininfoEvent {

        private String key;
        private MessageInfo huanXininfo;

        /**
         * The getter is spelled gethuanXininfo, with a lowercase h after "get".
         */
        public HuanXininfoEvent(String key, MessageInfo huanXininfo) {
            this.huanXininfo = huanXininfo;
            this.key = key;
        }

        public MessageInfo gethuanXininfo() {
            return huanXininfo;
        }

        public String getKey() {
            return key;
        }
    }


    public static class ChatResultEvent {

        private String key;

        public ChatResultEvent(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }

    /**
     * Unlike the other events, the key here is a boolean, not a String.
     */
    public static class MainTabbtnEvent{
        private boolean key;
        public MainTabbtnEvent(boolean key){
            this.key = key;
        }
        public boolean getKey() {
            return key;
        }
    }



}
