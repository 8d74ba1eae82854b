/*
 * Connects the map and navigation SDKs to the app's login, order and push state. init sets the
 * navigation source type and the permission-dialog text. It also registers a login listener: on
 * login that listener pushes product, city and language into the map setting manager, and on
 * logout it clears the provider registry. init then sets the navigation and driving keys. For each
 * screen, setOneKeyReportListener installs one global one-key report listener that reads the
 * current order on every call, and a lifecycle observer removes it when that activity is
 * destroyed. refreshMapEnvParams copies order and user data into a map fragment and sends its
 * traffic messages over the push channel; the remaining helpers send one-shot arrival broadcasts
 * and map-bubble broadcasts.
 */
package com.didi.sdk.foundation.map;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.didi.common.navigation.callback.transport.MessageSender;
import com.didi.common.navigation.data.NavUserData;
import com.didi.commoninterfacelib.permission.PermissionDescriptionManager;
import com.didi.commoninterfacelib.permission.PermissionDescriptionProvider;
import com.didi.map.setting.sdk.SettingConfigManager;
import com.didi.nav.sdk.common.utils.NavKeyUtils;
import com.didi.navi.outer.json.DriverRouteParamReq;
import com.didi.sdk.business.api.AccessKeyProvider;
import com.didi.sdk.business.api.AppContextProvider;
import com.didi.sdk.business.api.AppInfo;
import com.didi.sdk.business.api.BusinessApi;
import com.didi.sdk.business.api.BusinessCallback;
import com.didi.sdk.business.api.DeviceInfo;
import com.didi.sdk.business.api.Logger;
import com.didi.sdk.business.api.ProviderRegistry;
import com.didi.sdk.business.api.serving.ServingApi;
import com.didi.sdk.business.api.serving.model.Order;
import com.didi.sdk.foundation.protobuf.DispatchMessageType;
import com.didi.sdk.foundation.push.didi.DiPushCenter;
import com.didi.sdk.foundation.protobuf.MsgType;
import com.didi.sdk.foundation.protobuf.SourceType;
import com.didi.sdk.foundation.tools.BroadcastUtil;
import com.didi.sdk.keyreport.history.ReportHistoryManager;
import com.didi.sdk.keyreport.history.ReportHistoryParameter;
import com.didi.sdk.keyreport.reportparameter.input.FixInfo;
import com.didi.sdk.tools.utils.StringUtils;
import com.didi.sdk.tpush.protobuf.BinaryMsg;
import com.didichuxing.map.maprouter.sdk.base.BaseOnOnekeyReportListener;
import com.didichuxing.map.maprouter.sdk.base.MapRouterContract;
import com.didichuxing.map.maprouter.sdk.base.OneKeyReport;
import com.didichuxing.map.maprouter.sdk.base.PassengerInfo;

import okio.ByteString;

/**
 * All members are static, so listenerKey and loginListener are process-wide and shared by every
 * activity that calls into this class.
 */
public class MapHelper {

    private static final String LOG_PREFIX = "MapHelper -> ";

    /**
     * The two arrival actions are sent at most once each until resetArrivalFlags clears the
     * matching ServicePreferences flags.
     */
    public static final String ACTION_ARRIVAL_START_POSITION_BEFORE_200 = "action_arrival_start_position_before_200";
    public static final String ACTION_ARRIVAL_DESTINATION_BEFORE_200 = "action_arrival_destination_before_200";
    public static final String ACTION_SHOW_MAP_BUBBLE = "action_show_map_bubble";

    /**
     * Intent extra keys for ACTION_SHOW_MAP_BUBBLE; receivers read them back through getBubbleMsg
     * and getBubbleUrl.
     */
    public static final String BUBBLE_MSG_KEY = "bubble_msg";
    public static final String BUBBLE_URL_KEY = "bubble_url";

    /**
     * Key of the activity whose report listener is installed: its class name followed by its hash
     * code. If activity A sets the listener and then B does, the key becomes B's. When A is later
     * destroyed its key no longer matches, so B's listener stays in place.
     */
    private static String listenerKey;

