/*
 * Checks how FingerprintUtil reacts to the device state set through Robolectric's shadows of the
 * package manager, the fingerprint manager and the keyguard. Each test sets that state, calls
 * callFingerPrint with a listener that records one label per callback, and then compares the
 * recorded sequence. It also compares the integer that checkFingerPrintIsEnable returns: 1 with
 * the fingerprint feature off, and 4 with hardware, one enrolled fingerprint and a secure
 * keyguard.
 */
package com.syvitec.djyq;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;

import com.fu.fwbbaselibrary.util.FingerprintUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;

import java.util.ArrayList;
import java.util.List;

/** FingerprintUtil through the fingerprint replacement, on the framework's fingerprint manager. */
@RunWith(RobolectricTestRunner.class)
public class FingerprintTest {

    /**
     * Labels in the order the callbacks fire. JUnit creates a new instance for each test method,
     * so each test starts with an empty list.
     */
    final List<String> events = new ArrayList<>();

    /**
     * Each callback adds a fixed label and ignores its arguments, so the tests compare only which
     * callbacks fired and in what order.
     */
    final FingerprintUtil.OnCallBackListenr listener = new FingerprintUtil.OnCallBackListenr() {
        public void onSupportFailed() { events.add("no hardware"); }
        public void onInsecurity() { events.add("no lock screen"); }
        public void onEnrollFailed() { events.add("not enrolled"); }
        public void onAuthenticationStart() { events.add("start"); }
        public void onAuthenticationError(int errMsgId, CharSequence errString) { events.add("error"); }
        public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) { events.add("succeeded"); }
        public void onAuthenticationFailed() { events.add("failed"); }
        public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) { events.add("help"); }
    };

    @Test
    public void reportsMissingHardware() {
        Context context = RuntimeEnvironment.getApplication();
        // Turning off the system feature alone sends the util down the no-hardware path, and the
        // expected list shows that no start label comes before it.
        shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, false);
        FingerprintUtil.callFingerPrint(listener);
        assertEquals(List.of("no hardware"), events);
        // The same missing feature makes the check report 1.
        assertEquals(1, FingerprintUtil.checkFingerPrintIsEnable());
    }

    @Test
    public void authenticatesAnEnrolledFingerprint() {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        // Shadow.extract returns the shadow of the same FingerprintManager that the app gets from
        // getSystemService, so the settings below are what FingerprintUtil sees.
        ShadowFingerprintManager manager = Shadow.extract(context.getSystemService(FingerprintManager.class));
        manager.setIsHardwareDetected(true);
        manager.setDefaultFingerprints(1);
        // With hardware, an enrolled fingerprint and a secure keyguard all in place, the check
        // reports 4.
        shadowOf(context.getSystemService(KeyguardManager.class)).setIsKeyguardSecure(true);
        assertEquals(4, FingerprintUtil.checkFingerPrintIsEnable());

        FingerprintUtil.callFingerPrint(listener);
        // The shadow delivers success to the callback that callFingerPrint registered; the start
        // label is already recorded by the time authentication is under way.
        manager.authenticationSucceeds();
        assertEquals(List.of("start", "succeeded"), events);
    }
}
