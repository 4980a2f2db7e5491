// Stand-in for Facebook Audience Network's AdSettings (not served): keeps the test-device hashes it is given.
package com.facebook.ads;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class AdSettings {

    private static final Set<String> TEST_DEVICES = Collections.synchronizedSet(new LinkedHashSet<String>());

    private AdSettings() {
    }

    public static void addTestDevice(String deviceIdHash) {
        TEST_DEVICES.add(deviceIdHash);
    }
}
