// Stand-in for Play services' advertising ID client: the ID is a random UUID.
package com.google.android.gms.ads.identifier;

import android.content.Context;
import android.os.Looper;

import java.util.Objects;
import java.util.UUID;

public class AdvertisingIdClient {
    private static final String DEVICE_ADVERTISING_ID = UUID.randomUUID().toString();

    public static Info getAdvertisingIdInfo(Context context) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("Called on the main thread");
        }
        Objects.requireNonNull(context, "context");
        return new Info();
    }

    public static final class Info {
        public String getId() {
            return DEVICE_ADVERTISING_ID;
        }

        public boolean isLimitAdTrackingEnabled() {
            // Always false here; Play services reports the user's actual limit-tracking setting.
            return false;
        }
    }
}
