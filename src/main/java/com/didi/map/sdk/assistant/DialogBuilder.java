/*
 * Fluent builder that collects an optional content view and dismiss listener. build then creates
 * an AssistantDialog for the given context and applies only the values that were set. Setters
 * return the builder for chaining, and changes made after build do not reach a dialog already
 * built.
 */
package com.didi.map.sdk.assistant;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public class DialogBuilder {

    private View contentView;
    private DialogInterface.OnDismissListener onDismissListener;

    public static DialogBuilder create() {
        return new DialogBuilder();
    }

    public DialogBuilder setContentView(View view) {
        this.contentView = view;
        return this;
    }

    public DialogBuilder setOnDismissListener(final DialogInterface.OnDismissListener dialogInterfaceOnDismissListener) {
        this.onDismissListener = dialogInterfaceOnDismissListener;
        return this;
    }

    /**
     * The same builder can be built more than once, and each call creates a new dialog with the
     * current values.
     */
    public AssistantDialog build(final Context context) {
        AssistantDialog dialog = new AssistantDialog(context);
        if (contentView != null) {
            dialog.setContentView(contentView);
        }
        if (onDismissListener != null) {
            dialog.setOnDismissListener(onDismissListener);
        }
        return dialog;
    }
}
