package com.fennevex.pay.pay;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** The pay kit's pages are plain views: finds a shown text and the shown password input. */
final class PageViews {
    private PageViews() {
    }

    static boolean shows(Activity page, String text) {
        for (View view : all(page)) {
            if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
                return true;
            }
        }
        return false;
    }

    static EditText input(Activity page) {
        for (View view : all(page)) {
            if (view instanceof EditText && view.isShown()) {
                return (EditText) view;
            }
        }
        throw new AssertionError("no password input");
    }

    private static List<View> all(Activity page) {
        List<View> found = new ArrayList<>();
        collect(page.getWindow().getDecorView(), found);
        return found;
    }

    private static void collect(View view, List<View> into) {
        into.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }
}
