package androidx.appcompat.app;

import java.util.UUID;

/**
 * The mediation session; b is its id, sent with every tracking event.
 */
public final class f0 {
    public final Object b = UUID.randomUUID().toString();
}
