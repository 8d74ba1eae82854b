// The business view kit's dialog queue: shows dialog fragments one at a time; a dialog asked for
// while another shows waits, higher priority first, and shows when the one before it goes
// (dismissed here or closed by the user).
package com.didi.sdk.business.view;


import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

public final class DialogManager {
    private static final DialogManager INSTANCE = new DialogManager();

    private final List<Entry> waiting = new ArrayList<>();
    private Entry current;

    private DialogManager() {
    }

    public static DialogManager getInstance() {
        return INSTANCE;
    }

    public static DialogManager get() {
        return INSTANCE;
    }

    public void show(FragmentManager fm, DialogFragment dialog) {
        show(fm, dialog, 0);
    }

    public void showDialog(FragmentManager fm, DialogFragment dialog, int priority) {
        show(fm, dialog, priority);
    }

    /** Shows the dialog now, or queues it behind the one showing; nothing without a fragment manager. */
    public synchronized void show(FragmentManager fm, DialogFragment dialog, int priority) {
        if (fm == null || dialog == null) {
            return;
        }
        Entry entry = new Entry(fm, dialog, priority);
        if (current != null) {
            int i = 0;
            while (i < waiting.size() && waiting.get(i).priority >= priority) {
                i++;
            }
            waiting.add(i, entry);
            return;
        }
        showNow(entry);
    }

    /** Closes the dialog if it shows, or drops it from the queue. */
    public synchronized void dismiss(DialogFragment dialog) {
        for (int i = waiting.size() - 1; i >= 0; i--) {
            if (waiting.get(i).dialog == dialog) {
                waiting.remove(i);
            }
        }
        if (current != null && current.dialog == dialog && dialog.getFragmentManager() != null) {
            dialog.dismissAllowingStateLoss();
        }
    }

    private void showNow(Entry entry) {
        if (entry.fm.isDestroyed() || entry.fm.isStateSaved()) {
            showNext();
            return;
        }
        current = entry;
        entry.fm.registerFragmentLifecycleCallbacks(entry, false);
        entry.dialog.show(entry.fm, entry.dialog.getClass().getName());
    }

    private synchronized void onGone(Entry entry) {
        entry.fm.unregisterFragmentLifecycleCallbacks(entry);
        if (current == entry) {
            current = null;
            showNext();
        }
    }

    private void showNext() {
        current = null;
        if (!waiting.isEmpty()) {
            showNow(waiting.remove(0));
        }
    }

    private final class Entry extends FragmentManager.FragmentLifecycleCallbacks {
        final FragmentManager fm;
        final DialogFragment dialog;
        final int priority;

        Entry(FragmentManager fm, DialogFragment dialog, int priority) {
            this.fm = fm;
            this.dialog = dialog;
            this.priority = priority;
        }

        @Override
        public void onFragmentDetached(@NonNull FragmentManager manager, @NonNull Fragment f) {
            if (f == dialog) {
                onGone(this);
            }
        }
    }
}
