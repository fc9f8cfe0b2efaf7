/*
 * Wraps FingerprintManagerCompat to check whether fingerprint authentication can be used and to
 * run one authentication, reporting to listener interfaces. Each check path tests in the same
 * order: hardware present, then a secure lock screen, then enrolled fingerprints. The first
 * failing test decides the callback or status code. callFingerPrint keeps its CancellationSignal
 * in a static field so that cancel() can stop the running scan. A later call replaces that field,
 * so cancel reaches only the most recent scan.
 */
package com.fu.fwbbaselibrary.util;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;
import android.support.v4.os.CancellationSignal;

import com.fu.fwbbaselibrary.app.MyApplication;

/**
 * 指纹识别
 */

public class FingerprintUtil {


    /**
     * Null until the first scan starts, then overwritten by each scan. It is shared by
     * callFingerPrint and cancel.
     */
    public static CancellationSignal cancellationSignal;

    /**
     * This action opens the general system settings screen, not a fingerprint page.
     */
    private static final String ACTION_SETTING = "android.settings.SETTINGS";

    /**
     * The first three methods report why a scan cannot start. onAuthenticationStart fires just
     * before the scan is requested, and the last four relay the platform callbacks.
     */
    public interface OnCallBackListenr {
        public void onSupportFailed();

        public void onInsecurity();

        public void onEnrollFailed();

        public void onAuthenticationStart();

        public void onAuthenticationError(int errMsgId, CharSequence errString);

        public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result);

        public void onAuthenticationFailed();

        public void onAuthenticationHelp(int helpMsgId, CharSequence helpString);
    }

    /**
     * Carries only the three failure cases, because the check that uses it never starts a scan.
     */
    public interface OnCallBackCheckHardWareStatusListenr{
        public void onSupportFailed();

        public void onInsecurity();

        public void onEnrollFailed();
    }

    /**
     * 当前设备是否支持指纹识别，如果支持则调取指纹识别
     */
    public static void callFingerPrint(final OnCallBackListenr listener) {
        // Every listener call is null-checked, so a null listener still runs the checks and, when
        // they pass, the scan, with no callbacks.
        final FingerprintManagerCompat managerCompat = FingerprintManagerCompat.from(MyApplication.CONTEXT);
        //当前设备硬件不支持指纹识别
        if (!managerCompat.isHardwareDetected()) {
            if (listener != null) {
                listener.onSupportFailed();
            }
        } else {
            KeyguardManager keyguardManager = (KeyguardManager) MyApplication.CONTEXT
                    .getSystemService(
                    Context.KEYGUARD_SERVICE);
            if (!keyguardManager.isKeyguardSecure()) {
                //未开启锁屏密码
                if (listener != null) {
                    listener.onInsecurity();
                }
            } else if (!managerCompat.hasEnrolledFingerprints()) {
                //未录入指纹
                if (listener != null) {
                    listener.onEnrollFailed();
                }
            } else {
                //支持指纹识别
                if (listener != null) {
                    listener.onAuthenticationStart();
                }
                //需要注册一个取消触摸
                cancellationSignal = new CancellationSignal();
                // No crypto object is passed, so a success only shows that an enrolled finger
                // matched and carries no key. Flags are 0 and the handler is null.
                managerCompat.authenticate(null, 0, cancellationSignal, new FingerprintManagerCompat.AuthenticationCallback() {
                    //识别出现错误
                    @Override
                    public void onAuthenticationError(int errMsgId, CharSequence errString) {
                        // A scan stopped through cancel() also ends up here as an error callback.
                        if (listener != null) {
                            listener.onAuthenticationError(errMsgId, errString);
                        }
                    }

                    //识别成功
                    @Override
                    public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
                        if (listener != null) {
                            listener.onAuthenticationSucceeded(result);
                        }
                    }

                    //识别失败 如指纹有误，可再次触发
                    @Override
                    public void onAuthenticationFailed() {
                        if (listener != null) {
                            listener.onAuthenticationFailed();
                        }
                    }

                    //识别过程中的提示信息
                    @Override
                    public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
                        if (listener != null) {
                            listener.onAuthenticationHelp(helpMsgId, helpString);
                        }
                    }
                }, null);
            }
        }
    }

    //调用该方法可取消指纹识别
    public static void cancel() {
        // Before any scan has started the field is null, so this does nothing.
        if (cancellationSignal != null) {
            cancellationSignal.cancel();
        }
    }

    /**
     * 检查指纹硬件及设置状态
     */
    public static void callCheckHardWareStatusFingerPrint(final OnCallBackCheckHardWareStatusListenr listener) {
        // Runs the same three checks as callFingerPrint but never scans. When all checks pass, the
        // listener gets no callback at all.
        final FingerprintManagerCompat managerCompat = FingerprintManagerCompat.from(MyApplication.CONTEXT);
        //当前设备硬件不支持指纹识别
        if (!managerCompat.isHardwareDetected()) {
            if (listener != null) {
                listener.onSupportFailed();
            }
        } else {
            KeyguardManager keyguardManager = (KeyguardManager) MyApplication.CONTEXT
                    .getSystemService(
                            Context.KEYGUARD_SERVICE);
            if (!keyguardManager.isKeyguardSecure()) {
                //未开启锁屏密码
                if (listener != null) {
                    listener.onInsecurity();
                }
            } else if (!managerCompat.hasEnrolledFingerprints()) {
                //未录入指纹
                if (listener != null) {
                    listener.onEnrollFailed();
                }
            }
        }
    }

    //指纹是否能够被使用
    public static int checkFingerPrintIsEnable() {
        // Codes: 1 means no hardware, 2 means no secure lock screen, 3 means no enrolled
        // fingerprint and 4 means usable. Every branch assigns a code, so the starting 0 is never
        // returned.
        int status = 0;
        final FingerprintManagerCompat managerCompat = FingerprintManagerCompat.from(MyApplication.CONTEXT);
        //当前设备硬件不支持指纹识别
        if (!managerCompat.isHardwareDetected()) {
            status = 1;
        } else {
            KeyguardManager keyguardManager = (KeyguardManager) MyApplication.CONTEXT
                    .getSystemService(
                            Context.KEYGUARD_SERVICE);
            if (!keyguardManager.isKeyguardSecure()) {
                //未开启锁屏密码
                status = 2;
            } else if (!managerCompat.hasEnrolledFingerprints()) {
                //未录入指纹
                status = 3;
            } else {
                //支持指纹识别
                status = 4;
            }
        }
        return status;
    }

    //打开指纹设置页面
    public static void openFingerPrintSettingPage(Context context) {
        Intent intent = new Intent(ACTION_SETTING);
        // NEW_TASK lets a non-Activity context, such as the application context, start the screen.
        // Any exception from startActivity is swallowed, so a failure is silent.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {

        }
    }
}
