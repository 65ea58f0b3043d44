/*
 * Tests AdvertisingIdClient against a service bound through Robolectric. One test maps the
 * identifier service intent to an IdentifierBinder and expects the id it returns, plus one unbound
 * connection afterwards. The other declares the action unbindable and expects no id and no unbind.
 */
package com.unity3d.mediation.utilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Binder;
import android.os.Looper;
import android.os.Parcel;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdvertisingIdClientTest {
    private static final String DESCRIPTOR = "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService";

    /** The identifier service's side of the binder calls. */
    static final class IdentifierBinder extends Binder {
        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            // enforceInterface throws SecurityException unless the caller wrote DESCRIPTOR as its
            // interface token first.
            data.enforceInterface(DESCRIPTOR);
            // The no-exception header comes first, so the caller's readException finds no error
            // before reading the value.
            reply.writeNoException();
            if (code == 1) {
                reply.writeString("ad-id-1");
            } else {
                reply.writeInt(1);
            }
            return true;
        }
    }

    private static void fetch(AdvertisingIdClient client, Application app) throws InterruptedException {
        // The client blocks until the connection arrives on the main looper, so it runs apart.
        Thread thread = new Thread(() -> client.fetchAdvertisingId(app));
        thread.start();
        // Keeps running the main looper until the worker ends; join(10) bounds each wait so queued
        // connection callbacks keep being delivered.
        while (thread.isAlive()) {
            shadowOf(Looper.getMainLooper()).idle();
            thread.join(10);
        }
    }

    @Test
    public void readsTheIdThroughTheIdentifierServiceBinder() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent("com.google.android.gms.ads.identifier.service.START").setPackage("com.google.android.gms");
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                intent, new ComponentName("com.google.android.gms", "IdentifierService"), new IdentifierBinder());
        AdvertisingIdClient client = new AdvertisingIdClient();

        fetch(client, app);

        assertEquals("ad-id-1", client.getAdvertisingId());
        // One unbound connection shows the client released the binding after reading the id.
        assertEquals(1, shadowOf(app).getUnboundServiceConnections().size());
    }

    @Test
    public void noServiceLeavesTheIdUnset() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
        AdvertisingIdClient client = new AdvertisingIdClient();

        fetch(client, app);

        assertNull(client.getAdvertisingId());
        // With nothing bound, nothing is unbound.
        assertEquals(0, shadowOf(app).getUnboundServiceConnections().size());
    }
}
