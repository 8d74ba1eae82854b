/*
 * Declares an overlay read through its points, title, payload and shown state, with settable
 * z-index, selection and btnView; it does not extend MapElement.
 */
package com.didi.common.map.hundredthirtysixqveafzck;

import com.didi.common.map.base.btnView;
import com.didi.common.map.model.LatLng;

import java.util.List;

public interface OverlayElement {
    /**
     * Returns the list of points that are currently set
     */
    List<LatLng> getPoints();

    void setZIndex(int i);

    boolean isSelected();

    void setSelected(boolean selected);

    boolean isShown();

    int getZIndex();

    btnView getButtonView();

    void setButtonView(btnView view);

    String getTitle();

    Object getPayload();


}
