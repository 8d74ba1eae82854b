/*
 * Keeps one shared station card and one departure recommendation card, each built lazily in a
 * context and dropped again by clearCard. Call with() before show or addCard. registerCard then
 * stores a config and a holder per card key, and hands the holder the view if it is already built.
 * Visibility is read through the config's controller. Showing or hiding goes to the views and, for
 * the departure card, to the listener.
 */
package com.didi.map.element.card;

import android.content.Context;

import com.didi.map.element.card.hundredthirtysixqveafzck.CardConfig;
import com.didi.map.element.card.hundredthirtysixqveafzck.CardController;
import com.didi.map.element.card.hundredthirtysixqveafzck.CardListener;
import com.didi.map.element.card.hundredthirtysixqveafzck.CardModes;
import com.didi.map.element.card.hundredthirtysixqveafzck.CardTypes;
import com.didi.map.element.card.hundredthirtysixqveafzck.CardViewHolder;
import com.didi.map.element.card.parking.DepartureRecCardView;
import com.didi.map.element.card.station.view.StationCardParentView;

import com.sdk.poibase.AddressParam;
import com.sdk.poibase.model.RpcPoiBaseInfo;
import com.sdk.poibase.model.poi.StationV2Info;

import java.util.HashMap;
import java.util.Map;

public class CardManager {
    private static CardManager instance;

    /**
     * Receives the departure card's view on show and a hide call; without it, setCardVisible also
     * skips that card's own onShow and onHide.
     */
    private CardListener listener;
    private StationCardParentView stationCardView;
    private DepartureRecCardView departureRecCardView;

    /**
     * One holder per card key, kept until removeFromMaps drops it; configs holds the latest config
     * registered per key.
     */
    private Map<String, CardViewHolder> cardHolders = new HashMap<String, CardViewHolder>();
    private Map<String, CardConfig> configs = new HashMap<String, CardConfig>();
    private Context context;

    private CardManager() {
    }

    /**
     * Creates the instance on the first call and returns that same one on every later call.
     */
    public static CardManager getInstance() {
        if (instance == null) {
            instance = new CardManager();
        }
        return instance;
    }

    /**
     * The context is used only when no view exists yet; later calls return the existing view
     * whatever context they pass.
     */
    public DepartureRecCardView getDepartureRecCardView(Context context) {
        if (departureRecCardView == null) {
            departureRecCardView = new DepartureRecCardView(context);
        }
        return departureRecCardView;
    }

    /** The context the next card shown is built in. */
    public CardManager with(Context context) {
        this.context = context;
        return this;
    }

    /**
     * Fills the station card with a station answer (its stations around the chosen place), building
     * the card in the context given to with() if it doesn't exist yet.
     */
    public void show(AddressParam param, CardInfo info, StationV2Info stationInfo, RpcPoiBaseInfo poiBaseInfo,
            StationCardParentView.CardActionListener listener) {
        // Needs with() called first, since the stored context builds the view on first use.
        getStationCardView(context).bind(info, stationInfo, poiBaseInfo, listener);
    }

    /**
     * Builds the departure recommendation card in the context given to with(); the page shows it
     * once it is attached (the card registered under its type takes this view).
     */
    public void addCard(com.sdk.poibase.model.poi.PickUpShiftBoxInfo boxInfo, CardInfo info) {
        // Only builds the view; it reaches a holder when registerCard runs for DEPARTURE_REC_TYPE
        // afterwards.
        getDepartureRecCardView(context);
    }

    /** Shows the card registered under the key. */
    public void showCard(String key, boolean animate) {
        // Passes visible as true, so the departure card shows only when a listener has been set.
        setCardVisible(key, true);
    }

    public StationCardParentView getStationCardView(Context context) {
        if (stationCardView == null) {
            stationCardView = new StationCardParentView(context);
        }
        return stationCardView;
    }

    /**
     * A name that matches neither type changes nothing; a null name makes the string switch throw
     * NullPointerException.
     */
    public void clearCard(String name) {
        switch (name) {
            case CardTypes.STATION_ENTRANCE_TYPE:
                if (stationCardView != null) {
                    stationCardView.clearAnimation();
                    removeFromMaps(CardTypes.STATION_ENTRANCE_TYPE);
                }
                // Nulling the field makes the next getter build a fresh view; the map entries are
                // removed only if a view existed.
                stationCardView = null;
                break;
            case CardTypes.DEPARTURE_REC_TYPE:
                if (departureRecCardView != null) {
                    departureRecCardView.clearAnimation();
                    removeFromMaps(CardTypes.DEPARTURE_REC_TYPE);
                }
                departureRecCardView = null;
                break;
        }
    }

