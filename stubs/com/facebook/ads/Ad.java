// Stand-in for Facebook Audience Network's Ad (com.facebook.ads, not served): an ad unit with its placement id.
package com.facebook.ads;

public interface Ad {
    String getPlacementId();

    void destroy();
}
