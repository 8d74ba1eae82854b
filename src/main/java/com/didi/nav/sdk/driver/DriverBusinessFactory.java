/*
 * Maps each MapRouterScene type to a driver presenter, built around an inner object made from the
 * shared BusinessConfig, and passes along the order id and stage set beforehand. Callers set the
 * order id and stage through the setters, then call makePresenter. The scene's concrete class
 * chooses the presenter, and for pickup and trip scenes an integer type code refines the choice.
 * Each call also updates the SceneTracker singleton as a side effect.
 */
package com.didi.nav.sdk.driver;

import android.content.Context;

import com.didi.nav.sdk.NavigationSdk;
import com.didi.nav.sdk.PresenterFactory;
import com.didi.nav.sdk.common.utils.NavLog;
import com.didi.nav.sdk.driver.hundredthirtysixomlvssc.session.SessionPresenter;
import com.didi.nav.sdk.driver.staticorder.hundredthirtysixfpxze.StaticOrderAdapter;
import com.didi.nav.sdk.driver.staticorder.panel.StaticOrderPanel;
import com.didi.nav.sdk.driver.staticorder.hundredthirtysixqveafzck.BaseController2;
import com.didi.nav.sdk.driver.staticorder.hundredthirtysixseqtrsa.StaticOrderHandler;
import com.didi.nav.sdk.driver.track.SceneTracker;
import com.didichuxing.map.maprouter.sdk.base.CruiseScene;
import com.didichuxing.map.maprouter.sdk.base.OrderDetailScene;
import com.didichuxing.map.maprouter.sdk.base.OrderOverviewScene;
import com.didichuxing.map.maprouter.sdk.base.OrderPreviewScene;
import com.didichuxing.map.maprouter.sdk.base.PickupScene;
import com.didichuxing.map.maprouter.sdk.base.MapRouterScene;
import com.didichuxing.map.maprouter.sdk.base.SessionIdleScene;
import com.didichuxing.map.maprouter.sdk.base.SessionNavScene;
import com.didichuxing.map.maprouter.sdk.base.SessionTripScene;
import com.didichuxing.map.maprouter.sdk.base.SfcTravelDetailScene;
import com.didichuxing.map.maprouter.sdk.base.TripScene;

public class DriverBusinessFactory implements PresenterFactory {

    private static final String TAG = "DriverBusinessFactory ";

    /**
     * The order id and stage are mutable fields read on every makePresenter call, so the setters
     * must run first; each presenter receives the values current when it is created.
     */
    private String orderId = "";
    private int orderStage;

    /**
     * Shared configuration handed to every inner object built here; several branches also call its
     * getters directly, so it must not be null when those branches run.
     */
    private NavigationSdk.BusinessConfig owner;

    public DriverBusinessFactory(NavigationSdk.BusinessConfig owner) {
        this.owner = owner;
    }

    public void setOrderId(String id) {
        this.orderId = id;
    }

    public void setOrderStage(int stage) {
        this.orderStage = stage;
    }

