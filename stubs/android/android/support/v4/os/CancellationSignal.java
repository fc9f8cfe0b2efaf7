package android.support.v4.os;

/**
 * Stand-in for the support library's CancellationSignal: hands on to the framework's.
 */
public class CancellationSignal {

    public final android.os.CancellationSignal signal = new android.os.CancellationSignal();

    public void cancel() {
        signal.cancel();
    }
}
