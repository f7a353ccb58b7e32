// Stand-in for the ad SDK's request (no registry serves that SDK): a generic request carries
// nothing.
package com.google.ads;

public class AdRequest {
    public enum ErrorCode {
        NO_FILL, NETWORK_ERROR, INVALID_REQUEST, INTERNAL_ERROR
    }
}
