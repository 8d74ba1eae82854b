/*
 * Sign-in kit: the roles the server offers for a
 * number, shown as a list to pick one from (a dialog over the page).
 */
package com.didi.unifylogin.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.AdapterView;

import com.didi.unifylogin.base.net.pojo.response.GateKeeperResponse;

import java.util.ArrayList;
import java.util.List;

public final class RoleHelper {
    private RoleHelper() {
    }

    public static final class RoleItem {
        public final String text;

        RoleItem(String text) {
            this.text = text;
        }
    }

    /** An item for each role, or null when there are none. */
    public static List<RoleItem> toRoleItems(List<GateKeeperResponse.Role> roles) {
        if (roles == null || roles.isEmpty()) {
            return null;
        }
        List<RoleItem> items = new ArrayList<>();
        for (GateKeeperResponse.Role role : roles) {
            items.add(new RoleItem(role.text));
        }
        return items;
    }

    /** Shows the items; a pick closes the list and tells the listener its position. */
    public static void showRoleList(Context context, List<RoleItem> items,
                                    final AdapterView.OnItemClickListener listener, String title) {
        CharSequence[] texts = new CharSequence[items.size()];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = items.get(i).text;
        }
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setItems(texts, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        listener.onItemClick(null, null, which, which);
                    }
                })
                .show();
    }
}
