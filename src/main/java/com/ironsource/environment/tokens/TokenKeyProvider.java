package com.ironsource.environment.tokens;

import java.util.Arrays;
import java.util.List;

public final class TokenKeyProvider {
    // The global data keys that go into a token; "md" is the publisher's metadata.
    public static List<String> getTokenKeys() {
        return Arrays.asList("os", "osv", "deviceModel", "md");
    }
}
