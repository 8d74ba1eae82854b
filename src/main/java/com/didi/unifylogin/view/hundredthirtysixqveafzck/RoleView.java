/*
 * A view of GateKeeperResponse.Role entries that can be set, cleared and refreshed, returning a
 * SpannableStringBuilder summary; it also takes phone text, enabled state and other-way
 * visibility.
 */
package com.didi.unifylogin.view.hundredthirtysixqveafzck;

import android.text.SpannableStringBuilder;

import com.didi.unifylogin.base.net.pojo.response.GateKeeperResponse;
import com.didi.unifylogin.base.view.BaseView;

import java.util.List;

public interface RoleView extends BaseView{
    void clearRoles();
    void setRoles(List<GateKeeperResponse.Role> roles);
    SpannableStringBuilder getRoleSummary();
    void setEnabled(boolean enabled);
    void setPhone(String message);
    void refreshRoles();
    void setOtherWayVisibility(boolean visible);

    boolean isKeyboardShown();

    String getRoleLabel();

}
