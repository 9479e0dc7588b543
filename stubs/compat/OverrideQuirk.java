// Stand-in for the CameraX device quirk that turns zero-shutter-lag off.
package compat;

public final class OverrideQuirk {
}
