// Stand-in for the ad SDK's Ad type (no registry serves that SDK): what MainActivity uses.
package com.google.ads;

public interface Ad {
}
