/*
 * Immutable value pairing an EGLSurface with a width and height. The constructor rejects a null
 * surface. Equality compares all three fields, and the hash mixes them in the same order, so equal
 * instances hash alike.
 */
package app.surface;

import android.opengl.EGLSurface;

import kotlin.jvm.internal.Intrinsics;

import strings.StringBuilders;

public final class OutputSurface {

    public final EGLSurface eglSurface;

    public final int width;

    public final int height;

    /**
     * Width and height are stored unchecked; zero or negative sizes are accepted.
     */
    public OutputSurface(EGLSurface eglSurface, int width, int height) {
        if (eglSurface == null) {
            Intrinsics.throwJavaNpe("Null eglSurface");
            throw null;
        }
        this.eglSurface = eglSurface;
        this.width = width;
        this.height = height;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof OutputSurface)) {
            return false;
        }
        OutputSurface outputSurface = (OutputSurface) obj;
        return this.eglSurface.equals(outputSurface.eglSurface) && this.width == outputSurface.width && this.height == outputSurface.height;
    }

    @Override
    public final int hashCode() {
        // Each field is XORed in and then multiplied by 1000003, with int overflow wrapping.
        // Example: with surface hash h, width 2 and height 3, the result is ((((h ^ 1000003) *
        // 1000003) ^ 2) * 1000003) ^ 3.
        return ((((this.eglSurface.hashCode() ^ 1000003) * 1000003) ^ this.width) * 1000003) ^ this.height;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("OutputSurface{eglSurface=");
        sb.append(this.eglSurface);
        sb.append(", width=");
        sb.append(this.width);
        sb.append(", height=");
        // Appends the height and the closing brace, giving text like OutputSurface{eglSurface=...,
        // width=2, height=3}.
        return StringBuilders.finish(sb, this.height, "}");
    }
}
