/*
 * Declares the trip-end screen's contracts: shared actions, two presenter types, the views they
 * drive and a state object. TripEndPresenter drives the evaluate and order list views. Presenter
 * adds discard, continue, close and countdown control. Both presenters expose a TripEndState
 * through getState. The pay panel is typed on that state rather than on a presenter.
 */
package com.peltelin.driver.order_serving.tripend;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.peltelin.driver.base.RawActivity;
import com.didi.sdk.business.view.base.BaseView;
import com.peltelin.driver.order_serving.tripend.model.TripEndInfo;

public interface TripEndContract {

    /**
     * Shared by both presenter interfaces, so a caller can trigger onTripEnd, getState or onBack
     * without knowing which presenter it holds.
     */
    interface TripEndActions {

        void onTripEnd();

        TripEndState getState();

        void onBack();
    }

    interface TripEndPresenter extends TripEndActions {

        void start();

        void showOrders();

        void showDetail();

        void showEvaluate();

        void showRating();

        void showTips();

        void showRefund();

        void showPayDialog();

        void showCancelDialog();
    }

    /**
     * The trip-end body's presenter (TripEndDetailPresenter): the body's buttons, its countdown and
     * the driver's going on or off line once the trip ends.
     */
    interface Presenter extends TripEndActions {

        void onDiscardOrder();

        void onContinue();

        void showTips();

        void showEvaluate();

        void onClose();

        void startCountDown();

        void pauseCountDown();

        void resumeCountDown();

        void onEndOffAndFinish();
    }

    /**
     * Trip end views are driven by TripEndPresenter and add their own lifecycle: inflate
     * inflates and wires, stop pauses while another page covers them, destroy tears down.
     */
    interface BaseTripEndView<T> extends BaseView<T> {

        RawActivity getActivity();

        void stop();

        void inflate(LayoutInflater inflater, ViewGroup container);

        void destroy();
    }

    interface EvaluateView extends BaseTripEndView<TripEndPresenter> {

        void showEvaluate(TripEndInfo info);
    }

    interface OrderListView extends BaseTripEndView<TripEndPresenter> {
        void showTrip(TripEndInfo info);

        void showTrip(TripEndInfo info, int alerts);
    }

    /**
     * Bound to a TripEndState instead of a presenter, so the pay panel reads pay info, payability
     * and pay text straight from the shared state.
     */
    interface PayPanelView extends BaseView<TripEndState> {
        void setPresenter(TripEndState presenter);

        boolean isPayable();

        void setBodyView(int payType, TripEndInfo info);

        void setTitle(String payText, View.OnClickListener payCallback, View.OnClickListener onClickListener);
    }

    /**
     * The object both presenters return from getState, which lets the presenter and the pay panel
     * read the same scene and pay data.
     */
    interface TripEndState {

        void start();

        void stop();

        void loadTripDetail(int tripScene);

        boolean setSupportScene(int supportScene);

        int getSupportScene();

        int getLastScene();

        void bindParams(String oid, int scene, String travelId);

        TripEndInfo getPayInfo();

        boolean isPayable();

        String getPayText();
    }
}
