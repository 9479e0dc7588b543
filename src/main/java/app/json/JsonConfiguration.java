/*
 * Holds one of three field layouts, chosen by the constructor and recorded in variant. Variant 0
 * is a JSON settings set. Variant 1 is a context binding plus two handlers from a factory, one on
 * the given looper and one on the main looper. Variant 2 stores a context, a text, a TextBuffer
 * and two flags. The Object fields change type with the variant. notifyStateChanged casts
 * classDiscriminator and classDiscriminatorMode to HandlerWrapper, so it fits only the objects the
 * variant 1 constructor fills from the factory. setUseAlternativeNames feeds that method.
 */
package app.json;

import android.content.Context;
import android.os.Looper;

import buffers.TextBuffer;

import handlers.DelayedStateUpdateTask;
import handlers.HandlerFactory;
import handlers.HandlerWrapper;
import handlers.StateUpdateTask;

import platform.ContextBinding;

public final class JsonConfiguration {
    /**
     * 0, 1 or 2 by constructor; only toString reads it, printing the settings text for 0 and
     * Object's text otherwise.
     */
    public final int variant;
    public boolean explicitNulls;
    public final Object prettyPrintIndent;
    public final Object classDiscriminator;
    public boolean useAlternativeNames;
    public final Object classDiscriminatorMode;

    /**
     * Variant 0: explicitNulls and useAlternativeNames start true, with a four-space indent,
     * discriminator "type" and POLYMORPHIC mode.
     */
    public JsonConfiguration() {
        this.variant = 0;
        JsonClassDiscriminatorMode mode = JsonClassDiscriminatorMode.POLYMORPHIC;
        mode.getClass();
        this.explicitNulls = true;
        this.prettyPrintIndent = "    ";
        this.classDiscriminator = "type";
        this.useAlternativeNames = true;
        this.classDiscriminatorMode = mode;
    }

    /**
     * Variant 1 leaves both booleans at Java's default false, so setUseAlternativeNames updates
     * the field without notifying until explicitNulls is set true.
     */
    public JsonConfiguration(Context context, Looper looper, HandlerFactory videoSinkFactory) {
        this.variant = 1;
        Context appContext = context.getApplicationContext();
        this.prettyPrintIndent = new ContextBinding(appContext, 10);
        this.classDiscriminator = videoSinkFactory.createHandler(looper, null);
        this.classDiscriminatorMode = videoSinkFactory.createHandler(Looper.getMainLooper(), null);
    }

    /**
     * Variant 2 stores its arguments into the shared fields without transforming them.
     */
    public JsonConfiguration(Context context, String lineEnding, TextBuffer lineNumber, boolean useOldColumnName, boolean useLegacyColumnNameAndSeparator) {
        this.variant = 2;
        this.classDiscriminator = context;
        this.prettyPrintIndent = lineEnding;
        this.classDiscriminatorMode = lineNumber;
        this.explicitNulls = useOldColumnName;
        this.useAlternativeNames = useLegacyColumnNameAndSeparator;
    }

    /**
     * Work goes to the handler in classDiscriminator; the delayed fallback goes to the one in
     * classDiscriminatorMode.
     */
    public void notifyStateChanged(final boolean explicitNulls, final boolean useAlternativeNames) {
        HandlerWrapper workQueue = (HandlerWrapper) this.classDiscriminator;
        // Only when both flags are true is a single StateUpdateTask posted with no timer.
        if (explicitNulls && useAlternativeNames) {
            StateUpdateTask updateTask = new StateUpdateTask(this, explicitNulls, useAlternativeNames);
            workQueue.post(updateTask);
        } else {
            // This flag, starting true, is shared by the delayed WakeLockFallback and the
            // DelayedStateUpdateTask, so each can see what the other did with it.
            final java.util.concurrent.atomic.AtomicBoolean zero = new java.util.concurrent.atomic.AtomicBoolean(true);
            HandlerWrapper handler = (HandlerWrapper) this.classDiscriminatorMode;
            androidx.camera.core.impl.WakeLockFallback runnable = new androidx.camera.core.impl.WakeLockFallback(20, this, zero);
            // The fallback runs 1000 ms later on the second handler's looper, whatever happens
            // with the work item posted next.
            handler.looperHandler.postDelayed(runnable, 1000L);
            DelayedStateUpdateTask updateTask = new DelayedStateUpdateTask(this, zero, explicitNulls, useAlternativeNames);
            workQueue.post(updateTask);
        }
    }

    /**
     * A call with the current value does nothing. Example: with explicitNulls true, changing false
     * to true calls notifyStateChanged(true, true) and posts one StateUpdateTask. Changing back to
     * false takes the delayed path.
     */
    public void setUseAlternativeNames(boolean newResetValue) {
        if (this.useAlternativeNames != newResetValue) {
            this.useAlternativeNames = newResetValue;
            if (this.explicitNulls) {
                notifyStateChanged(true, newResetValue);
            }
        }
    }

    @Override
    public String toString() {
        // The variant 0 text prints the three stored settings and fixed false or null for every
        // other setting it names.
        switch (this.variant) {
            case 0:
                return "JsonConfiguration(encodeDefaults=false, ignoreUnknownKeys=false, isLenient=false, allowStructuredMapKeys=false, prettyPrint=false, explicitNulls=" + this.explicitNulls + ", prettyPrintIndent='" + this.prettyPrintIndent + "', coerceInputValues=false, useArrayPolymorphism=false, classDiscriminator='" + this.classDiscriminator + "', allowSpecialFloatingPointValues=false, useAlternativeNames=" + this.useAlternativeNames + ", namingStrategy=null, decodeEnumsCaseInsensitive=false, allowTrailingComma=false, allowComments=false, classDiscriminatorMode=" + ((JsonClassDiscriminatorMode) this.classDiscriminatorMode) + ')';
            default:
                return super.toString();
        }
    }
}
