/*
 * Abstract Dialog base implementing r_2 and RegistryOwner; its constructor hands Dialog a null
 * context.
 */
package app.dialog;

import android.app.Dialog;

import androidx.lifecycle.r_2;

import registry.RegistryOwner;

public abstract class DialogBase extends Dialog implements r_2, RegistryOwner {
    protected DialogBase() {
        super(null);
    }
}