    /**
     * Registered in init. On login it reapplies the map config straight from AppInfo, without the
     * empty-value checks that refreshMapConfig makes.
     */
    private static BusinessApi.LoginStateChangedListener loginListener = new BusinessApi.LoginStateChangedListener() {
        @Override
        public void onLoginStateChanged(boolean isLogin) {
            if (isLogin) {
                AppInfo appInfo = AppInfo.getInstance();
                // This path passes the language argument the same way refreshMapConfig does.
                setMapConfig(appInfo.getProductId(), appInfo.getCityId(), appInfo.getLanguage());
            } else {
                // Logout clears every registered provider rather than just the map config.
                ProviderRegistry.getInstance().clear();
            }
        }
    };

    /**
     * Keeps the config's context for the life of the permission provider, because
     * setupPermissionDescriptions captures it and looks up strings only when the dialog asks for
     * them.
     */
    public static void init(BusinessCallback config) {
        com.didi.nav.sdk.NavigationSdk.setDriverSourceType(toDriverSourceType(config.getSourceType()));
        setupPermissionDescriptions(config.getContext());
        AppInfo.getInstance().registerLoginStateChangedListener(loginListener);
        NavKeyUtils.setNavigationKey(AccessKeyProvider.getInstance().getNavigationKey());
        com.didi.nav.driving.sdk.params.DrivingParams.init(config.getContext(), AccessKeyProvider.getInstance().getDrivingKey());
    }

    public static void refreshMapConfig() {
        AppInfo appInfo = AppInfo.getInstance();
        String cityId = appInfo.getCityId();
        String lang = appInfo.getLanguage();
        String productId = appInfo.getProductId();

        // Sends nothing if any of city, language or product is null or empty, so the setting
        // manager never receives a partial set. For example, with no city id yet, the call is a
        // no-op.
        if (!TextUtils.isEmpty(cityId) && !TextUtils.isEmpty(lang) && !TextUtils.isEmpty(productId)) {
            setMapConfig(productId, cityId, lang);
        }
    }

    public static void setMapConfig(String productId, String cityId, String lang) {
        SettingConfigManager settingManager = SettingConfigManager.getInstance(AppContextProvider.getInstance().getContext());
        // Parameters are set before refresh so that the refresh sees the new product, city and
        // language rather than the previous ones.
        settingManager.setParams(productId, MapConstants.PRODUCT_ID, cityId, lang, 101, AccessKeyProvider.getInstance().getAccessKey());
        settingManager.refresh();
    }

    /**
     * OneKeyReport holds a single listener, so this replaces whatever listener an earlier activity
     * installed. No getter captures an order. Each one asks the order service on every call, so
     * its values follow order changes. With no current order, the getters return 0 or an empty
     * string.
     */
    public static void setOneKeyReportListener(final Activity activity) {
        listenerKey = activity.getClass().getName() + activity.hashCode();
        activity.getApplicationContext();
        BaseOnOnekeyReportListener listener = new BaseOnOnekeyReportListener() {
            @Override
            public FixInfo getFixInfo() {
                Logger.getInstance()
                        .info(LOG_PREFIX + "BaseOnOnekeyReportListener -> getFixInfo");
                Order order = ServingApi.getInstance().getOrderService().getCurrentOrder();

                //设置一键报障的数据
                FixInfo fixInfo = new FixInfo.Builder()
                        .setAccessKey(AccessKeyProvider.getInstance().getAccessKey())
                        .setRouteId("-1")
                        .setDeviceId(DeviceInfo.getInstance().getDeviceId())
                        .setUserId(AppInfo.getInstance().getUserId())
                        .setCityId(AppInfo.getInstance().getCityId())
                        .setProductId(AppInfo.getInstance().getProductId())
                        .setPlatform("1")
                        .setRole("2")
                        .setBizType(String.valueOf(order == null
                                ? MapConstants.OrderDefaults.BIZ_TYPE : order.getBizType()))
                        .setToken(AppInfo.getInstance().getToken())
                        .setAppKey("YOUR_APP_KEY")
                        .build();
                return fixInfo;
            }
            @Override
            public Activity getActivity() {
                return activity;
            }
            @Override
            public String getToken() {
                return AppInfo.getInstance().getToken();
            }
            @Override
            public int getOrderStatus() {
                Order o = ServingApi.getInstance().getOrderService().getCurrentOrder();
                return o == null ? 0 : o.getStatus();
            }
            @Override
            public String getStartPoiName() {
                Order o = ServingApi.getInstance().getOrderService().getCurrentOrder();
                // With an order present, the name is read from getStartPoi() directly, so a
                // non-null order is expected to carry a start POI; the same holds for the end POI
                // below.
                return o == null ? "" : o.getStartPoi().name;
            }
            @Override
            public String getTravelId() {
                Order o = ServingApi.getInstance().getOrderService().getCurrentOrder();
                return o == null ? "" : o.getTravelId();
            }
            @Override
            public String getEndPoiName() {
                Order o = ServingApi.getInstance().getOrderService().getCurrentOrder();
                return o == null ? "" : o.getEndPoi().name;
            }
            @Override
            public String getOrderId() {
                Order o = ServingApi.getInstance().getOrderService().getCurrentOrder();
                return o == null ? "" : o.getOrderId();
            }
        };
        Logger.getInstance().info("MapHelper -> setOneKeyReportListener: " + listener);
        OneKeyReport.setReportListener(listener);
        // Automatic removal applies only to a FragmentActivity; any other activity must call
        // removeOneKeyReportListener itself.
        bindLifecycle(activity);
    }

