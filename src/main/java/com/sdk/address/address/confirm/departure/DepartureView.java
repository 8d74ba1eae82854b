/*
 * Declares what a departure panel must support for its caller: lifecycle steps (reset, show, hide,
 * destroy), loading and message display, rendering of poi data, common places, tips, titles, hints
 * and recommended suggestions, and control of the text input. Several actions come as overloads
 * that add flags or take a different payload. A caller can also query the panel: it can ask
 * whether the panel is showing and get a string for an int id.
 */
package com.sdk.address.address.confirm.departure;

import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.RpcPoiBaseInfo;
import com.sdk.poibase.model.common.RpcCommonPoi;
import com.sdk.poibase.model.recsug.RpcRecSug;
import com.sdk.poibase.model.recsug.TipsBarInfo;
import com.sdk.poibase.model.recsug.TipsInfo;

public interface DepartureView {

    void reset();

    void show();

    void hide();

    void destroy();

    void setVisible(boolean visible);

    void showLoading(boolean show);

    void showMessage(String message);

    void showPoiBaseInfo(int overlayType, RpcPoiBaseInfo poiBaseInfo);

    void showPoi(RpcPoi poi);

    void showCommonPoi(RpcCommonPoi commonPoi);

    void showTipsBar(TipsBarInfo tipsBarInfo, String abTestId);

    void showTips(TipsInfo tipsInfo);

    void showTitle(String title);

    void showTitle(String title, boolean showLoading);

    void showHint(String hint);

    void showRecSug(boolean visible, String hint);

    void showRecSug(boolean visible, RpcRecSug newDepartRecSug);

    void showRecSug(boolean visible, String hint, boolean isPoiSign);

    void setInputHint(String hint);

    void setText(String text);

    void setText(String text, boolean post);

    void setCommonPoi(RpcCommonPoi poi);

    void switchEditMode(boolean isHome);

    void clearInput();

    String getString(int id);

    boolean isShowing();

    void refresh();

}
