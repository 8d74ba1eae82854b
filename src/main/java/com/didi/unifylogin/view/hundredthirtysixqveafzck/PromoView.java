/*
 * A detail view that supplies a promo title, button text, first name and message, and shows a
 * promo dialog built from a SetEmailResponse.PromoConfig.
 */
package com.didi.unifylogin.view.hundredthirtysixqveafzck;

import com.didi.unifylogin.base.net.pojo.response.SetEmailResponse;
import com.didi.unifylogin.base.view.contract.BaseDetailView;

public interface PromoView extends BaseDetailView {

    String getPromoTitle();
    String getPromoButton();

    String getFirstName();

    void showPromoDialog(SetEmailResponse.PromoConfig promoConfig);

    String getMessage();
}
