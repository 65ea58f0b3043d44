/*
 * Obtains the device advertising identifier by binding to an external identifier service and
 * reading it through raw Binder transactions, then caches it for later reads. fetchAdvertisingId
 * drives the sequence: it binds, waits in AdvertisingServiceConnection.takeBinder until
 * onServiceConnected queues the binder, wraps that binder with
 * AdvertisingIdServiceStub.asInterface, calls getId, and unbinds. The id sits in an
 * AtomicReference, so getAdvertisingId can read it from any thread; it returns null until a fetch
 * succeeds. Failures are logged at finer level and leave the cached value as it was.
 */
package com.unity3d.mediation.utilities;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.unity3d.mediation.logger.AppLogger;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicReference;

public final class AdvertisingIdClient implements AdvertisingIdProvider {
    /**
     * Written only after a successful getId call, so a failed fetch keeps whatever an earlier
     * fetch stored.
     */
    public final AtomicReference<String> advertisingId = new AtomicReference<>();

    @Override
    public final String getAdvertisingId() {
        return advertisingId.get();
    }

    @Override
    public final void fetchAdvertisingId(Context ctx) {
        // A new connection is needed on every call because takeBinder works only once per
        // connection; a reused connection would throw IllegalStateException on the second fetch.
        AdvertisingServiceConnection conn = new AdvertisingServiceConnection();
        Intent intent = new Intent("com.google.android.gms.ads.identifier.service.START");
        intent.setPackage("com.google.android.gms");
        // When bindService returns false, no binder will ever be queued, and the finally block
        // skips unbinding.
        boolean bound = ctx.bindService(intent, conn, Context.BIND_AUTO_CREATE);
        try {
            // Run this off the main thread: ServiceConnection callbacks are delivered on the main
            // thread, and takeBinder waits for one with no timeout.
            if (bound) {
                // Read the advertising id and query the limit ad tracking flag
                IBinder iBinder = conn.takeBinder();
                // asInterface returns null only for a null binder, so a non-null binder always
                // yields a usable service.
                AdvertisingIdService service = AdvertisingIdService.AdvertisingIdServiceStub.asInterface(iBinder);
                if (service != null) {
                    advertisingId.set(service.getId());
                    service.isLimitAdTrackingEnabled();
                }
            } else {
                String message = "Could not bind to identifier service intent.";
                AppLogger.getInstance().logger.finer(message);
            }
        } catch (RemoteException | IllegalStateException | InterruptedException exception) {
            // IllegalStateException comes from a second takeBinder call on the same connection;
            // RemoteException comes from a failed transaction.
            String message = "Couldn't get advertising info: " + exception;
            AppLogger.getInstance().logger.finer(message);
            if (exception instanceof InterruptedException) {
                // Catching InterruptedException clears the thread's interrupt flag, so it is set
                // again here for code further up the stack.
                Thread.currentThread().interrupt();
            }
        } finally {
            // The finally block unbinds on success and on every caught failure, so a successful
            // bind is never left open.
            if (bound) {
                ctx.unbindService(conn);
            }
        }
    }

    /* Handle the connection to the advertising identifier service */
    public final class AdvertisingServiceConnection implements ServiceConnection {
        /**
         * Marks that takeBinder has already been used, not that the service is currently
         * connected.
         */
        public boolean connected = false;
        /**
         * The queue is unbounded, so put in onServiceConnected does not wait for space.
         */
        public final LinkedBlockingQueue binderQueue = new LinkedBlockingQueue<>();

        // This is called when the connection with the service has been established,
        // the binder is queued until takeBinder() picks it up.
        @Override
        public final void onServiceConnected(ComponentName name, IBinder service) {
            try {
                this.binderQueue.put(service);
            } catch (InterruptedException e) {
                String message = "Couldn't put service to binder queue";
                AppLogger.getInstance().logger.finer(message);
                Thread.currentThread().interrupt();
            }
        }

        public final IBinder takeBinder() throws InterruptedException, IllegalStateException {
            if (this.connected) {
                throw new IllegalStateException();
            } else {
                this.connected = true;
                // Blocks until onServiceConnected has queued a binder.
                return (IBinder) this.binderQueue.take();
            }
        }

        @Override
        public final void onServiceDisconnected(ComponentName name) {
            // Do nothing
        }
    }

    /* Advertising Id specific service interface */
    public interface AdvertisingIdService extends IInterface {
        String getId() throws RemoteException;

        boolean isLimitAdTrackingEnabled() throws RemoteException;

        /* Turns a binder into the service interface */
        abstract class AdvertisingIdServiceStub extends Binder implements AdvertisingIdService {
            public static AdvertisingIdService asInterface(IBinder binder) {
                if (binder == null) {
                    return null;
                } else {
                    IInterface iInterface = binder.queryLocalInterface("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                    // A binder from the same process gives back its local implementation directly;
                    // any other binder is wrapped in a proxy that marshals each call.
                    return (AdvertisingIdService) (iInterface instanceof AdvertisingIdService ? (AdvertisingIdService) iInterface : new AdvertisingIdServiceProxy(binder));
                }
            }

            public static final class AdvertisingIdServiceProxy implements AdvertisingIdService {
                public final IBinder binder;

                public AdvertisingIdServiceProxy(IBinder binder) {
                    this.binder = binder;
                }

                @Override
                public final String getId() throws RemoteException {
                    Parcel parcel = Parcel.obtain();
                    // parcel carries the request and data receives the reply; the finally block
                    // recycles both even when transact throws.
                    Parcel data = Parcel.obtain();

                    String callee;
                    try {
                        parcel.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                        // Flags 0 make this a synchronous call, so the reply is filled in before
                        // transact returns.
                        this.binder.transact(1, parcel, data, 0);
                        // readException rethrows any exception the remote side wrote into the
                        // reply before the result is read.
                        data.readException();
                        callee = data.readString();
                    } finally {
                        data.recycle();
                        parcel.recycle();
                    }

                    return callee;
                }

                @Override
                public final boolean isLimitAdTrackingEnabled() throws RemoteException {
                    Parcel parcel = Parcel.obtain();
                    Parcel data = Parcel.obtain();

                    boolean callee;
                    try {
                        parcel.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                        parcel.writeInt(1);
                        this.binder.transact(2, parcel, data, 0);
                        data.readException();
                        // Any non-zero reply int becomes true.
                        callee = data.readInt() != 0;
                    } finally {
                        data.recycle();
                        parcel.recycle();
                    }

                    return callee;
                }

                @Override
                public final IBinder asBinder() {
                    return this.binder;
                }
            }
        }
    }
}
