/*
 * Keeps one shared station card, registered with the map card framework under the
 * "station_entrance_type" key, and drives its data, visibility and slide-in animation. attachTo
 * must run first: it registers the card and places its view, hidden, in a container, and each
 * visibility method returns early while no view exists. show hands station data and a lazy data
 * provider to the framework and skips repeats of the same trace id and poi id; showCard or
 * ensureVisible then reveal the view. destroy drops the shared instance and the registration.
 */
package com.sdk.address.address.confirm.departure;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.didi.map.element.card.CardDataProvider;
import com.didi.map.element.card.CardInfo;
import com.didi.map.element.card.CardManager;
import com.didi.map.element.card.station.view.StationCardParentView;
import com.didi.map.element.card.hundredthirtysixqveafzck.CardConfig;
import com.didi.map.element.card.hundredthirtysixqveafzck.CardController;
import com.didi.map.element.card.hundredthirtysixqveafzck.CardViewHolder;
import com.didi.sdk.map.mappoiselect.PoiSelectStore;
import com.didi.sdk.map.mappoiselect.model.DepartureAddress;
import com.didi.sdk.util.PoiIdValidator;
import com.sdk.address.anim.InterpolatorHolder;
import com.sdk.poibase.PoiParamConverter;
import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.RpcPoiBaseInfo;
import com.sdk.poibase.model.poi.StationFencePoi;
import com.sdk.poibase.model.poi.StationV2FunctionArea;
import com.sdk.poibase.model.poi.StationV2FunctionAreaList;
import com.sdk.poibase.model.poi.StationV2Info;

public class StationCardManager {

    /**
     * Created lazily by either getInstance overload; destroy sets it back to null so the next call
     * builds a new manager.
     */
    private static StationCardManager instance;
    private View cardView;
    /**
     * Trace id of the last station passed to show, used with poiBaseInfo to skip repeated shows;
     * clearCard and destroy put back the "empty" marker.
     */
    private String traceId = "empty";
    private StationCardListener listener;
    private ObjectAnimator animator;
    private RpcPoiBaseInfo poiBaseInfo;

    /**
     * Forwards card events to whichever listener is current when the event fires, and drops them
     * while none is set.
     */
    private StationCardParentView.CardActionListener parentCardListener = new StationCardParentView.CardActionListener() {
        @Override
        public void onFunctionAreaSelected(StationV2FunctionAreaList functionAreaLists, StationV2FunctionArea functionAreaSelected) {
            if (listener != null) {
                listener.onFunctionAreaSelected(functionAreaLists, functionAreaSelected);
            }
        }

        @Override
        public void onVisibilityChanged(boolean isVisible) {
            if (listener != null) {
                listener.onVisibilityChanged(isVisible);
            }
        }

        @Override
        public void onHide() {
            if (listener != null) {
                listener.onHide();
            }
        }

    };

    public interface StationCardListener {

        void onFencePoiSelected(int cellPosition, StationFencePoi selectedFencePoi);

        void onFunctionAreaSelected(StationV2FunctionAreaList functionAreaLists, StationV2FunctionArea functionAreaSelected);

        void onVisibilityChanged(boolean isVisible);

        void onHide();

        void onDismiss();
    }

    /**
     * Each call replaces the listener, so only the most recent caller receives card events.
     */
    public static StationCardManager getInstance(StationCardListener listener) {
        if (instance == null) {
            instance = new StationCardManager();
        }
        instance.setListener(listener);
        return instance;
    }

    public static StationCardManager getInstance() {
        if (instance == null) {
            instance = new StationCardManager();
        }
        return instance;
    }

    /**
     * Runs once per manager: while a view is held, later calls return at once even with a
     * different container.
     */
    public void attachTo(ViewGroup container) {
        if (cardView != null) {
            return;
        }

        // onDismiss hides the view and also notifies the listener, while onHide only hides it.
        CardController cardController = new CardController() {
            @Override
            public void onDismiss() {
                if (cardView != null) {
                    cardView.setVisibility(View.GONE);
                }
                if (listener != null) {
                    listener.onDismiss();
                }

            }

            @Override
            public void onHide() {
                if (cardView != null) {
                    cardView.setVisibility(View.GONE);
                }
            }

            @Override
            public boolean isShowing() {
                return cardView != null && cardView.getVisibility() == View.VISIBLE;
            }
        };
        CardConfig config = new CardConfig("station_entrance_type", cardController);
        config.setMode(2);
        CardViewHolder holder = CardManager.getInstance().registerCard(config);
        // Without a holder cardView stays null, so the manager remains unattached and a later
        // attachTo can try again.
        if (holder == null) {
            if (cardView != null) {
                cardView.setVisibility(View.GONE);
            }
            return;
        }
        cardView = holder.getView();

        attachToGroup(container);
        cardView.setVisibility(View.GONE);
    }

