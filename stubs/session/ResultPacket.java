// Stand-in for a CameraX capture result: a value only.
package session;

public final class ResultPacket {
}