    /**
     * Picks the presenter matching the given scene; returns null for unsupported scenes.
     */
    @Override
    public com.didi.nav.sdk.common.BasePresenter makePresenter(Context context, MapRouterScene stage) {
        // Logs the order id and stage that will be passed to the presenter.
        NavLog.log(TAG, "makePresenter orderId:" + orderId + ", orderStage:" + orderStage);
        // Every call sets the same tracker scene before any branch runs, including calls that end
        // up returning null.
        SceneTracker.getInstance().setScene("5");
        // The first matching instanceof test wins, so if one scene class extends another,
        // reordering these branches changes which presenter is built.
        if (stage instanceof OrderPreviewScene) {
            // The order-preview and order-detail branches both pass the three play-order map
            // margins from owner, but each builds a different presenter class of the same simple
            // name around a different inner object.
            return new com.didi.nav.sdk.driver.staticorder.presenter.PlayOrderBusinessPresenter(new BaseController2(
                    owner
            ), orderId, orderStage, owner.getPlayOrderMapBottomMargin(), owner.getPlayOrderMapLeftMargin(), owner.getPlayOrderMapRightMargin());
        } else if (stage instanceof OrderDetailScene) {
            return new com.didi.nav.sdk.driver.staticorder.business.PlayOrderBusinessPresenter(
                    new StaticOrderAdapter(
                            owner
                    ), orderId, orderStage, owner.getPlayOrderMapBottomMargin(), owner.getPlayOrderMapLeftMargin(), owner.getPlayOrderMapRightMargin());
        } else if (stage instanceof SfcTravelDetailScene) {
            // This branch takes the sfc best-view value from owner instead of the map margins.
            return new com.didi.nav.sdk.driver.staticorder.sfc.SfcTravelDetailPresenter(
                    new StaticOrderHandler(
                            owner
                    ), orderId, orderStage, owner.getSfcTravelDetailBestView());
        } else if (stage instanceof SessionNavScene) {
            // Mode 1 is set for session navigation and order overview, and mode 2 for session
            // trip; all other branches leave whatever mode an earlier call set.
            SceneTracker.getInstance().setMode(1);
            return new com.didi.nav.sdk.driver.business.pickup.PickupBusinessPresenter(
                    new SessionPresenter(
                            owner
                    ), orderId, orderStage);
        } else if (stage instanceof OrderOverviewScene) {
            SceneTracker.getInstance().setMode(1);
            return new com.didi.nav.sdk.driver.staticorder.wait.WaitBusinessPresenter(
                    new StaticOrderPanel(
                            owner
                    ), orderId, orderStage);
        } else if (stage instanceof SessionTripScene) {
            SceneTracker.getInstance().setMode(2);
            return new com.didi.nav.sdk.driver.session.trip.SessionTripPresenter(
                    new com.didi.nav.sdk.driver.hundredthirtysixomlvssc.trip.DriverTripView(
                            owner
                    ), orderId, orderStage);
        } else if (stage instanceof PickupScene) {
            // Pickup type 1 yields the waiting presenter, while 0 and every other value yield the
            // pickup navigation presenter, so the last two branches build the same pair.
            if (((PickupScene) stage).getPickupType() == 1) {
                return new com.didi.nav.sdk.driver.pickup.wait.WaitingPresenter(
                        new com.didi.nav.sdk.driver.hundredthirtysixqveafzck.wait.WaitPresenter(
                                owner
                        ), orderId, orderStage);
            } else if (((PickupScene) stage).getPickupType() == 0) {
                return new com.didi.nav.sdk.driver.pickup.navigation.PickupNavPresenter(
                        new com.didi.nav.sdk.driver.pickup.navigation.PickupNavController(
                                owner
                        ), orderId, orderStage);
            } else {
                return new com.didi.nav.sdk.driver.pickup.navigation.PickupNavPresenter(
                        new com.didi.nav.sdk.driver.pickup.navigation.PickupNavController(
                                owner
                        ), orderId, orderStage);
            }
        } else if (stage instanceof SessionIdleScene) {
            // The idle presenter is the only one built without the order id and stage.
            return new com.didi.nav.sdk.driver.session.idle.SessionIdlePresenter(new com.didi.nav.sdk.driver.session.idle.SessionIdleController(owner));
        } else if (stage instanceof TripScene) {
            // Trip type 1 builds the preview presenter, and types 0 and 2 build the same
            // prospect-trip pair; any other type, for example 3, falls out of the chain and
            // returns null.
            if (((TripScene) stage).getTripType() == 1) {
                return new com.didi.nav.sdk.driver.trip.preview.TripPreviewPresenter(
                        new com.didi.nav.sdk.driver.trip.preview.TripPreviewController(
                                owner
                        ), orderId, orderStage);
            } else if (((TripScene) stage).getTripType() == 0) {
                return new com.didi.nav.sdk.driver.business.prospect.ProspectTripBusinessPresenter(
                        new com.didi.nav.sdk.driver.prospect.trip.OrderTripPresenter(
                                owner
                        ), orderId, orderStage);
            } else if (((TripScene) stage).getTripType() == 2) {
                return new com.didi.nav.sdk.driver.business.prospect.ProspectTripBusinessPresenter(
                        new com.didi.nav.sdk.driver.prospect.trip.OrderTripPresenter(
                                owner
                        ), orderId, orderStage);
            }
        } else if (stage instanceof CruiseScene) {
            return new com.didi.nav.sdk.driver.staticorder.cruise.CruisePresenter(new com.didi.nav.sdk.driver.staticorder.cruise.CruiseController(
                    owner
            ), orderId, orderStage);
        }
        // Reached for scene classes not tested above and for unmatched trip types, so callers must
        // handle null.
        return null;
    }

}
