/*
 * A view given a list of AuthListResponse.Auth entries through its one method, showAuthList.
 */
package com.didi.unifylogin.view.hundredthirtysixqveafzck;

import com.didi.unifylogin.base.net.pojo.response.AuthListResponse;
import com.didi.unifylogin.base.view.BaseView;

import java.util.List;

public interface AuthListView extends BaseView{
    void showAuthList(List<AuthListResponse.Auth> authList);
}