    /**
     * Rebuilds the key the same way setOneKeyReportListener does, and clears the global listener
     * only on an exact match.
     */
    public static void removeOneKeyReportListener(Activity activity) {
        String key = activity.getClass().getName() + activity.hashCode();
        if (key.equals(listenerKey)) {
            Logger.getInstance().debug("MapHelper -> removeOneKeyReportListener.");
            OneKeyReport.setReportListener(null);
            listenerKey = null;
        }
    }

    public static void reportHistory(String orderId) {
        // Each call replaces the stored parameter with a new one built from the application
        // context and this order id.
        ReportHistoryManager.setParameter(new ReportHistoryParameter(AppContextProvider.getInstance().getContext(), orderId));
    }

    private static void bindLifecycle(final Activity activity) {
        if (activity != null &&
                activity instanceof FragmentActivity) {

            final FragmentActivity fragmentActivity = (FragmentActivity) activity;

            // The anonymous observer is created through ActivityLifecycleObserver and captures
            // both the activity and its FragmentActivity cast.
            fragmentActivity.getLifecycle().addObserver(new ActivityLifecycleObserver() {

                @Override
                public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        // Removes the report listener first, then detaches this observer so the
                        // lifecycle holds no reference to it after destroy.
                        MapHelper.removeOneKeyReportListener(activity);
                        fragmentActivity.getLifecycle().removeObserver(this);
                    }
                }
            });
        }
    }

    /**
     * 刷新地图参数
     */
    public static void refreshMapEnvParams(MapRouterContract.MapFragment mapFragment, Order order) {
        // If either argument is null, the method logs and returns, and the fragment keeps whatever
        // user data it had before.
        if (mapFragment == null || order == null) {
            Logger.getInstance().log(LOG_PREFIX + "refreshMapEnvParams: order or map is null");
            return;
        }

        NavUserData navDelegateData = new NavUserData();
        navDelegateData.orderId = order.getOrderId();
        navDelegateData.token = AppInfo.getInstance().getToken();
        navDelegateData.cityId = AppInfo.getInstance().getCityId();
        navDelegateData.locale = AppInfo.getInstance().getLocale();
        mapFragment.setUserData(navDelegateData);
        mapFragment.setTravelId(order.getTravelId());
        mapFragment.setBizType(order.getBizType());
        int wayPointInt = order.getSceneType();
        // Scene types 1 and 2011 both map to 1, and every other value passes through unchanged:
        // 2011 becomes 1, while 3 stays 3.
        mapFragment.setSceneType(wayPointInt == 1 || wayPointInt == 2011 ? 1 : wayPointInt);
        mapFragment.setAccessKey(AccessKeyProvider.getInstance().getAccessKey());

        // 将地图交通状态数据发送给服务器
        mapFragment.setMessageSender(new MessageSender() {
            @Override
            public boolean send(long uid, byte[] data) {
                boolean b = false;

                if (DiPushCenter.INSTANCE.isConnected()) {
                    try {
                        DispatchMessageType msgType = DispatchMessageType.kDispatchMessageTypeMapTrafficStatusReq;

                        BinaryMsg.Builder builder = new BinaryMsg.Builder();
                        // The raw bytes become the payload of a BinaryMsg tagged with the
                        // traffic-status request type. The serialized BinaryMsg is then sent under
                        // the no-response dispatch message type.
                        ByteString payload = ByteString.of(data);
                        builder.payload(payload);
                        builder.type(msgType.getValue());
                        byte[] messageWrite = builder.build().toByteArray();

                        if (messageWrite != null) {
                            DiPushCenter.sendMessage(MsgType.kMsgTypeDispatchSvrNoRspReq.getValue(), messageWrite);
                            b = true;
                        }
                    } catch (Exception e) {
                    }
                }

                return b;
            }
        });

        // Passenger data is set only when the order allows it; otherwise setPassengerInfo is not
        // called at all.
        if (!order.isPassengerInfoHidden()) {
            PassengerInfo passengerInfo = new PassengerInfo();
            passengerInfo.setPassengerId(String.valueOf(order.getPassengerId()));
            passengerInfo.setTravelId(order.getTravelId());
            mapFragment.setPassengerInfo(passengerInfo);
        }

        Logger.getInstance().log(LOG_PREFIX + "refreshMapEnvParams:" + order.getOrderId()
                + ", " + order.getTravelId() + ", "
                + order.getSceneType());


    }

    public static void recordStartPositionArrival() {
        // The flag is stored in ServicePreferences, so a second call is a no-op until
        // resetArrivalFlags runs. Call 1 broadcasts and sets the flag, and call 2 does nothing.
        if (!ServicePreferences.getInstance().isStartArrivalBroadcast()) {
            BroadcastUtil.sendBroadcast(ACTION_ARRIVAL_START_POSITION_BEFORE_200);
            ServicePreferences.getInstance().setStartArrivalBroadcast(true);
        }
    }

    public static void recordDestinationArrival() {
        // The destination flag is the one read and written through the broadcast-TTS accessors of
        // ServicePreferences.
        if (!ServicePreferences.getInstance().isBroadcastTts()) {
            BroadcastUtil.sendBroadcast(ACTION_ARRIVAL_DESTINATION_BEFORE_200);
            ServicePreferences.getInstance().setBroadcastTts(true);
        }
    }

    /**
     * Clears both arrival flags, so each arrival broadcast can fire once more.
     */
    public static void resetArrivalFlags() {
        ServicePreferences.getInstance().setStartArrivalBroadcast(false);
        ServicePreferences.getInstance().setBroadcastTts(false);
    }

    public static void showMapBubble(String msg, String url) {
        // Nothing is sent when msg is null or empty. url is added even when it is null or empty.
        if (!StringUtils.isEmpty((CharSequence) msg)) {
            BroadcastUtil.sendBroadcastWithIntent(ACTION_SHOW_MAP_BUBBLE, intent -> {
                intent.putExtra(BUBBLE_MSG_KEY, msg);
                intent.putExtra(BUBBLE_URL_KEY, url);
                return intent;
            });
        }
    }

    /**
     * Returns null when the intent has no such extra, as Intent.getStringExtra does for a missing
     * key.
     */
    public static String getBubbleMsg(Intent intent) {
        return intent.getStringExtra(BUBBLE_MSG_KEY);
    }

    public static String getBubbleUrl(Intent intent) {
        return intent.getStringExtra(BUBBLE_URL_KEY);
    }

    /**
     * Any source type not listed here, including null, falls back to the Ralterix type, the same
     * value SourceTypeRalterix maps to.
     */
    public static DriverRouteParamReq.DriverSourceType toDriverSourceType(SourceType sourceType) {
        // The checks are reference comparisons of enum constants, tested in order. The first match
        // returns, and anything unmatched reaches the final else branch.
        if (sourceType == SourceType.SourceTypeDefault) {
            return DriverRouteParamReq.DriverSourceType.SourceTypeDefault;
        } else if (sourceType == SourceType.SourceTypeHxz) {
            return DriverRouteParamReq.DriverSourceType.SourceTypeHxz;
        } else if (sourceType == SourceType.SourceTypeRalterix) {
            return DriverRouteParamReq.DriverSourceType.SourceTypeRalterix;
        } else if (sourceType == SourceType.SourceTypeTripcloud) {
            return DriverRouteParamReq.DriverSourceType.SourceTypeTripcloud;
        } else if (sourceType == SourceType.SouceTypeKeQi) {
            return DriverRouteParamReq.DriverSourceType.SouceTypeKeQi;
        } else {
            return DriverRouteParamReq.DriverSourceType.SourceTypeRalterix;
        }
    }

    /** 授权说明内容 **/
    public static void setupPermissionDescriptions(final Context ctx) {
        // Replaces any provider set before. Every text is looked up from ctx at the moment the
        // dialog asks for it, so it follows the context's current resources.
        PermissionDescriptionManager.getInstance().setDescriptionProvider(new PermissionDescriptionProvider(){
            @Override
            public String getConfirmText() {
                return ctx.getString(R.string.driver_sdk_permission_description_dialog_confirm);
            }
            @Override
            public String getCancelText() {
                return ctx.getString(R.string.driver_sdk_permission_description_dialog_cancel);
            }
            @Override
            public String getDescription(String p) {
                // Defaults to the permission name itself, so an unlisted permission is shown by
                // its raw name.
                String desc = p;
                // Names are compared case-insensitively; coarse, background and fine location all
                // resolve to the same location text.
                if(Manifest.permission.CAMERA.equalsIgnoreCase(p)){
                    desc = ctx.getString(R.string.driver_sdk_permission_description_camera);
                }else if(Manifest.permission.READ_EXTERNAL_STORAGE.equalsIgnoreCase(p)){
                    desc = ctx.getString(R.string.driver_sdk_permission_description_readstore);
                }else if(Manifest.permission.WRITE_EXTERNAL_STORAGE.equalsIgnoreCase(p)){
                    desc = ctx.getString(R.string.driver_sdk_permission_description_writestore);
                }else if(Manifest.permission.READ_SMS.equalsIgnoreCase(p)){
                    desc = ctx.getString(R.string.driver_sdk_permission_description_readsms);
                }else if(Manifest.permission.CALL_PHONE.equalsIgnoreCase(p)){
                    desc = ctx.getString(R.string.driver_sdk_permission_description_callphone);
                }else if(Manifest.permission.ACCESS_COARSE_LOCATION.equalsIgnoreCase(p) || Manifest.permission.ACCESS_BACKGROUND_LOCATION.equalsIgnoreCase(p)){
                    desc = ctx.getString(R.string.driver_sdk_permission_description_location);
                }else if(Manifest.permission.ACCESS_FINE_LOCATION.equalsIgnoreCase(p)){
                    desc = ctx.getString(R.string.driver_sdk_permission_description_location);
                }else if(Manifest.permission.RECORD_AUDIO.equalsIgnoreCase(p)){
                    desc = ctx.getString(R.string.driver_sdk_permission_description_recording);
                }else if(Manifest.permission.READ_PHONE_STATE.equalsIgnoreCase(p)){
                    desc = ctx.getString(R.string.driver_sdk_permission_description_phonestate);
                }else if(Manifest.permission.READ_CONTACTS.equalsIgnoreCase(p)){
                    desc = ctx.getString(R.string.driver_sdk_permission_description_readcontact);
                }
                return desc;
            }
        });
    }

    /**
     * Adds no methods; it only gives bindLifecycle a named subtype of LifecycleEventObserver to
     * implement.
     */
    interface ActivityLifecycleObserver extends LifecycleEventObserver {}
}