    // Moves the card view out of its current parent into the given group.
    private void attachToGroup(ViewGroup group) {
        if (cardView == null || group == null) {
            return;
        }
        // The group is emptied first, so the card becomes its only child.
        group.removeAllViews();
        ViewParent parent = cardView.getParent();
        if (parent == null) {
            group.addView(cardView);
            return;
        }

        ViewGroup viewGroup = (ViewGroup) parent;
        viewGroup.removeView(cardView);
        group.addView(cardView);
    }

    public void setListener(StationCardListener listener) {
        this.listener = listener;
    }

    public void show(StationV2Info stationV2Info, PoiSelectParam selectParam, RpcPoiBaseInfo poiBaseInfo, Context context) {
        // The card is not sent again when both the stored and the new base info exist, the stored
        // trace id is non-empty and equals the new one, and the poi ids match, each compared
        // ignoring case; e.g. trace "t1" with poi "p1" shown twice reaches CardManager once.
        // stationV2Info must not be null, as its trace id is read here.
        if (this.poiBaseInfo != null && poiBaseInfo != null) {
            if (!PoiIdValidator.isEmpty(traceId) && traceId.equalsIgnoreCase(stationV2Info.station_trace_id)) {
                if (this.poiBaseInfo.poi_id.equalsIgnoreCase(poiBaseInfo.poi_id)) {
                    return;
                }
            }
        }

        // State is recorded before the framework call, so the next identical show is skipped.
        this.poiBaseInfo = poiBaseInfo;
        this.traceId = stationV2Info.station_trace_id;

        CardInfo info = new CardInfo();
        info.pageId = selectParam.entrancePageId;
        info.subtitle = "pickupconfirm";
        info.dataProvider = new CardDataProvider() {
            @Override
            public String getPhoneNum() {
                return selectParam.phoneNum;
            }

            @Override
            public RpcPoi getPoi() {
                // Read at call time, so the card gets the departure stored then rather than at
                // show time; null when none is stored.
                DepartureAddress departureAddress = PoiSelectStore.getInstance().getDepartureAddress();
                return departureAddress == null ? null : departureAddress.toRpcPoi();
            }
        };
        CardManager.getInstance().with(context).show(PoiParamConverter.toAddressParam(selectParam), info, stationV2Info, poiBaseInfo, parentCardListener);
    }

    public void showCard() {
        if (cardView == null) {
            return;
        }
        // The framework is told to show the card only on a hidden-to-visible change, but the
        // slide-in replays on every call.
        if (cardView.getVisibility() != View.VISIBLE) {
            CardManager.getInstance().showCard("station_entrance_type", true);
        }
        cardView.setVisibility(View.VISIBLE);
        animateIn();
    }

    private void animateIn() {
        if (cardView == null) {
            return;
        }
        // A running slide is cancelled so two animators never move the view at once.
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
        // Slides from one view height below its resting place up to 0; a view not yet laid out has
        // height 0 and does not move.
        animator = ObjectAnimator.ofFloat(cardView, "translationY", new float[]{cardView.getHeight(), 0.0f});
        animator.setDuration(200L);
        animator.setInterpolator(InterpolatorHolder.getInstance().getDecelerateInterpolator());
        animator.start();
    }

    public void ensureVisible() {
        if (cardView == null) {
            return;
        }
        // Unlike showCard, an already visible card is left as it is, with no new animation.
        if (cardView.getVisibility() != View.VISIBLE) {
            CardManager.getInstance().showCard("station_entrance_type", true);
            animateIn();
        }
        cardView.setVisibility(View.VISIBLE);
    }

    public void clearCard() {
        // Clearing the repeat-check state makes the next show always reach the framework; hide
        // does not do this.
        poiBaseInfo = null;
        traceId = "empty";
        if (cardView == null) {
            return;
        }
        cardView.setVisibility(View.GONE);
    }

    /** Hides the card and keeps the station shown in it, so showCard() brings it back as it was. */
    public void hide() {
        if (cardView != null) {
            cardView.setVisibility(View.GONE);
        }
    }

    public boolean isCardVisible() {
        return cardView != null && cardView.getVisibility() == View.VISIBLE;
    }

    public void destroy() {
        if (cardView != null) {
            cardView.setVisibility(View.GONE);
        }
        if (animator != null) {
            animator.cancel();
        }
        poiBaseInfo = null;
        traceId = "empty";
        // With the instance and view dropped, the next getInstance and attachTo start over and
        // register the card again.
        instance = null;
        cardView = null;
        CardManager.getInstance().removeFromMaps("station_entrance_type");
    }
}
