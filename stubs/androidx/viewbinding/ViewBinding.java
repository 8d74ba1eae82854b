/*
 * Stand-in for androidx.viewbinding (Android's view binding runtime), which no registry here serves:
 * the interface that every generated *Binding class implements.
 */
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