    public void clearAll() {
        clearCard(CardTypes.DEPARTURE_REC_TYPE);
        clearCard(CardTypes.STATION_ENTRANCE_TYPE);
    }

    // Drops the holder and the config registered under the given key.
    public void removeFromMaps(String key) {
        // Stopping at the first match matters: removing from the map and then continuing over its
        // key set would throw ConcurrentModificationException. A null key throws only when the map
        // has entries.
        if (cardHolders != null) {
            for (String k : cardHolders.keySet()) {
                if (key.equals(k)) {
                    cardHolders.remove(k);
                    break;
                }
            }
        }
        if (configs != null) {
            for (String k : configs.keySet()) {
                if (key.equals(k)) {
                    configs.remove(k);
                    break;
                }
            }
        }
    }

    public CardViewHolder registerCard(CardConfig config) {
        configs.put(config.getKey(), config);
        // A holder is made once per key and reused, so a view set on it stays across later
        // registrations.
        if (!cardHolders.containsKey(config.getKey())) {
            CardViewHolder holder = new CardViewHolder(config.getKey());
            cardHolders.put(config.getKey(), holder);
        }
        CardViewHolder holder = cardHolders.get(config.getKey());
        // A view goes into the holder only if it was built before this call; otherwise the holder
        // keeps whatever view it had, at first none.
        if (CardTypes.DEPARTURE_REC_TYPE.equals(config.getKey()) && departureRecCardView != null) {
            departureRecCardView.setMapFlowInputConfig(config);
            holder.setView(departureRecCardView);
        } else if (CardTypes.STATION_ENTRANCE_TYPE.equals(config.getKey()) && stationCardView != null) {
            // The value passed to switchMode matches the mode constant, 0 for normal and 2 for
            // alternate; any other mode leaves the holder unchanged.
            if (config.getMode() == CardModes.MODE_NORMAL) {
                stationCardView.switchMode(0, true);
                stationCardView.setMapFlowInputConfig(config);
                holder.setView(stationCardView);
            } else if (CardModes.MODE_ALTERNATE == config.getMode()) {
                stationCardView.switchMode(2, false);
                stationCardView.setMapFlowInputConfig(config);
                holder.setView(stationCardView);
            }
        }
        return holder;
    }

    public CardConfig getConfig(String key) {
        // Null when the key was never registered or has been removed.
        return configs.get(key);
    }

    public void setCardVisible(String key, boolean visible) {
        switch (key) {
            case CardTypes.STATION_ENTRANCE_TYPE:
                // Hiding the station card does nothing here.
                if (visible) {
                    if (stationCardView != null) {
                        stationCardView.onShow();
                    }
                }
                break;
            case CardTypes.DEPARTURE_REC_TYPE:
                if (!visible) {
                    if (listener != null) {
                        listener.hide();

                        if (departureRecCardView != null) {
                            departureRecCardView.onHide();
                        }
                    }
                } else {
                    if (listener != null) {
                        // departureRecCardView may still be null here, so the listener can receive
                        // null.
                        listener.show(departureRecCardView);

                        if (departureRecCardView != null) {
                            departureRecCardView.onShow();
                        }
                    }
                }
                break;
        }
    }

    public void setListener(CardListener listener) {
        this.listener = listener;
    }

    public boolean isVisible(String key) {
        // False when no config or no controller exists; otherwise the controller decides.
        CardConfig config = getConfig(key);
        if (config != null) {
            if (config.getController() != null) {
                return config.getController().isShowing();
            }
        }
        return false;
    }

    public boolean isStationVisible() {
        boolean parentVisible = isVisible(CardTypes.STATION_ENTRANCE_TYPE);
        // Both must hold: a showing controller with a cleared (null) station view gives false.
        boolean cardVisible = stationCardView != null && stationCardView.isCardShowing();

        return cardVisible && parentVisible;
    }

    public String getStationBubbleText() {
        if (stationCardView != null) {
            return stationCardView.getBubbleText();
        }
        // Empty when the station view has not been built or was cleared.
        return "";
    }

    public void dismissAllCards() {
        dismissCard(CardTypes.STATION_ENTRANCE_TYPE);
        dismissCard(CardTypes.DEPARTURE_REC_TYPE);
    }

    public void dismissCard(String cardType) {
        CardConfig config = getConfig(cardType);
        if (config != null) {
            CardController controller = config.getController();
            // A showing controller handles the dismissal itself and the view is kept; otherwise
            // the card is cleared at once, as it is when no config is registered.
            if (controller != null && controller.isShowing()) {
                controller.onDismiss();
            } else {
                clearCard(cardType);
            }
        } else {
            clearCard(cardType);
        }
    }
}
