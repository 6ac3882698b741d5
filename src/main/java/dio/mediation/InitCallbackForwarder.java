/*
 * Passes the display.io SDK's init result to the Google initialization callback given to
 * initialize, and logs each outcome.
 */
package dio.mediation;

import android.util.Log;

import com.calsavex.ads.exceptions.DIOError;
import com.calsavex.ads.listeners.SdkInitListener;
import com.google.android.gms.ads.mediation.InitializationCompleteCallback;

public final class InitCallbackForwarder implements SdkInitListener {
    public final InitializationCompleteCallback initCallback;

    public InitCallbackForwarder(InitializationCompleteCallback callback) {
        this.initCallback = callback;
    }

    @Override
    public final void onInit() {
        initCallback.onInitializationSucceeded();
        Log.i("DIO_SDK", "DIO_SDK init success");
    }

    @Override
    public final void onInitError(DIOError error) {
        // When the SDK error has no message, a fixed fallback text is sent so the callback never
        // receives null.
        initCallback.onInitializationFailed(error.getMessage() == null ? "Error init DIO_SDK" : error.getMessage());
        Log.e("DIO_SDK", "DIO_SDK init error");
    }
}
