/*
 * Builds a fixed table from service interfaces to the classes that implement them, and lets
 * callers list those classes and construct an instance of one. The static initializer fills two
 * insertion-ordered maps through addProvider: one maps a service class to its provider classes,
 * and the other maps a provider class to a Callable that builds a new instance. register adds
 * entries at run time with a reflective factory. getProviders exposes the first map's sets as
 * read-only views, and create runs a factory from the second map. All four methods synchronize on
 * the class, and the static initializer's writes also go through addProvider, so every read and
 * write shares one monitor.
 */
package com.didichuxing.foundation.service;

import com.didi.beatles.im.plugin.IMHostServiceImpl;
import com.didi.beatles.im.protocol.host.IMHostService;
import com.didi.beatles.im.utils.imageloader.BtsImageLoaderGlideModule;
import com.didi.beatles.im.utils.imageloader.IBtsImageLoader;
import com.didi.common.map.adapter.didiadapter.DidiMapAdapterProvider;
import com.didi.common.map.adapter.emptymapadapter.EmptyMapAdapterProvider;
import com.didi.commoninterfacelib.web.AbsPlatformWebPageProxy;
import com.didi.greatwall.frame.component.act.GreatWallNativeProcedureComponent;
import com.didi.greatwall.frame.component.act.GreatWallWebComponent;
import com.didi.greatwall.frame.component.handler.WebComponentHandler;
import com.didi.greatwall.frame.component.handler.ProcedureComponentHandler;
import com.didi.greatwall.frame.component.procedure.LoadingProcedure;
import com.didi.greatwall.frame.component.procedure.Procedure;
import com.didi.greatwall.frame.component.procedure.H5PageProcedure;
import com.didi.greatwall.frame.component.procedure.DialogProcedure;
import com.didi.nav.sdk.driver.data.DriverDataProvider;
import com.didi.payment.sign.web.WalletWebActivityIntent;
import com.didi.sdk.business.api.ConfigServiceProvider;
import com.didi.sdk.business.api.DialogServiceProvider;
import com.didi.sdk.business.api.IMServiceProvider;
import com.didi.sdk.business.api.MapServiceProvider;
import com.didi.sdk.business.api.ShareServiceProvider;
import com.didi.sdk.business.api.SecurityReportServiceProvider;
import com.didi.sdk.business.api.TtsApi;
import com.didi.sdk.business.api.ToastServiceProvider;
import com.didi.sdk.business.api.ToggleServiceProvider;
import com.didi.sdk.business.api.TrackApi;
import com.didi.sdk.business.api.SchemeOptions;
import com.didi.sdk.business.api.LoggerServiceProvider;
import com.didi.sdk.business.api.MsgAudioPlayerServiceProvider;
import com.didi.sdk.business.api.OrderServiceProvider;
import com.didi.sdk.business.api.ApplicationServiceProvider;
import com.didi.sdk.business.api.HomeMsgServiceProvider;
import com.didi.sdk.business.api.DrnServiceProvider;
import com.didi.sdk.business.api.LaunchServiceProvider;
import com.didi.sdk.business.api.StorageServiceProvider;
import com.didi.sdk.business.api.ActivityContextServiceProvider;
import com.didi.sdk.business.api.AppInfoServiceProvider;
import com.didi.sdk.business.api.FaceServiceProvider;
import com.didi.sdk.business.api.BusinessApi;
import com.didi.sdk.business.api.LocationServiceProvider;
import com.didi.sdk.business.api.DriverServiceProvider;
import com.didi.sdk.business.api.PayServiceProvider;
import com.didi.sdk.business.api.PermissionServiceProvider;
import com.didi.sdk.business.api.PrivacyProtocolServiceProvider;
import com.didi.sdk.business.api.QrScanServiceProvider;
import com.didi.sdk.business.api.RouterServiceProvider;
import com.didi.sdk.business.api.SafeDrivingServiceProvider;
import com.didi.sdk.business.core.carstatus.OnlineStateBusinessServiceProviderImpl;
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider;
import com.didi.sdk.business.core.orderselector.api.OrderSelectorBusinessServiceProvider;
import com.didi.sdk.business.core.safety.api.SafetyBusinessServiceProvider;
import com.didi.sdk.business.core.safety.impl.SafetyBusinessServiceProviderImpl;
import com.didi.sdk.foundation.net.NetRequestLogInterceptor;
import com.didi.sdk.foundation.net.biz.BackgroundNetInterceptor;
import com.didi.sdk.foundation.net.biz.RequestParamsResolveInterceptor;
import com.didi.sdk.foundation.passport.DriverInfoServiceProviderImpl;
import com.didi.sdk.foundation.push.didi.listener.base.DiPushListener;
import com.didi.sdk.push.Dns;
import com.didi.sdk.push.HonorPushComponent;
import com.didi.sdk.push.HwPushComponent;
import com.didi.sdk.push.ISetting;
import com.didi.sdk.push.LogEventHandler;
import com.didi.sdk.push.LogUploadHandler;
import com.didi.sdk.push.PushAuxiliaryController;
import com.didi.sdk.push.PushConnectionListener;
import com.didi.sdk.push.PushConnectionMonitor;
import com.didi.sdk.push.PushDriverSetting;
import com.didi.sdk.push.PushInitedListener;
import com.didi.sdk.push.PushReConnectionHandler;
import com.didi.sdk.push.PushReceiveListener;
import com.didi.sdk.push.SocketHttpDns;
import com.didi.sdk.push.log.LogEventListener;
import com.didi.sdk.push.mi.MiPushComponent;
import com.didi.sdk.push.oppo.OppoPushComponent;
import com.didi.sdk.push.proxy.LogupBindListener;
import com.didi.sdk.push.ui.LogEventStateHandler;
import com.didi.sdk.push.vivo.VivoPushComponent;
import com.didi.security.wireless.adapter.AuthInterceptor;
import com.didi.security.wireless.adapter.AuthInterceptorRabbit;
import com.didi.security.wireless.adapter.SignInterceptor;
import com.didi.security.wireless.adapter.SignInterceptorRabbit;
import com.didi.tools.performance.pagespeed.PageSpeedFoundationInterceptor;
import com.didi.tools.performance.pagespeed.PageSpeedOkhttpInterceptor;
import com.didi.unifylogin.base.net.LoginNetInterceptor;
import com.didichuxing.foundation.net.rpc.http.HttpRpcClientFactory;
import com.didichuxing.foundation.net.rpc.http.HttpRpcClientExtension;
import com.didichuxing.security.challenge.DiChallengeInterceptor;
import com.didichuxing.security.challenge.DiChallengeInterceptorRabbit;
import com.didichuxing.swarm.toolkit.SwarmConfigService;
import com.didichuxing.unifybridge.adapter.rn.IRNUniBridge;
import com.didichuxing.unifybridge.adapter.rn.RNUniBridge;
import com.didichuxing.unifybridge.core.impl.IFakeFusionBridge;
import com.didichuxing.unifybridge.fakefusion.FakeFusionBridge;
import com.didiglobal.domainservice.IDomainService;
import com.peltelin.driver.app.DriverApplicationDelegate;
import com.peltelin.driver.app.providerdelegate.PageNameDelegate;
import com.kf.universal.base.hybrid.UniversalCouponsIntent;
import com.kf.universal.base.web.WebActivityIntent;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

import okhttp3.Interceptor;

/**
 * Maps each service interface to its provider classes and keeps one factory per provider class.
 */
public abstract class ServiceRegistry {
    /**
     * Maps each service class to its provider classes. The LinkedHashMap keeps services in
     * first-registration order. Each value is a LinkedHashSet, so providers stay in the order they
     * were registered, and a provider added twice to one service is kept once, at its first
     * position. Written only by addProvider; getProviders hands out read-only views of these sets
     * rather than copies.
     */
    private static final Map<Class<?>, Set<Class<?>>> providerClasses
            = new LinkedHashMap<Class<?>, Set<Class<?>>>();
    /**
     * Maps each provider class to the Callable that builds it. The key is the provider alone, not
     * the pair of service and provider. A class listed under several services therefore has a
     * single factory, and the most recent addProvider for that class replaces the earlier one.
     * create looks up only this map, so a class reachable through getProviders is constructible
     * only because addProvider writes both maps in the same call.
     */
    private static final Map<Class<?>, Callable<?>> factories
            = new LinkedHashMap<Class<?>, Callable<?>>();

    /**
     * The private constructor, together with abstract, leaves no way to create an instance from
     * outside. The class exists only as a holder for the two static maps and the static methods
     * that guard them.
     */
    private ServiceRegistry() {
    }

    static {
        // The registrations below run once, in source order, when the class is first initialized.
        // That order becomes the iteration order of getProviders for each service, so moving a
        // statement reorders the set that service reports. Each entry passes the service type, the
        // provider class and a factory. The bound P extends S means an entry whose provider is not
        // a subtype of its service does not compile.
        addProvider(com.didi.aoe.core.AoeServiceProvider.class, com.didi.aoe.biz.common.BankOcrServiceProvider.class,
                new Callable<com.didi.aoe.biz.common.BankOcrServiceProvider>() {
                    // The Callable's type argument must be the same P as the Class passed beside
                    // it, because both parameters are invariant in P. The compiler therefore ties
                    // each factory's declared return type to the provider class it is registered
                    // with.
                    @Override
                    public com.didi.aoe.biz.common.BankOcrServiceProvider call() throws Exception {
                        // Each call runs a plain constructor and returns a new object. Nothing in
                        // this class caches instances, so two create calls for the same provider
                        // class yield two distinct objects. A missing or inaccessible no-arg
                        // constructor would fail at compile time here, not at run time.
                        return new com.didi.aoe.biz.common.BankOcrServiceProvider();
                    }
                });
        // IMHostService gets a single provider in the static initializer.
        // getProviders(IMHostService.class) is therefore a one-element set, unless register later
        // adds more for that key.
        addProvider(IMHostService.class, IMHostServiceImpl.class, new Callable<IMHostServiceImpl>() {
            @Override
            public IMHostServiceImpl call() throws Exception {
                return new IMHostServiceImpl();
            }
        });
        // Types imported at the top appear by simple name, and the rest are written fully
        // qualified inline. Either form yields the same Class object, so the spelling has no
        // effect on the keys stored in the maps.
        addProvider(IBtsImageLoader.class, BtsImageLoaderGlideModule.class,
                new Callable<BtsImageLoaderGlideModule>() {
                    @Override
                    public BtsImageLoaderGlideModule call() throws Exception {
                        return new BtsImageLoaderGlideModule();
                    }
                });
        // MapAdapterProvider gets two providers: DidiMapAdapterProvider first and
        // EmptyMapAdapterProvider second. getProviders reports them in that order, so swapping
        // these two statements changes which one a position-based caller sees first.
        addProvider(com.didi.common.map.MapAdapterProvider.class, DidiMapAdapterProvider.class,
                new Callable<DidiMapAdapterProvider>() {
                    @Override
                    public DidiMapAdapterProvider call() throws Exception {
                        return new DidiMapAdapterProvider();
                    }
                });
        // This is the second addProvider for MapAdapterProvider, so it finds the set created by
        // the previous statement and appends to it rather than starting a new one.
        addProvider(com.didi.common.map.MapAdapterProvider.class, EmptyMapAdapterProvider.class,
                new Callable<EmptyMapAdapterProvider>() {
                    @Override
                    public EmptyMapAdapterProvider call() throws Exception {
                        return new EmptyMapAdapterProvider();
                    }
                });
        // First of three providers for AbsPlatformWebPageProxy. The set's order is
        // UniversalCouponsIntent, then WebActivityIntent, then WalletWebActivityIntent. All three
        // are imported, and all three are subtypes of that proxy type, or these entries would not
        // compile.
        addProvider(AbsPlatformWebPageProxy.class, UniversalCouponsIntent.class,
                new Callable<UniversalCouponsIntent>() {
                    @Override
                    public UniversalCouponsIntent call() throws Exception {
                        return new UniversalCouponsIntent();
                    }
                });
        // WebActivityIntent is the second member of the AbsPlatformWebPageProxy set. It is also a
        // separate factory key from WalletWebActivityIntent, although both class names share a
        // suffix.
        addProvider(AbsPlatformWebPageProxy.class, WebActivityIntent.class, new Callable<WebActivityIntent>() {
            @Override
            public WebActivityIntent call() throws Exception {
                return new WebActivityIntent();
            }
        });
        // WalletWebActivityIntent closes the AbsPlatformWebPageProxy set at three entries, as far
        // as the static initializer goes.
        addProvider(AbsPlatformWebPageProxy.class, WalletWebActivityIntent.class,
                new Callable<WalletWebActivityIntent>() {
                    @Override
                    public WalletWebActivityIntent call() throws Exception {
                        return new WalletWebActivityIntent();
                    }
                });
        // IDrnPluginProvider is served by DrnPluginProvider. Further down, DrnServiceProvider is
        // keyed separately to DrnServiceProviderImpl from the same package. The two services never
        // share a set.
        addProvider(com.didi.drn.plugin.api.IDrnPluginProvider.class,
                com.didi.sdk.foundation.drn.DrnPluginProvider.class,
                new Callable<com.didi.sdk.foundation.drn.DrnPluginProvider>() {
                    @Override
                    public com.didi.sdk.foundation.drn.DrnPluginProvider call() throws Exception {
                        return new com.didi.sdk.foundation.drn.DrnPluginProvider();
                    }
                });
        // ComponentHandler collects four handlers in this order: DefaultComponentHandler,
        // NativeComponentHandler, WebComponentHandler and ProcedureComponentHandler. The last two
        // are imported, but the key is the same ComponentHandler class object in all four
        // statements.
        addProvider(com.didi.greatwall.frame.component.handler.ComponentHandler.class,
                com.didi.greatwall.frame.component.handler.DefaultComponentHandler.class,
                new Callable<com.didi.greatwall.frame.component.handler.DefaultComponentHandler>() {
                    @Override
                    public com.didi.greatwall.frame.component.handler.DefaultComponentHandler call()
                            throws Exception {
                        return new com.didi.greatwall.frame.component.handler.DefaultComponentHandler();
                    }
                });
        addProvider(com.didi.greatwall.frame.component.handler.ComponentHandler.class,
                com.didi.greatwall.frame.component.handler.NativeComponentHandler.class,
                new Callable<com.didi.greatwall.frame.component.handler.NativeComponentHandler>() {
                    @Override
                    public com.didi.greatwall.frame.component.handler.NativeComponentHandler call()
                            throws Exception {
                        return new com.didi.greatwall.frame.component.handler.NativeComponentHandler();
                    }
                });
        // WebComponentHandler joins the ComponentHandler set at position three. It is a different
        // class and a different factory key from WebComponentLoader, which is registered under
        // ComponentLoader.
        addProvider(com.didi.greatwall.frame.component.handler.ComponentHandler.class,
                WebComponentHandler.class, new Callable<WebComponentHandler>() {
                    @Override
                    public WebComponentHandler call() throws Exception {
                        return new WebComponentHandler();
                    }
                });
        // ProcedureComponentHandler is the fourth and last ComponentHandler provider in the static
        // initializer.
        addProvider(com.didi.greatwall.frame.component.handler.ComponentHandler.class,
                ProcedureComponentHandler.class, new Callable<ProcedureComponentHandler>() {
                    @Override
                    public ProcedureComponentHandler call() throws Exception {
                        return new ProcedureComponentHandler();
                    }
                });
        // ComponentLoader gets two loaders, NativeComponentLoader then WebComponentLoader, in that
        // order. Their classes come from two different packages under the same component tree.
        addProvider(com.didi.greatwall.frame.component.loader.ComponentLoader.class,
                com.didi.greatwall.frame.component.nativeloader.NativeComponentLoader.class,
                new Callable<com.didi.greatwall.frame.component.nativeloader.NativeComponentLoader>() {
                    @Override
                    public com.didi.greatwall.frame.component.nativeloader.NativeComponentLoader call()
                            throws Exception {
                        return new com.didi.greatwall.frame.component.nativeloader.NativeComponentLoader();
                    }
                });
        addProvider(com.didi.greatwall.frame.component.loader.ComponentLoader.class,
                com.didi.greatwall.frame.component.webloader.WebComponentLoader.class,
                new Callable<com.didi.greatwall.frame.component.webloader.WebComponentLoader>() {
                    @Override
                    public com.didi.greatwall.frame.component.webloader.WebComponentLoader call()
                            throws Exception {
                        return new com.didi.greatwall.frame.component.webloader.WebComponentLoader();
                    }
                });
        // Procedure receives seven providers, in this order: StartFlowProcedure, EndFlowProcedure,
        // FaceProcedure, NativePageProcedure, H5PageProcedure, DialogProcedure and
        // LoadingProcedure. Procedure is imported, so the fully qualified entries here and the
        // simple-name entries below all append to one set.
        addProvider(Procedure.class,
                com.didi.greatwall.frame.component.procedure.StartFlowProcedure.class,
                new Callable<com.didi.greatwall.frame.component.procedure.StartFlowProcedure>() {
                    @Override
                    public com.didi.greatwall.frame.component.procedure.StartFlowProcedure call()
                            throws Exception {
                        return new com.didi.greatwall.frame.component.procedure.StartFlowProcedure();
                    }
                });
        addProvider(Procedure.class,
                com.didi.greatwall.frame.component.procedure.EndFlowProcedure.class,
                new Callable<com.didi.greatwall.frame.component.procedure.EndFlowProcedure>() {
                    @Override
                    public com.didi.greatwall.frame.component.procedure.EndFlowProcedure call()
                            throws Exception {
                        return new com.didi.greatwall.frame.component.procedure.EndFlowProcedure();
                    }
                });
        addProvider(Procedure.class,
                com.didi.greatwall.frame.component.procedure.FaceProcedure.class,
                new Callable<com.didi.greatwall.frame.component.procedure.FaceProcedure>() {
                    @Override
                    public com.didi.greatwall.frame.component.procedure.FaceProcedure call()
                            throws Exception {
                        return new com.didi.greatwall.frame.component.procedure.FaceProcedure();
                    }
                });
        addProvider(Procedure.class,
                com.didi.greatwall.frame.component.procedure.NativePageProcedure.class,
                new Callable<com.didi.greatwall.frame.component.procedure.NativePageProcedure>() {
                    @Override
                    public com.didi.greatwall.frame.component.procedure.NativePageProcedure call()
                            throws Exception {
                        return new com.didi.greatwall.frame.component.procedure.NativePageProcedure();
                    }
                });
        // H5PageProcedure, DialogProcedure and LoadingProcedure are imported and appear by simple
        // name. They take positions five to seven in the Procedure set.
        addProvider(Procedure.class, H5PageProcedure.class, new Callable<H5PageProcedure>() {
            @Override
            public H5PageProcedure call() throws Exception {
                return new H5PageProcedure();
            }
        });
        addProvider(Procedure.class, DialogProcedure.class, new Callable<DialogProcedure>() {
            @Override
            public DialogProcedure call() throws Exception {
                return new DialogProcedure();
            }
        });
        // LoadingProcedure ends the Procedure set. A provider added for Procedure later through
        // register would come after it.
        addProvider(Procedure.class, LoadingProcedure.class, new Callable<LoadingProcedure>() {
            @Override
            public LoadingProcedure call() throws Exception {
                return new LoadingProcedure();
            }
        });
        // IGreatWallComponent gathers eleven providers, in this order: SafetyGodComponent,
        // SafetyCoreComponent, GreatWallActComponent, GreatWallNativeProcedureComponent,
        // GreatWallWebComponent, CommonComponent, PreComponent, ProgressComponent,
        // ResultComponent, DiFaceComponent and CarFaceComponent. Each one must be a subtype of
        // IGreatWallComponent for its statement to compile.
        addProvider(com.didi.greatwall.api.IGreatWallComponent.class,
                com.didi.safety.god.component.SafetyGodComponent.class,
                new Callable<com.didi.safety.god.component.SafetyGodComponent>() {
                    @Override
                    public com.didi.safety.god.component.SafetyGodComponent call() throws Exception {
                        return new com.didi.safety.god.component.SafetyGodComponent();
                    }
                });
        addProvider(com.didi.greatwall.api.IGreatWallComponent.class,
                com.didi.safety.core.component.SafetyCoreComponent.class,
                new Callable<com.didi.safety.core.component.SafetyCoreComponent>() {
                    @Override
                    public com.didi.safety.core.component.SafetyCoreComponent call() throws Exception {
                        return new com.didi.safety.core.component.SafetyCoreComponent();
                    }
                });
        addProvider(com.didi.greatwall.api.IGreatWallComponent.class,
                com.didi.greatwall.frame.component.act.GreatWallActComponent.class,
                new Callable<com.didi.greatwall.frame.component.act.GreatWallActComponent>() {
                    @Override
                    public com.didi.greatwall.frame.component.act.GreatWallActComponent call() throws Exception {
                        return new com.didi.greatwall.frame.component.act.GreatWallActComponent();
                    }
                });
        // GreatWallNativeProcedureComponent and GreatWallWebComponent come from imports. They land
        // at positions four and five of the IGreatWallComponent set, between fully qualified
        // entries.
        addProvider(com.didi.greatwall.api.IGreatWallComponent.class, GreatWallNativeProcedureComponent.class,
                new Callable<GreatWallNativeProcedureComponent>() {
                    @Override
                    public GreatWallNativeProcedureComponent call() throws Exception {
                        return new GreatWallNativeProcedureComponent();
                    }
                });
        addProvider(com.didi.greatwall.api.IGreatWallComponent.class, GreatWallWebComponent.class,
                new Callable<GreatWallWebComponent>() {
                    @Override
                    public GreatWallWebComponent call() throws Exception {
                        return new GreatWallWebComponent();
                    }
                });
        addProvider(com.didi.greatwall.api.IGreatWallComponent.class,
                com.didi.greatwall.frame.component.common.CommonComponent.class,
                new Callable<com.didi.greatwall.frame.component.common.CommonComponent>() {
                    @Override
                    public com.didi.greatwall.frame.component.common.CommonComponent call() throws Exception {
                        return new com.didi.greatwall.frame.component.common.CommonComponent();
                    }
                });
        addProvider(com.didi.greatwall.api.IGreatWallComponent.class,
                com.didi.greatwall.frame.component.pre.PreComponent.class,
                new Callable<com.didi.greatwall.frame.component.pre.PreComponent>() {
                    @Override
                    public com.didi.greatwall.frame.component.pre.PreComponent call() throws Exception {
                        return new com.didi.greatwall.frame.component.pre.PreComponent();
                    }
                });
        addProvider(com.didi.greatwall.api.IGreatWallComponent.class,
                com.didi.greatwall.frame.component.progress.ProgressComponent.class,
                new Callable<com.didi.greatwall.frame.component.progress.ProgressComponent>() {
                    @Override
                    public com.didi.greatwall.frame.component.progress.ProgressComponent call() throws Exception {
                        return new com.didi.greatwall.frame.component.progress.ProgressComponent();
                    }
                });
        addProvider(com.didi.greatwall.api.IGreatWallComponent.class,
                com.didi.greatwall.frame.component.result.ResultComponent.class,
                new Callable<com.didi.greatwall.frame.component.result.ResultComponent>() {
                    @Override
                    public com.didi.greatwall.frame.component.result.ResultComponent call() throws Exception {
                        return new com.didi.greatwall.frame.component.result.ResultComponent();
                    }
                });
        // DiFaceComponent and CarFaceComponent live outside the greatwall packages, but they
        // register under the same IGreatWallComponent key. They occupy the last two positions of
        // that set.
        addProvider(com.didi.greatwall.api.IGreatWallComponent.class,
                com.didichuxing.diface.component.DiFaceComponent.class,
                new Callable<com.didichuxing.diface.component.DiFaceComponent>() {
                    @Override
                    public com.didichuxing.diface.component.DiFaceComponent call() throws Exception {
                        return new com.didichuxing.diface.component.DiFaceComponent();
                    }
                });
        addProvider(com.didi.greatwall.api.IGreatWallComponent.class,
                com.didichuxing.carface.component.CarFaceComponent.class,
                new Callable<com.didichuxing.carface.component.CarFaceComponent>() {
                    @Override
                    public com.didichuxing.carface.component.CarFaceComponent call() throws Exception {
                        return new com.didichuxing.carface.component.CarFaceComponent();
                    }
                });
        // From here through DriverDataProvider, each service appears exactly once in the static
        // initializer. These are AssistantService, OrangeProxy, XOrderService, SugTracker,
        // SugConfig, GlideWrapperProvider, NaviProvider, DrivingProvider, NaviSettingProvider,
        // NavCommonProvider and DriverDataProvider, each with a one-element provider set.
        addProvider(com.didi.map.sdk.assistant.api.AssistantService.class,
                com.didi.nav.sdk.common.assistant.AssistantServiceImpl.class,
                new Callable<com.didi.nav.sdk.common.assistant.AssistantServiceImpl>() {
                    @Override
                    public com.didi.nav.sdk.common.assistant.AssistantServiceImpl call() throws Exception {
                        return new com.didi.nav.sdk.common.assistant.AssistantServiceImpl();
                    }
                });
        addProvider(com.didi.map.sdk.assistant.orangeproxy.OrangeProxy.class,
                com.didi.map.sdk.assistant.orange.OrangeProxyImpl.class,
                new Callable<com.didi.map.sdk.assistant.orange.OrangeProxyImpl>() {
                    @Override
                    public com.didi.map.sdk.assistant.orange.OrangeProxyImpl call() throws Exception {
                        return new com.didi.map.sdk.assistant.orange.OrangeProxyImpl();
                    }
                });
        // The XOrderService interface and XOrderServiceImpl are in different packages. The map key
        // is the interface, and the implementation class matters only as the factory key used by
        // create.
        addProvider(com.didi.map.setting.sdk.service.XOrderService.class,
                com.didi.nav.sdk.driver.xorder.XOrderServiceImpl.class,
                new Callable<com.didi.nav.sdk.driver.xorder.XOrderServiceImpl>() {
                    @Override
                    public com.didi.nav.sdk.driver.xorder.XOrderServiceImpl call() throws Exception {
                        return new com.didi.nav.sdk.driver.xorder.XOrderServiceImpl();
                    }
                });
        addProvider(com.didi.map.sug.utils.SugTracker.class,
                com.didi.nav.sdk.driver.utils.SugTrackerImpl.class,
                new Callable<com.didi.nav.sdk.driver.utils.SugTrackerImpl>() {
                    @Override
                    public com.didi.nav.sdk.driver.utils.SugTrackerImpl call() throws Exception {
                        return new com.didi.nav.sdk.driver.utils.SugTrackerImpl();
                    }
                });
        // SugTracker and SugConfig are separate keys whose implementations sit in one utils
        // package. Neither appears in the other's set.
        addProvider(com.didi.map.sug.utils.SugConfig.class,
                com.didi.nav.sdk.driver.utils.SugConfigImpl.class,
                new Callable<com.didi.nav.sdk.driver.utils.SugConfigImpl>() {
                    @Override
                    public com.didi.nav.sdk.driver.utils.SugConfigImpl call() throws Exception {
                        return new com.didi.nav.sdk.driver.utils.SugConfigImpl();
                    }
                });
        addProvider(com.didi.nav.driving.glidewrapper.api.GlideWrapperProvider.class,
                com.didi.nav.driving.glide4x.adapter.GlideWrapperProviderImpl.class,
                new Callable<com.didi.nav.driving.glide4x.adapter.GlideWrapperProviderImpl>() {
                    @Override
                    public com.didi.nav.driving.glide4x.adapter.GlideWrapperProviderImpl call() throws Exception {
                        return new com.didi.nav.driving.glide4x.adapter.GlideWrapperProviderImpl();
                    }
                });
        // NaviProviderImpl and NaviSettingProviderImpl share a package but are keyed under two
        // different services. Each appears only in its own service's set.
        addProvider(com.didi.nav.driving.sdk.provider.NaviProvider.class,
                com.didi.sdk.foundation.map.navi.NaviProviderImpl.class,
                new Callable<com.didi.sdk.foundation.map.navi.NaviProviderImpl>() {
                    @Override
                    public com.didi.sdk.foundation.map.navi.NaviProviderImpl call() throws Exception {
                        return new com.didi.sdk.foundation.map.navi.NaviProviderImpl();
                    }
                });
        // DrivingProviderImpl and DriverDataProviderImpl share the impl package. The second is
        // registered under DriverDataProvider, which is imported at the top.
        addProvider(com.didi.nav.driving.sdk.provider.DrivingProvider.class,
                com.didi.nav.driving.sdk.impl.DrivingProviderImpl.class,
                new Callable<com.didi.nav.driving.sdk.impl.DrivingProviderImpl>() {
                    @Override
                    public com.didi.nav.driving.sdk.impl.DrivingProviderImpl call() throws Exception {
                        return new com.didi.nav.driving.sdk.impl.DrivingProviderImpl();
                    }
                });
        addProvider(com.didi.nav.driving.sdk.provider.NaviSettingProvider.class,
                com.didi.sdk.foundation.map.navi.NaviSettingProviderImpl.class,
                new Callable<com.didi.sdk.foundation.map.navi.NaviSettingProviderImpl>() {
                    @Override
                    public com.didi.sdk.foundation.map.navi.NaviSettingProviderImpl call() throws Exception {
                        return new com.didi.sdk.foundation.map.navi.NaviSettingProviderImpl();
                    }
                });
        addProvider(com.didi.nav.sdk.common.provider.NavCommonProvider.class,
                com.didi.sdk.foundation.map.navi.NavCommonProviderImpl.class,
                new Callable<com.didi.sdk.foundation.map.navi.NavCommonProviderImpl>() {
                    @Override
                    public com.didi.sdk.foundation.map.navi.NavCommonProviderImpl call() throws Exception {
                        return new com.didi.sdk.foundation.map.navi.NavCommonProviderImpl();
                    }
                });
        addProvider(DriverDataProvider.class,
                com.didi.nav.driving.sdk.impl.DriverDataProviderImpl.class,
                new Callable<com.didi.nav.driving.sdk.impl.DriverDataProviderImpl>() {
                    @Override
                    public com.didi.nav.driving.sdk.impl.DriverDataProviderImpl call() throws Exception {
                        return new com.didi.nav.driving.sdk.impl.DriverDataProviderImpl();
                    }
                });
        // SharePlatform's sole provider is DefaultSharePlatform. ImageShareComponent and
        // TextShareComponent from the same package are registered later under ShareComponent, a
        // different key.
        addProvider(com.didi.onekeyshare.platform.SharePlatform.class,
                com.didi.onekeyshare.platform.DefaultSharePlatform.class,
                new Callable<com.didi.onekeyshare.platform.DefaultSharePlatform>() {
                    @Override
                    public com.didi.onekeyshare.platform.DefaultSharePlatform call() throws Exception {
                        return new com.didi.onekeyshare.platform.DefaultSharePlatform();
                    }
                });
        // AudioRecorderService is served by AudioRecorderServiceImpl. AudioRecordManager,
        // registered further down, is a separate key with its own implementation, so the two sets
        // stay disjoint.
        addProvider(com.didi.sdk.audiorecorder.AudioRecorderService.class,
                com.didi.sdk.foundation.core.audiorecorder.recorder.AudioRecorderServiceImpl.class,
                new Callable<com.didi.sdk.foundation.core.audiorecorder.recorder.AudioRecorderServiceImpl>() {
                    @Override
                    public com.didi.sdk.foundation.core.audiorecorder.recorder.AudioRecorderServiceImpl call()
                            throws Exception {
                        return new com.didi.sdk.foundation.core.audiorecorder.recorder.AudioRecorderServiceImpl();
                    }
                });
        // Several services from here on are served by classes in the providerdelegate package.
        // They include AppInfoDelegate, AccountDelegate, AppStateDelegate, DriverDelegate,
        // ActivityContextProvider, LaunchDelegate, HomeMsgSender, OrderDelegate,
        // PrivacyProtocolDelegate, RouterDelegate and ServingProviderDelegate, and
        // PageNameDelegate under TrackApi. Each has one entry.
        addProvider(AppInfoServiceProvider.class,
                com.peltelin.driver.app.providerdelegate.AppInfoDelegate.class,
                new Callable<com.peltelin.driver.app.providerdelegate.AppInfoDelegate>() {
                    @Override
                    public com.peltelin.driver.app.providerdelegate.AppInfoDelegate call() throws Exception {
                        return new com.peltelin.driver.app.providerdelegate.AppInfoDelegate();
                    }
                });
        addProvider(com.didi.sdk.business.api.AccountServiceProvider.class,
                com.peltelin.driver.app.providerdelegate.AccountDelegate.class,
                new Callable<com.peltelin.driver.app.providerdelegate.AccountDelegate>() {
                    @Override
                    public com.peltelin.driver.app.providerdelegate.AccountDelegate call() throws Exception {
                        return new com.peltelin.driver.app.providerdelegate.AccountDelegate();
                    }
                });
        addProvider(com.didi.sdk.business.api.AppStateServiceProvider.class,
                com.peltelin.driver.app.providerdelegate.AppStateDelegate.class,
                new Callable<com.peltelin.driver.app.providerdelegate.AppStateDelegate>() {
                    @Override
                    public com.peltelin.driver.app.providerdelegate.AppStateDelegate call() throws Exception {
                        return new com.peltelin.driver.app.providerdelegate.AppStateDelegate();
                    }
                });
        // UpgradeServiceProvider is fully qualified here, while most sibling service types from
        // the same api package are imported. The key is the same kind of Class object either way.
        addProvider(com.didi.sdk.business.api.UpgradeServiceProvider.class,
                com.didi.sdk.business.upgrade.UpgradeServiceProviderImpl.class,
                new Callable<com.didi.sdk.business.upgrade.UpgradeServiceProviderImpl>() {
                    @Override
                    public com.didi.sdk.business.upgrade.UpgradeServiceProviderImpl call() throws Exception {
                        return new com.didi.sdk.business.upgrade.UpgradeServiceProviderImpl();
                    }
                });
        // DriverApplicationDelegate is imported from the app package rather than providerdelegate.
        // It is still registered the same way, as the one provider for ApplicationServiceProvider.
        addProvider(ApplicationServiceProvider.class, DriverApplicationDelegate.class,
                new Callable<DriverApplicationDelegate>() {
                    @Override
                    public DriverApplicationDelegate call() throws Exception {
                        return new DriverApplicationDelegate();
                    }
                });
        addProvider(DriverServiceProvider.class,
                com.peltelin.driver.app.providerdelegate.DriverDelegate.class,
                new Callable<com.peltelin.driver.app.providerdelegate.DriverDelegate>() {
                    @Override
                    public com.peltelin.driver.app.providerdelegate.DriverDelegate call() throws Exception {
                        return new com.peltelin.driver.app.providerdelegate.DriverDelegate();
                    }
                });
        // ConfigServiceProviderImpl is the provider for ConfigServiceProvider.
        // ConfigExtensionImpl, registered later under ConfigExtension, is a different class with
        // its own factory.
        addProvider(ConfigServiceProvider.class,
                com.didi.sdk.business.config.ConfigServiceProviderImpl.class,
                new Callable<com.didi.sdk.business.config.ConfigServiceProviderImpl>() {
                    @Override
                    public com.didi.sdk.business.config.ConfigServiceProviderImpl call() throws Exception {
                        return new com.didi.sdk.business.config.ConfigServiceProviderImpl();
                    }
                });
        // The nested type ConfigServiceProvider.Extra.ShareConfig is its own key, distinct from
        // ConfigServiceProvider. getProviders(ConfigServiceProvider.class) does not include
        // ShareConfigImpl, and ShareConfigImpl is looked up only through the nested type.
        addProvider(ConfigServiceProvider.Extra.ShareConfig.class,
                com.didi.sdk.foundation.share.ShareConfigImpl.class,
                new Callable<com.didi.sdk.foundation.share.ShareConfigImpl>() {
                    @Override
                    public com.didi.sdk.foundation.share.ShareConfigImpl call() throws Exception {
                        return new com.didi.sdk.foundation.share.ShareConfigImpl();
                    }
                });
        addProvider(ActivityContextServiceProvider.class,
                com.peltelin.driver.app.providerdelegate.ActivityContextProvider.class,
                new Callable<com.peltelin.driver.app.providerdelegate.ActivityContextProvider>() {
                    @Override
                    public com.peltelin.driver.app.providerdelegate.ActivityContextProvider call()
                            throws Exception {
                        return new com.peltelin.driver.app.providerdelegate.ActivityContextProvider();
                    }
                });
        // DrnServiceProvider is keyed separately from IDrnPluginProvider above, even though both
        // providers come from the drn package.
        addProvider(DrnServiceProvider.class,
                com.didi.sdk.foundation.drn.DrnServiceProviderImpl.class,
                new Callable<com.didi.sdk.foundation.drn.DrnServiceProviderImpl>() {
                    @Override
                    public com.didi.sdk.foundation.drn.DrnServiceProviderImpl call() throws Exception {
                        return new com.didi.sdk.foundation.drn.DrnServiceProviderImpl();
                    }
                });
        addProvider(LaunchServiceProvider.class,
                com.peltelin.driver.app.providerdelegate.LaunchDelegate.class,
                new Callable<com.peltelin.driver.app.providerdelegate.LaunchDelegate>() {
                    @Override
                    public com.peltelin.driver.app.providerdelegate.LaunchDelegate call() throws Exception {
                        return new com.peltelin.driver.app.providerdelegate.LaunchDelegate();
                    }
                });
        addProvider(DialogServiceProvider.class,
                com.didi.sdk.business.view.dialog.DialogServiceProviderImpl.class,
                new Callable<com.didi.sdk.business.view.dialog.DialogServiceProviderImpl>() {
                    @Override
                    public com.didi.sdk.business.view.dialog.DialogServiceProviderImpl call() throws Exception {
                        return new com.didi.sdk.business.view.dialog.DialogServiceProviderImpl();
                    }
                });
        // BusinessApi is served by DriverInfoServiceProviderImpl. A caller asks by the service
        // type, so this class is what getProviders(BusinessApi.class) yields, whatever its own
        // name says.
        addProvider(BusinessApi.class, DriverInfoServiceProviderImpl.class,
                new Callable<DriverInfoServiceProviderImpl>() {
                    @Override
                    public DriverInfoServiceProviderImpl call() throws Exception {
                        return new DriverInfoServiceProviderImpl();
                    }
                });
        // FaceServiceProviderImpl is the provider for FaceServiceProvider. It is unrelated in
        // these maps to FaceProcedure and DiFaceComponent, which sit under Procedure and
        // IGreatWallComponent.
        addProvider(FaceServiceProvider.class,
                com.didi.sdk.foundation.face.FaceServiceProviderImpl.class,
                new Callable<com.didi.sdk.foundation.face.FaceServiceProviderImpl>() {
                    @Override
                    public com.didi.sdk.foundation.face.FaceServiceProviderImpl call() throws Exception {
                        return new com.didi.sdk.foundation.face.FaceServiceProviderImpl();
                    }
                });
        addProvider(HomeMsgServiceProvider.class,
                com.peltelin.driver.app.providerdelegate.HomeMsgSender.class,
                new Callable<com.peltelin.driver.app.providerdelegate.HomeMsgSender>() {
                    @Override
                    public com.peltelin.driver.app.providerdelegate.HomeMsgSender call() throws Exception {
                        return new com.peltelin.driver.app.providerdelegate.HomeMsgSender();
                    }
                });
        addProvider(IMServiceProvider.class,
                com.didi.sdk.foundation.im.IMServiceProviderImpl.class,
                new Callable<com.didi.sdk.foundation.im.IMServiceProviderImpl>() {
                    @Override
                    public com.didi.sdk.foundation.im.IMServiceProviderImpl call() throws Exception {
                        return new com.didi.sdk.foundation.im.IMServiceProviderImpl();
                    }
                });
        addProvider(StorageServiceProvider.class,
                com.didi.sdk.foundation.storage.StorageServiceProviderImpl.class,
                new Callable<com.didi.sdk.foundation.storage.StorageServiceProviderImpl>() {
                    @Override
                    public com.didi.sdk.foundation.storage.StorageServiceProviderImpl call() throws Exception {
                        return new com.didi.sdk.foundation.storage.StorageServiceProviderImpl();
                    }
                });
        // LocationServiceProviderImpl is registered here for LocationServiceProvider. Its nested
        // LocationExtensionImpl is registered further down under LocationExtension, as a separate
        // factory key.
        addProvider(LocationServiceProvider.class,
                com.didi.sdk.foundation.location.LocationServiceProviderImpl.class,
                new Callable<com.didi.sdk.foundation.location.LocationServiceProviderImpl>() {
                    @Override
                    public com.didi.sdk.foundation.location.LocationServiceProviderImpl call() throws Exception {
                        return new com.didi.sdk.foundation.location.LocationServiceProviderImpl();
                    }
                });
        // LoggerServiceProvider's provider is SlaveLogger. As with the other entries, the
        // provider's name is independent of the key it is filed under.
        addProvider(LoggerServiceProvider.class, com.didi.sdk.foundation.logger.SlaveLogger.class,
                new Callable<com.didi.sdk.foundation.logger.SlaveLogger>() {
                    @Override
                    public com.didi.sdk.foundation.logger.SlaveLogger call() throws Exception {
                        return new com.didi.sdk.foundation.logger.SlaveLogger();
                    }
                });
        // MapServiceProviderImpl and MapPushListener, registered later, come from the same map
        // package but sit under different keys.
        addProvider(MapServiceProvider.class, com.didi.sdk.foundation.map.MapServiceProviderImpl.class,
                new Callable<com.didi.sdk.foundation.map.MapServiceProviderImpl>() {
                    @Override
                    public com.didi.sdk.foundation.map.MapServiceProviderImpl call() throws Exception {
                        return new com.didi.sdk.foundation.map.MapServiceProviderImpl();
                    }
                });
        // MsgAudioPlayerServiceProviderImpl is unrelated in these maps to MsgServiceImpl, which is
        // registered later under MsgService.
        addProvider(MsgAudioPlayerServiceProvider.class,
                com.didi.sdk.foundation.msg_audio_player.MsgAudioPlayerServiceProviderImpl.class,
                new Callable<com.didi.sdk.foundation.msg_audio_player.MsgAudioPlayerServiceProviderImpl>() {
                    @Override
                    public com.didi.sdk.foundation.msg_audio_player.MsgAudioPlayerServiceProviderImpl call()
                            throws Exception {
                        return new com.didi.sdk.foundation.msg_audio_player.MsgAudioPlayerServiceProviderImpl();
                    }
                });
        addProvider(OrderServiceProvider.class,
                com.peltelin.driver.app.providerdelegate.OrderDelegate.class,
                new Callable<com.peltelin.driver.app.providerdelegate.OrderDelegate>() {
                    @Override
                    public com.peltelin.driver.app.providerdelegate.OrderDelegate call() throws Exception {
                        return new com.peltelin.driver.app.providerdelegate.OrderDelegate();
                    }
                });
        // PayServiceProviderImpl is the PayServiceProvider entry. PayPushListener from the same
        // package is filed under DiPushListener further down.
        addProvider(PayServiceProvider.class,
                com.didi.sdk.foundation.pay.PayServiceProviderImpl.class,
                new Callable<com.didi.sdk.foundation.pay.PayServiceProviderImpl>() {
                    @Override
                    public com.didi.sdk.foundation.pay.PayServiceProviderImpl call() throws Exception {
                        return new com.didi.sdk.foundation.pay.PayServiceProviderImpl();
                    }
                });
        // PermissionServiceProvider is served by PermissionManagerImpl. Its one-element set holds
        // that class, and create builds it with its no-arg constructor.
        addProvider(PermissionServiceProvider.class,
                com.didi.sdk.foundation.permission.PermissionManagerImpl.class,
                new Callable<com.didi.sdk.foundation.permission.PermissionManagerImpl>() {
                    @Override
                    public com.didi.sdk.foundation.permission.PermissionManagerImpl call() throws Exception {
                        return new com.didi.sdk.foundation.permission.PermissionManagerImpl();
                    }
                });
        addProvider(PrivacyProtocolServiceProvider.class,
                com.peltelin.driver.app.providerdelegate.PrivacyProtocolDelegate.class,
                new Callable<com.peltelin.driver.app.providerdelegate.PrivacyProtocolDelegate>() {
                    @Override
                    public com.peltelin.driver.app.providerdelegate.PrivacyProtocolDelegate call()
                            throws Exception {
                        return new com.peltelin.driver.app.providerdelegate.PrivacyProtocolDelegate();
                    }
                });
        addProvider(QrScanServiceProvider.class, com.didi.sdk.foundation.qrscan.QrScanServiceProviderImpl.class,
                new Callable<com.didi.sdk.foundation.qrscan.QrScanServiceProviderImpl>() {
                    @Override
                    public com.didi.sdk.foundation.qrscan.QrScanServiceProviderImpl call() throws Exception {
                        return new com.didi.sdk.foundation.qrscan.QrScanServiceProviderImpl();
                    }
                });
        addProvider(RouterServiceProvider.class, com.peltelin.driver.app.providerdelegate.RouterDelegate.class,
                new Callable<com.peltelin.driver.app.providerdelegate.RouterDelegate>() {
                    @Override
                    public com.peltelin.driver.app.providerdelegate.RouterDelegate call() throws Exception {
                        return new com.peltelin.driver.app.providerdelegate.RouterDelegate();
                    }
                });
        addProvider(SafeDrivingServiceProvider.class,
                com.didi.sdk.business.safedriving.SafeDrivingServiceProviderImpl.class,
                new Callable<com.didi.sdk.business.safedriving.SafeDrivingServiceProviderImpl>() {
                    @Override
                    public com.didi.sdk.business.safedriving.SafeDrivingServiceProviderImpl call()
                            throws Exception {
                        return new com.didi.sdk.business.safedriving.SafeDrivingServiceProviderImpl();
                    }
                });
        // SecurityReportServiceProvider maps to SecurityReportApiImpl. A service and its provider
        // do not need matching names, only a subtype relation the compiler checks.
        addProvider(SecurityReportServiceProvider.class,
                com.didi.sdk.business.securityreport.SecurityReportApiImpl.class,
                new Callable<com.didi.sdk.business.securityreport.SecurityReportApiImpl>() {
                    @Override
                    public com.didi.sdk.business.securityreport.SecurityReportApiImpl call()
                            throws Exception {
                        return new com.didi.sdk.business.securityreport.SecurityReportApiImpl();
                    }
                });
        // ShareServiceImpl and ShareConfigImpl share a package but are keyed under
        // ShareServiceProvider and ShareConfig respectively.
        addProvider(ShareServiceProvider.class, com.didi.sdk.foundation.share.ShareServiceImpl.class,
                new Callable<com.didi.sdk.foundation.share.ShareServiceImpl>() {
                    @Override
                    public com.didi.sdk.foundation.share.ShareServiceImpl call() throws Exception {
                        return new com.didi.sdk.foundation.share.ShareServiceImpl();
                    }
                });
        // TtsApi's single provider is TtsManager. Both types appear here only as keys: one for the
        // provider set and one for the factory map.
        addProvider(TtsApi.class, com.didi.sdk.foundation.tts.TtsManager.class,
                new Callable<com.didi.sdk.foundation.tts.TtsManager>() {
                    @Override
                    public com.didi.sdk.foundation.tts.TtsManager call() throws Exception {
                        return new com.didi.sdk.foundation.tts.TtsManager();
                    }
                });
        addProvider(ToastServiceProvider.class, com.didi.sdk.business.view.toast.ToastServiceProviderImpl.class,
                new Callable<com.didi.sdk.business.view.toast.ToastServiceProviderImpl>() {
                    @Override
                    public com.didi.sdk.business.view.toast.ToastServiceProviderImpl call() throws Exception {
                        return new com.didi.sdk.business.view.toast.ToastServiceProviderImpl();
                    }
                });
        addProvider(ToggleServiceProvider.class,
                com.didi.sdk.foundation.apollo.ToggleServiceProviderImpl.class,
                new Callable<com.didi.sdk.foundation.apollo.ToggleServiceProviderImpl>() {
                    @Override
                    public com.didi.sdk.foundation.apollo.ToggleServiceProviderImpl call() throws Exception {
                        return new com.didi.sdk.foundation.apollo.ToggleServiceProviderImpl();
                    }
                });
        // TrackApi is served by PageNameDelegate, which is imported from the providerdelegate
        // package.
        addProvider(TrackApi.class, PageNameDelegate.class, new Callable<PageNameDelegate>() {
            @Override
            public PageNameDelegate call() throws Exception {
                return new PageNameDelegate();
            }
        });
        // SchemeOptionsImpl and HybridDownloadServiceImpl, registered later, both come from the
        // hybrid package, under SchemeOptions and IDownloadService respectively.
        addProvider(SchemeOptions.class,
                com.didi.sdk.foundation.hybrid.SchemeOptionsImpl.class,
                new Callable<com.didi.sdk.foundation.hybrid.SchemeOptionsImpl>() {
                    @Override
                    public com.didi.sdk.foundation.hybrid.SchemeOptionsImpl call() throws Exception {
                        return new com.didi.sdk.foundation.hybrid.SchemeOptionsImpl();
                    }
                });
        // ConfigExtension gets ConfigExtensionImpl, a class separate from
        // ConfigServiceProviderImpl with its own factory entry.
        addProvider(com.didi.sdk.business.api.extension.ConfigExtension.class,
                com.didi.sdk.business.config.extension.ConfigExtensionImpl.class,
                new Callable<com.didi.sdk.business.config.extension.ConfigExtensionImpl>() {
                    @Override
                    public com.didi.sdk.business.config.extension.ConfigExtensionImpl call() throws Exception {
                        return new com.didi.sdk.business.config.extension.ConfigExtensionImpl();
                    }
                });
        // LocationExtensionImpl is created with new Outer.Inner() and no enclosing instance, which
        // compiles only for a static nested class. It is independent of the
        // LocationServiceProviderImpl registered for LocationServiceProvider, and each create call
        // builds its own object.
        addProvider(com.didi.sdk.business.api.extension.LocationExtension.class,
                com.didi.sdk.foundation.location.LocationServiceProviderImpl.LocationExtensionImpl.class,
                new Callable<com.didi.sdk.foundation.location.LocationServiceProviderImpl.LocationExtensionImpl>() {
                    @Override
                    public com.didi.sdk.foundation.location.LocationServiceProviderImpl.LocationExtensionImpl call()
                            throws Exception {
                        return new com.didi.sdk.foundation.location.LocationServiceProviderImpl
                                .LocationExtensionImpl();
                    }
                });
        // PushExtension is served by PushServiceProviderImpl. The generic bound means that class
        // is a subtype of PushExtension, whatever its name.
        addProvider(com.didi.sdk.business.api.extension.PushExtension.class,
                com.didi.sdk.foundation.push.PushServiceProviderImpl.class,
                new Callable<com.didi.sdk.foundation.push.PushServiceProviderImpl>() {
                    @Override
                    public com.didi.sdk.foundation.push.PushServiceProviderImpl call() throws Exception {
                        return new com.didi.sdk.foundation.push.PushServiceProviderImpl();
                    }
                });
        // ServingServiceProvider sits in a serving subpackage of the api package. Its provider is
        // ServingProviderDelegate from providerdelegate.
        addProvider(com.didi.sdk.business.api.serving.ServingServiceProvider.class,
                com.peltelin.driver.app.providerdelegate.ServingProviderDelegate.class,
                new Callable<com.peltelin.driver.app.providerdelegate.ServingProviderDelegate>() {
                    @Override
                    public com.peltelin.driver.app.providerdelegate.ServingProviderDelegate call() throws Exception {
                        return new com.peltelin.driver.app.providerdelegate.ServingProviderDelegate();
                    }
                });
        addProvider(com.didi.sdk.business.core.assistantwindow.api.AssistantWindowService.class,
                com.didi.sdk.business.core.assistantwindow.AssistantWindowServiceImpl.class,
                new Callable<com.didi.sdk.business.core.assistantwindow.AssistantWindowServiceImpl>() {
                    @Override
                    public com.didi.sdk.business.core.assistantwindow.AssistantWindowServiceImpl call()
                            throws Exception {
                        return new com.didi.sdk.business.core.assistantwindow.AssistantWindowServiceImpl();
                    }
                });
        addProvider(com.didi.sdk.business.core.broadorder.api.BroadOrderService.class,
                com.didi.sdk.business.core.broadorder.BroadOrderServiceImpl.class,
                new Callable<com.didi.sdk.business.core.broadorder.BroadOrderServiceImpl>() {
                    @Override
                    public com.didi.sdk.business.core.broadorder.BroadOrderServiceImpl call() throws Exception {
                        return new com.didi.sdk.business.core.broadorder.BroadOrderServiceImpl();
                    }
                });
        // BroadOrderFilter collects three filters in this order: OrderStatusFilter,
        // ManualStatusFilter and CollectStatusFilter. The third comes from the locationreport
        // filter package but still joins the same BroadOrderFilter set.
        addProvider(com.didi.sdk.business.core.broadorder.api.BroadOrderFilter.class,
                com.didi.sdk.business.core.broadorder.filter.OrderStatusFilter.class,
                new Callable<com.didi.sdk.business.core.broadorder.filter.OrderStatusFilter>() {
                    @Override
                    public com.didi.sdk.business.core.broadorder.filter.OrderStatusFilter call() throws Exception {
                        return new com.didi.sdk.business.core.broadorder.filter.OrderStatusFilter();
                    }
                });
        addProvider(com.didi.sdk.business.core.broadorder.api.BroadOrderFilter.class,
                com.didi.sdk.business.core.broadorder.filter.ManualStatusFilter.class,
                new Callable<com.didi.sdk.business.core.broadorder.filter.ManualStatusFilter>() {
                    @Override
                    public com.didi.sdk.business.core.broadorder.filter.ManualStatusFilter call() throws Exception {
                        return new com.didi.sdk.business.core.broadorder.filter.ManualStatusFilter();
                    }
                });
        // CollectStatusFilter is the last BroadOrderFilter provider. It is a filter package class
        // from locationreport, not from broadorder.
        addProvider(com.didi.sdk.business.core.broadorder.api.BroadOrderFilter.class,
                com.didi.sdk.business.core.locationreport.filter.CollectStatusFilter.class,
                new Callable<com.didi.sdk.business.core.locationreport.filter.CollectStatusFilter>() {
                    @Override
                    public com.didi.sdk.business.core.locationreport.filter.CollectStatusFilter call()
                            throws Exception {
                        return new com.didi.sdk.business.core.locationreport.filter.CollectStatusFilter();
                    }
                });
        // OnlineStateBusinessServiceProvider and its implementation are both imported. This
        // statement differs from the fully qualified ones only in spelling.
        addProvider(OnlineStateBusinessServiceProvider.class,
                OnlineStateBusinessServiceProviderImpl.class,
                new Callable<OnlineStateBusinessServiceProviderImpl>() {
                    @Override
                    public OnlineStateBusinessServiceProviderImpl call() throws Exception {
                        return new OnlineStateBusinessServiceProviderImpl();
                    }
                });
        // CarStatusListener has one provider, RedEnvelopeCarStatusListener. Its long qualified
        // name is split across lines, which does not affect the Class object used as a key.
        addProvider(com.didi.sdk.business.core.carstatus.api.CarStatusListener.class,
                com.didi.sdk.business.core.home.component.widgets.redenvelope.RedEnvelopeCarStatusListener.class,
                new Callable<com.didi.sdk.business.core.home.component.widgets.redenvelope
                        .RedEnvelopeCarStatusListener>() {
                    @Override
                    public com.didi.sdk.business.core.home.component.widgets.redenvelope
                            .RedEnvelopeCarStatusListener call() throws Exception {
                        return new com.didi.sdk.business.core.home.component.widgets.redenvelope
                                .RedEnvelopeCarStatusListener();
                    }
                });
        // HomeDispatchApi is served by DispatchBusinessServiceProviderImpl.
        // getProviders(HomeDispatchApi.class) yields that class even though its package is
        // dispatch, not home.
        addProvider(com.didi.sdk.business.core.home.api.HomeDispatchApi.class,
                com.didi.sdk.business.core.dispatch.impl.DispatchBusinessServiceProviderImpl.class,
                new Callable<com.didi.sdk.business.core.dispatch.impl.DispatchBusinessServiceProviderImpl>() {
                    @Override
                    public com.didi.sdk.business.core.dispatch.impl.DispatchBusinessServiceProviderImpl call()
                            throws Exception {
                        return new com.didi.sdk.business.core.dispatch.impl.DispatchBusinessServiceProviderImpl();
                    }
                });
        addProvider(com.didi.sdk.business.core.home.api.HomePageApi.class,
                com.didi.sdk.business.core.home.page.HomePageApiImpl.class,
                new Callable<com.didi.sdk.business.core.home.page.HomePageApiImpl>() {
                    @Override
                    public com.didi.sdk.business.core.home.page.HomePageApiImpl call() throws Exception {
                        return new com.didi.sdk.business.core.home.page.HomePageApiImpl();
                    }
                });
        addProvider(com.didi.sdk.business.core.hotmap.api.HotMapService.class,
                com.didi.sdk.business.core.hotmap.HotMapServiceImpl.class,
                new Callable<com.didi.sdk.business.core.hotmap.HotMapServiceImpl>() {
                    @Override
                    public com.didi.sdk.business.core.hotmap.HotMapServiceImpl call() throws Exception {
                        return new com.didi.sdk.business.core.hotmap.HotMapServiceImpl();
                    }
                });
        addProvider(com.didi.sdk.business.core.locationreport.api.LocationReportService.class,
                com.didi.sdk.business.core.locationreport.LocationReportServiceImpl.class,
                new Callable<com.didi.sdk.business.core.locationreport.LocationReportServiceImpl>() {
                    @Override
                    public com.didi.sdk.business.core.locationreport.LocationReportServiceImpl call()
                            throws Exception {
                        return new com.didi.sdk.business.core.locationreport.LocationReportServiceImpl();
                    }
                });
        // LocationUploader is a separate key from LocationReportService, and each has its own
        // implementation and factory.
        addProvider(com.didi.sdk.business.core.locationreport.upload.LocationUploader.class,
                com.didi.sdk.business.core.locationreport.upload.LocationUploaderImpl.class,
                new Callable<com.didi.sdk.business.core.locationreport.upload.LocationUploaderImpl>() {
                    @Override
                    public com.didi.sdk.business.core.locationreport.upload.LocationUploaderImpl call()
                            throws Exception {
                        return new com.didi.sdk.business.core.locationreport.upload.LocationUploaderImpl();
                    }
                });
        addProvider(com.didi.sdk.business.core.modesettings.api.ModeSettings.class,
                com.didi.sdk.business.core.modesettings.ModeSettingsImpl.class,
                new Callable<com.didi.sdk.business.core.modesettings.ModeSettingsImpl>() {
                    @Override
                    public com.didi.sdk.business.core.modesettings.ModeSettingsImpl call() throws Exception {
                        return new com.didi.sdk.business.core.modesettings.ModeSettingsImpl();
                    }
                });
        addProvider(com.didi.sdk.business.core.msg.api.MsgService.class,
                com.didi.sdk.business.core.msg.MsgServiceImpl.class,
                new Callable<com.didi.sdk.business.core.msg.MsgServiceImpl>() {
                    @Override
                    public com.didi.sdk.business.core.msg.MsgServiceImpl call() throws Exception {
                        return new com.didi.sdk.business.core.msg.MsgServiceImpl();
                    }
                });
        // SwitchApi's provider, SwitchApiImpl, comes from the message package of the app module
        // rather than the core msg package where SwitchApi lives.
        addProvider(com.didi.sdk.business.core.msg.api.SwitchApi.class,
                com.peltelin.driver.message.SwitchApiImpl.class,
                new Callable<com.peltelin.driver.message.SwitchApiImpl>() {
                    @Override
                    public com.peltelin.driver.message.SwitchApiImpl call() throws Exception {
                        return new com.peltelin.driver.message.SwitchApiImpl();
                    }
                });
        // OrderSelectorBusinessServiceProvider is imported, and its implementation is written
        // fully qualified, with the name wrapped in the constructor call below.
        addProvider(OrderSelectorBusinessServiceProvider.class,
                com.didi.sdk.business.core.orderselector.OrderSelectorBusinessServiceProviderImpl.class,
                new Callable<com.didi.sdk.business.core.orderselector.OrderSelectorBusinessServiceProviderImpl>() {
                    @Override
                    public com.didi.sdk.business.core.orderselector.OrderSelectorBusinessServiceProviderImpl call()
                            throws Exception {
                        return new com.didi.sdk.business.core.orderselector
                                .OrderSelectorBusinessServiceProviderImpl();
                    }
                });
        // SafetyBusinessServiceProvider and SafetyBusinessServiceProviderImpl are both imported.
        // This service has one provider.
        addProvider(SafetyBusinessServiceProvider.class,
                SafetyBusinessServiceProviderImpl.class,
                new Callable<SafetyBusinessServiceProviderImpl>() {
                    @Override
                    public SafetyBusinessServiceProviderImpl call() throws Exception {
                        return new SafetyBusinessServiceProviderImpl();
                    }
                });
        addProvider(com.didi.sdk.business.core.setting.api.SettingService.class,
                com.didi.sdk.business.core.setting.SettingServiceImpl.class,
                new Callable<com.didi.sdk.business.core.setting.SettingServiceImpl>() {
                    @Override
                    public com.didi.sdk.business.core.setting.SettingServiceImpl call() throws Exception {
                        return new com.didi.sdk.business.core.setting.SettingServiceImpl();
                    }
                });
        // SfcService is served by SFCBusinessServiceProviderImpl. The capitalization of the class
        // name is taken as written.
        addProvider(com.didi.sdk.business.core.sfc.api.SfcService.class,
                com.didi.sdk.business.core.sfc.impl.SFCBusinessServiceProviderImpl.class,
                new Callable<com.didi.sdk.business.core.sfc.impl.SFCBusinessServiceProviderImpl>() {
                    @Override
                    public com.didi.sdk.business.core.sfc.impl.SFCBusinessServiceProviderImpl call() throws Exception {
                        return new com.didi.sdk.business.core.sfc.impl.SFCBusinessServiceProviderImpl();
                    }
                });
        addProvider(com.didi.sdk.business.core.smartcall.api.SmartCallService.class,
                com.didi.sdk.business.core.smartcall.SmartCallServiceImpl.class,
                new Callable<com.didi.sdk.business.core.smartcall.SmartCallServiceImpl>() {
                    @Override
                    public com.didi.sdk.business.core.smartcall.SmartCallServiceImpl call() throws Exception {
                        return new com.didi.sdk.business.core.smartcall.SmartCallServiceImpl();
                    }
                });
        addProvider(com.didi.sdk.business.core.statedetection.api.StateDetectionService.class,
                com.didi.sdk.business.core.statedetection.StateDetectionServiceImpl.class,
                new Callable<com.didi.sdk.business.core.statedetection.StateDetectionServiceImpl>() {
                    @Override
                    public com.didi.sdk.business.core.statedetection.StateDetectionServiceImpl call()
                            throws Exception {
                        return new com.didi.sdk.business.core.statedetection.StateDetectionServiceImpl();
                    }
                });
        // PushComponent collects five providers in this order: HwPushComponent, MiPushComponent,
        // OppoPushComponent, VivoPushComponent and HonorPushComponent.
        // getProviders(PushComponent.class) yields them in exactly that sequence.
        addProvider(com.didi.sdk.component.push.PushComponent.class, HwPushComponent.class,
                new Callable<HwPushComponent>() {
                    @Override
                    public HwPushComponent call() throws Exception {
                        return new HwPushComponent();
                    }
                });
        addProvider(com.didi.sdk.component.push.PushComponent.class, MiPushComponent.class,
                new Callable<MiPushComponent>() {
                    @Override
                    public MiPushComponent call() throws Exception {
                        return new MiPushComponent();
                    }
                });
        addProvider(com.didi.sdk.component.push.PushComponent.class, OppoPushComponent.class,
                new Callable<OppoPushComponent>() {
                    @Override
                    public OppoPushComponent call() throws Exception {
                        return new OppoPushComponent();
                    }
                });
        addProvider(com.didi.sdk.component.push.PushComponent.class, VivoPushComponent.class,
                new Callable<VivoPushComponent>() {
                    @Override
                    public VivoPushComponent call() throws Exception {
                        return new VivoPushComponent();
                    }
                });
        // HonorPushComponent is the fifth and last PushComponent provider in the static
        // initializer.
        addProvider(com.didi.sdk.component.push.PushComponent.class, HonorPushComponent.class,
                new Callable<HonorPushComponent>() {
                    @Override
                    public HonorPushComponent call() throws Exception {
                        return new HonorPushComponent();
                    }
                });
        // PushMessageHandler has one provider, MessageCenterPushHandler. MessageCenterInitializer
        // from the same message center module is filed under PushInitializer below.
        addProvider(com.didi.sdk.component.push.PushMessageHandler.class,
                com.didi.sdk.messagecenter.dispatcher.MessageCenterPushHandler.class,
                new Callable<com.didi.sdk.messagecenter.dispatcher.MessageCenterPushHandler>() {
                    @Override
                    public com.didi.sdk.messagecenter.dispatcher.MessageCenterPushHandler call() throws Exception {
                        return new com.didi.sdk.messagecenter.dispatcher.MessageCenterPushHandler();
                    }
                });
        // ShareComponent gets two providers, ImageShareComponent then TextShareComponent. Both
        // come from the package that also supplies DefaultSharePlatform for SharePlatform.
        addProvider(com.didi.sdk.component.share.ShareComponent.class,
                com.didi.onekeyshare.platform.ImageShareComponent.class,
                new Callable<com.didi.onekeyshare.platform.ImageShareComponent>() {
                    @Override
                    public com.didi.onekeyshare.platform.ImageShareComponent call() throws Exception {
                        return new com.didi.onekeyshare.platform.ImageShareComponent();
                    }
                });
        addProvider(com.didi.sdk.component.share.ShareComponent.class,
                com.didi.onekeyshare.platform.TextShareComponent.class,
                new Callable<com.didi.onekeyshare.platform.TextShareComponent>() {
                    @Override
                    public com.didi.onekeyshare.platform.TextShareComponent call() throws Exception {
                        return new com.didi.onekeyshare.platform.TextShareComponent();
                    }
                });
        // PushInitializer gathers three providers in this order: MessageCenterInitializer,
        // StartupInitializer and ApolloInitializer. They come from three different packages.
        addProvider(com.didi.sdk.data.PushInitializer.class,
                com.didi.sdk.messagecenter.init.MessageCenterInitializer.class,
                new Callable<com.didi.sdk.messagecenter.init.MessageCenterInitializer>() {
                    @Override
                    public com.didi.sdk.messagecenter.init.MessageCenterInitializer call() throws Exception {
                        return new com.didi.sdk.messagecenter.init.MessageCenterInitializer();
                    }
                });
        addProvider(com.didi.sdk.data.PushInitializer.class,
                com.didi.sdk.startup.StartupInitializer.class,
                new Callable<com.didi.sdk.startup.StartupInitializer>() {
                    @Override
                    public com.didi.sdk.startup.StartupInitializer call() throws Exception {
                        return new com.didi.sdk.startup.StartupInitializer();
                    }
                });
        addProvider(com.didi.sdk.data.PushInitializer.class,
                com.didi.sdk.apollo.ApolloInitializer.class,
                new Callable<com.didi.sdk.apollo.ApolloInitializer>() {
                    @Override
                    public com.didi.sdk.apollo.ApolloInitializer call() throws Exception {
                        return new com.didi.sdk.apollo.ApolloInitializer();
                    }
                });
        // AudioRecordManager is served by AudioRecordManagerImpl. This key is separate from
        // AudioRecorderService above.
        addProvider(com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordManager.class,
                com.didi.sdk.foundation.core.audiorecorder.AudioRecordManagerImpl.class,
                new Callable<com.didi.sdk.foundation.core.audiorecorder.AudioRecordManagerImpl>() {
                    @Override
                    public com.didi.sdk.foundation.core.audiorecorder.AudioRecordManagerImpl call()
                            throws Exception {
                        return new com.didi.sdk.foundation.core.audiorecorder.AudioRecordManagerImpl();
                    }
                });
        // DiPushListener gets two providers, MapPushListener then PayPushListener, in that order.
        addProvider(DiPushListener.class,
                com.didi.sdk.foundation.map.push.MapPushListener.class,
                new Callable<com.didi.sdk.foundation.map.push.MapPushListener>() {
                    @Override
                    public com.didi.sdk.foundation.map.push.MapPushListener call() throws Exception {
                        return new com.didi.sdk.foundation.map.push.MapPushListener();
                    }
                });
        addProvider(DiPushListener.class,
                com.didi.sdk.foundation.pay.PayPushListener.class,
                new Callable<com.didi.sdk.foundation.pay.PayPushListener>() {
                    @Override
                    public com.didi.sdk.foundation.pay.PayPushListener call() throws Exception {
                        return new com.didi.sdk.foundation.pay.PayPushListener();
                    }
                });
        // The Dns key is the type imported from the push package. A lookup must use that exact
        // class to find SocketHttpDns.
        addProvider(Dns.class, SocketHttpDns.class, new Callable<SocketHttpDns>() {
            @Override
            public SocketHttpDns call() throws Exception {
                return new SocketHttpDns();
            }
        });
        // ISetting has one provider, PushDriverSetting. Both types are imported from the push
        // package.
        addProvider(ISetting.class, PushDriverSetting.class, new Callable<PushDriverSetting>() {
            @Override
            public PushDriverSetting call() throws Exception {
                return new PushDriverSetting();
            }
        });
        // PushConnectionListener collects four providers in this order: PushAuxiliaryController,
        // PushConnectionMonitor, PushReConnectionHandler and PushInitedListener.
        addProvider(PushConnectionListener.class, PushAuxiliaryController.class,
                new Callable<PushAuxiliaryController>() {
                    @Override
                    public PushAuxiliaryController call() throws Exception {
                        return new PushAuxiliaryController();
                    }
                });
        addProvider(PushConnectionListener.class, PushConnectionMonitor.class,
                new Callable<PushConnectionMonitor>() {
                    @Override
                    public PushConnectionMonitor call() throws Exception {
                        return new PushConnectionMonitor();
                    }
                });
        addProvider(PushConnectionListener.class, PushReConnectionHandler.class,
                new Callable<PushReConnectionHandler>() {
                    @Override
                    public PushReConnectionHandler call() throws Exception {
                        return new PushReConnectionHandler();
                    }
                });
        // PushInitedListener is the fourth PushConnectionListener entry. Despite its name, it is
        // registered here as a connection listener provider.
        addProvider(PushConnectionListener.class, PushInitedListener.class,
                new Callable<PushInitedListener>() {
                    @Override
                    public PushInitedListener call() throws Exception {
                        return new PushInitedListener();
                    }
                });
        // PushReceiveListener's provider is PushReceiveListenerImpl, written fully qualified from
        // the foundation push api package.
        addProvider(PushReceiveListener.class,
                com.didi.sdk.foundation.push.didi.api.PushReceiveListenerImpl.class,
                new Callable<com.didi.sdk.foundation.push.didi.api.PushReceiveListenerImpl>() {
                    @Override
                    public com.didi.sdk.foundation.push.didi.api.PushReceiveListenerImpl call() throws Exception {
                        return new com.didi.sdk.foundation.push.didi.api.PushReceiveListenerImpl();
                    }
                });
        // LogEventListener gets three providers in this order: LogEventHandler, LogUploadHandler
        // and LogEventStateHandler.
        addProvider(LogEventListener.class, LogEventHandler.class, new Callable<LogEventHandler>() {
            @Override
            public LogEventHandler call() throws Exception {
                return new LogEventHandler();
            }
        });
        addProvider(LogEventListener.class, LogUploadHandler.class, new Callable<LogUploadHandler>() {
            @Override
            public LogUploadHandler call() throws Exception {
                return new LogUploadHandler();
            }
        });
        addProvider(LogEventListener.class, LogEventStateHandler.class,
                new Callable<LogEventStateHandler>() {
                    @Override
                    public LogEventStateHandler call() throws Exception {
                        return new LogEventStateHandler();
                    }
                });
        // LogUploadHandler now belongs to two service sets. Because factories is keyed by provider
        // class, this call replaces the factory stored with LogEventListener by an equivalent one.
        // create(LogUploadHandler.class) still returns a fresh LogUploadHandler, and each set
        // keeps its own membership. The bound also means LogUploadHandler is a subtype of both
        // services.
        addProvider(LogupBindListener.class, LogUploadHandler.class, new Callable<LogUploadHandler>() {
            @Override
            public LogUploadHandler call() throws Exception {
                return new LogUploadHandler();
            }
        });
        // The next five login services each have one provider. ILoginActionApi, ILoginConfigApi,
        // ILoginFacade, ILoginStoreApi and ILoginListenerApi each map to the class of the same
        // name without the leading I.
        addProvider(com.didi.unifylogin.api.ILoginActionApi.class,
                com.didi.unifylogin.api.LoginActionApi.class,
                new Callable<com.didi.unifylogin.api.LoginActionApi>() {
                    @Override
                    public com.didi.unifylogin.api.LoginActionApi call() throws Exception {
                        return new com.didi.unifylogin.api.LoginActionApi();
                    }
                });
        addProvider(com.didi.unifylogin.api.ILoginConfigApi.class,
                com.didi.unifylogin.api.LoginConfigApi.class,
                new Callable<com.didi.unifylogin.api.LoginConfigApi>() {
                    @Override
                    public com.didi.unifylogin.api.LoginConfigApi call() throws Exception {
                        return new com.didi.unifylogin.api.LoginConfigApi();
                    }
                });
        addProvider(com.didi.unifylogin.api.ILoginFacade.class,
                com.didi.unifylogin.api.LoginFacade.class,
                new Callable<com.didi.unifylogin.api.LoginFacade>() {
                    @Override
                    public com.didi.unifylogin.api.LoginFacade call() throws Exception {
                        return new com.didi.unifylogin.api.LoginFacade();
                    }
                });
        addProvider(com.didi.unifylogin.api.ILoginStoreApi.class,
                com.didi.unifylogin.api.LoginStoreApi.class,
                new Callable<com.didi.unifylogin.api.LoginStoreApi>() {
                    @Override
                    public com.didi.unifylogin.api.LoginStoreApi call() throws Exception {
                        return new com.didi.unifylogin.api.LoginStoreApi();
                    }
                });
        addProvider(com.didi.unifylogin.api.ILoginListenerApi.class,
                com.didi.unifylogin.api.LoginListenerApi.class,
                new Callable<com.didi.unifylogin.api.LoginListenerApi>() {
                    @Override
                    public com.didi.unifylogin.api.LoginListenerApi call() throws Exception {
                        return new com.didi.unifylogin.api.LoginListenerApi();
                    }
                });
        // LocationProvider here is the locsdk type, a key distinct from LocationServiceProvider
        // and LocationExtension. Its provider is LocationProviderImpl from the driving sdk impl
        // package.
        addProvider(com.didichuxing.bigdata.dp.locsdk.provider.LocationProvider.class,
                com.didi.nav.driving.sdk.impl.LocationProviderImpl.class,
                new Callable<com.didi.nav.driving.sdk.impl.LocationProviderImpl>() {
                    @Override
                    public com.didi.nav.driving.sdk.impl.LocationProviderImpl call() throws Exception {
                        return new com.didi.nav.driving.sdk.impl.LocationProviderImpl();
                    }
                });
        // RpcClientFactory's single provider is HttpRpcClientFactory, which is imported at the
        // top.
        addProvider(com.didichuxing.foundation.rpc.RpcClientFactory.class,
                HttpRpcClientFactory.class, new Callable<HttpRpcClientFactory>() {
                    @Override
                    public HttpRpcClientFactory call() throws Exception {
                        return new HttpRpcClientFactory();
                    }
                });
        // RpcInterceptor collects eight providers in this order: RequestParamsResolveInterceptor,
        // AuthInterceptor, NetRequestLogInterceptor, BackgroundNetInterceptor,
        // LoginNetInterceptor, PageSpeedFoundationInterceptor, DiChallengeInterceptor and
        // SignInterceptor. Reordering these statements reorders what getProviders returns for this
        // key.
        addProvider(com.didichuxing.foundation.rpc.RpcInterceptor.class,
                RequestParamsResolveInterceptor.class, new Callable<RequestParamsResolveInterceptor>() {
                    @Override
                    public RequestParamsResolveInterceptor call() throws Exception {
                        return new RequestParamsResolveInterceptor();
                    }
                });
        addProvider(com.didichuxing.foundation.rpc.RpcInterceptor.class,
                AuthInterceptor.class, new Callable<AuthInterceptor>() {
                    @Override
                    public AuthInterceptor call() throws Exception {
                        return new AuthInterceptor();
                    }
                });
        addProvider(com.didichuxing.foundation.rpc.RpcInterceptor.class,
                NetRequestLogInterceptor.class, new Callable<NetRequestLogInterceptor>() {
                    @Override
                    public NetRequestLogInterceptor call() throws Exception {
                        return new NetRequestLogInterceptor();
                    }
                });
        addProvider(com.didichuxing.foundation.rpc.RpcInterceptor.class,
                BackgroundNetInterceptor.class, new Callable<BackgroundNetInterceptor>() {
                    @Override
                    public BackgroundNetInterceptor call() throws Exception {
                        return new BackgroundNetInterceptor();
                    }
                });
        // LoginNetInterceptor is the fifth RpcInterceptor entry, and it comes from the login
        // module's net package.
        addProvider(com.didichuxing.foundation.rpc.RpcInterceptor.class,
                LoginNetInterceptor.class, new Callable<LoginNetInterceptor>() {
                    @Override
                    public LoginNetInterceptor call() throws Exception {
                        return new LoginNetInterceptor();
                    }
                });
        addProvider(com.didichuxing.foundation.rpc.RpcInterceptor.class,
                PageSpeedFoundationInterceptor.class, new Callable<PageSpeedFoundationInterceptor>() {
                    @Override
                    public PageSpeedFoundationInterceptor call() throws Exception {
                        return new PageSpeedFoundationInterceptor();
                    }
                });
        addProvider(com.didichuxing.foundation.rpc.RpcInterceptor.class,
                DiChallengeInterceptor.class, new Callable<DiChallengeInterceptor>() {
                    @Override
                    public DiChallengeInterceptor call() throws Exception {
                        return new DiChallengeInterceptor();
                    }
                });
        // SignInterceptor is the eighth and last RpcInterceptor in the static initializer. Its
        // counterpart SignInterceptorRabbit is a separate class under the OkHttp Interceptor key.
        addProvider(com.didichuxing.foundation.rpc.RpcInterceptor.class,
                SignInterceptor.class, new Callable<SignInterceptor>() {
                    @Override
                    public SignInterceptor call() throws Exception {
                        return new SignInterceptor();
                    }
                });
        // ServiceExtension gets two providers, HttpRpcExtension then HttpRpcClientExtension. Both
        // are from the http rpc package.
        addProvider(com.didichuxing.foundation.util.ServiceExtension.class,
                com.didichuxing.foundation.net.rpc.http.HttpRpcExtension.class,
                new Callable<com.didichuxing.foundation.net.rpc.http.HttpRpcExtension>() {
                    @Override
                    public com.didichuxing.foundation.net.rpc.http.HttpRpcExtension call() throws Exception {
                        return new com.didichuxing.foundation.net.rpc.http.HttpRpcExtension();
                    }
                });
        addProvider(com.didichuxing.foundation.util.ServiceExtension.class,
                HttpRpcClientExtension.class, new Callable<HttpRpcClientExtension>() {
                    @Override
                    public HttpRpcClientExtension call() throws Exception {
                        return new HttpRpcClientExtension();
                    }
                });
        // MapRouterProvider is served by MapRouterProviderImpl from the driver router package.
        addProvider(com.didichuxing.map.maprouter.sdk.base.provider.MapRouterProvider.class,
                com.didi.nav.sdk.driver.router.MapRouterProviderImpl.class,
                new Callable<com.didi.nav.sdk.driver.router.MapRouterProviderImpl>() {
                    @Override
                    public com.didi.nav.sdk.driver.router.MapRouterProviderImpl call() throws Exception {
                        return new com.didi.nav.sdk.driver.router.MapRouterProviderImpl();
                    }
                });
        // IDownloadService is served by HybridDownloadServiceImpl, which is written fully
        // qualified.
        addProvider(com.didichuxing.pkg.download.api.IDownloadService.class,
                com.didi.sdk.foundation.hybrid.HybridDownloadServiceImpl.class,
                new Callable<com.didi.sdk.foundation.hybrid.HybridDownloadServiceImpl>() {
                    @Override
                    public com.didi.sdk.foundation.hybrid.HybridDownloadServiceImpl call() throws Exception {
                        return new com.didi.sdk.foundation.hybrid.HybridDownloadServiceImpl();
                    }
                });
        // SwarmToggleService, SwarmExperimentService and SwarmConfigService are three separate
        // keys with one provider each, all from the swarm package. Only SwarmConfigService is
        // imported.
        addProvider(com.didichuxing.swarm.toolkit.SwarmToggleService.class,
                com.didi.sdk.apollo.swarm.SwarmToggleServiceImpl.class,
                new Callable<com.didi.sdk.apollo.swarm.SwarmToggleServiceImpl>() {
                    @Override
                    public com.didi.sdk.apollo.swarm.SwarmToggleServiceImpl call() throws Exception {
                        return new com.didi.sdk.apollo.swarm.SwarmToggleServiceImpl();
                    }
                });
        addProvider(com.didichuxing.swarm.toolkit.SwarmExperimentService.class,
                com.didi.sdk.apollo.swarm.SwarmExperimentServiceImpl.class,
                new Callable<com.didi.sdk.apollo.swarm.SwarmExperimentServiceImpl>() {
                    @Override
                    public com.didi.sdk.apollo.swarm.SwarmExperimentServiceImpl call() throws Exception {
                        return new com.didi.sdk.apollo.swarm.SwarmExperimentServiceImpl();
                    }
                });
        addProvider(SwarmConfigService.class,
                com.didi.sdk.apollo.swarm.SwarmConfigServiceImpl.class,
                new Callable<com.didi.sdk.apollo.swarm.SwarmConfigServiceImpl>() {
                    @Override
                    public com.didi.sdk.apollo.swarm.SwarmConfigServiceImpl call() throws Exception {
                        return new com.didi.sdk.apollo.swarm.SwarmConfigServiceImpl();
                    }
                });
        // IRNUniBridge and IFakeFusionBridge are each served by one imported class, RNUniBridge
        // and FakeFusionBridge.
        addProvider(IRNUniBridge.class, RNUniBridge.class, new Callable<RNUniBridge>() {
            @Override
            public RNUniBridge call() throws Exception {
                return new RNUniBridge();
            }
        });
        addProvider(IFakeFusionBridge.class, FakeFusionBridge.class, new Callable<FakeFusionBridge>() {
            @Override
            public FakeFusionBridge call() throws Exception {
                return new FakeFusionBridge();
            }
        });
        // IDomainService is imported, while its implementation DomainServiceImpl is written fully
        // qualified. This service has one provider.
        addProvider(IDomainService.class, com.didiglobal.domainservice.DomainServiceImpl.class,
                new Callable<com.didiglobal.domainservice.DomainServiceImpl>() {
                    @Override
                    public com.didiglobal.domainservice.DomainServiceImpl call() throws Exception {
                        return new com.didiglobal.domainservice.DomainServiceImpl();
                    }
                });
        // CommonService and MapSettingService come from the same api package. MapSettingService's
        // provider is in the map setting sdk package, next to XOrderService.
        addProvider(com.weltetor.common.service.api.CommonService.class,
                com.weltetor.common.service.api.impl.CommonServiceImpl.class,
                new Callable<com.weltetor.common.service.api.impl.CommonServiceImpl>() {
                    @Override
                    public com.weltetor.common.service.api.impl.CommonServiceImpl call() throws Exception {
                        return new com.weltetor.common.service.api.impl.CommonServiceImpl();
                    }
                });
        addProvider(com.weltetor.common.service.api.MapSettingService.class,
                com.didi.map.setting.sdk.service.MapSettingServiceImpl.class,
                new Callable<com.didi.map.setting.sdk.service.MapSettingServiceImpl>() {
                    @Override
                    public com.didi.map.setting.sdk.service.MapSettingServiceImpl call() throws Exception {
                        return new com.didi.map.setting.sdk.service.MapSettingServiceImpl();
                    }
                });
        // These four are keyed by OkHttp's own Interceptor type, separate from RpcInterceptor. The
        // set's order is AuthInterceptorRabbit, SignInterceptorRabbit,
        // DiChallengeInterceptorRabbit and PageSpeedOkhttpInterceptor. AuthInterceptor and
        // AuthInterceptorRabbit are distinct classes in distinct sets.
        addProvider(Interceptor.class, AuthInterceptorRabbit.class, new Callable<AuthInterceptorRabbit>() {
            @Override
            public AuthInterceptorRabbit call() throws Exception {
                return new AuthInterceptorRabbit();
            }
        });
        addProvider(Interceptor.class, SignInterceptorRabbit.class, new Callable<SignInterceptorRabbit>() {
            @Override
            public SignInterceptorRabbit call() throws Exception {
                return new SignInterceptorRabbit();
            }
        });
        addProvider(Interceptor.class, DiChallengeInterceptorRabbit.class,
                new Callable<DiChallengeInterceptorRabbit>() {
                    @Override
                    public DiChallengeInterceptorRabbit call() throws Exception {
                        return new DiChallengeInterceptorRabbit();
                    }
                });
        // This is the last static registration. Once it runs, class initialization is complete,
        // and further entries can come only from register.
        addProvider(Interceptor.class, PageSpeedOkhttpInterceptor.class,
                new Callable<PageSpeedOkhttpInterceptor>() {
                    @Override
                    public PageSpeedOkhttpInterceptor call() throws Exception {
                        return new PageSpeedOkhttpInterceptor();
                    }
                });
    }

    /**
     * Registers a provider that is created reflectively through its no-arg constructor.
     */
    public static synchronized <S, P extends S> void register(
            Class<S> serviceClass, final Class<P> providerClass) {
        // The null checks run before anything is written, so a rejected call leaves both maps
        // unchanged. LinkedHashMap and LinkedHashSet accept null, so without them a null service
        // would become a real map key. A null provider class would be stored in both maps and fail
        // only when its factory ran.
        if (serviceClass == null) {
            throw new IllegalArgumentException("service class is null");
        }
        // A null provider class is rejected here. Otherwise its factory would call newInstance on
        // null and throw NullPointerException, but only at create time.
        if (providerClass == null) {
            throw new IllegalArgumentException("provider class is null");
        }
        // Reuses addProvider, so a provider already registered for this service keeps its place in
        // the set while its factory is replaced by this reflective one. Registering a class that
        // the static initializer already builds directly switches it to reflection. providerClass
        // is final so the anonymous Callable can capture it.
        addProvider(serviceClass, providerClass, new Callable<P>() {
            @Override
            public P call() throws Exception {
                // Class.newInstance runs the no-arg constructor at create time, not now. A class
                // without an accessible no-arg constructor, or an abstract class, is accepted by
                // register and fails only when create invokes this, with the exception passing out
                // of create.
                return providerClass.newInstance();
            }
        });
    }

    /**
     * Appends providerClass to serviceClass's set and records its factory. Both maps change within
     * one call under the class lock, so the other synchronized methods see both writes or neither.
     * For example, the first MapAdapterProvider call creates a set holding DidiMapAdapterProvider,
     * and the second finds that set and appends EmptyMapAdapterProvider.
     */
    private static synchronized <S, P extends S> void addProvider(Class<S> serviceClass,
            Class<P> providerClass, Callable<P> factory) {
        // This is null on the first registration for a service. Later calls get the existing set
        // and change it in place, which also changes any view of it that getProviders has already
        // returned.
        Set<Class<?>> classes = providerClasses.get(serviceClass);
        if (classes == null) {
            classes = new LinkedHashSet<Class<?>>();
        }
        // LinkedHashSet.add ignores a provider that is already present. Registering the same pair
        // twice leaves one entry at its original position.
        classes.add(providerClass);
        // The put is needed for a newly created set. For an existing set it stores the same object
        // again, and an insertion-ordered LinkedHashMap keeps the service at its original position
        // on a re-put.
        providerClasses.put(serviceClass, classes);
        // Overwrites any earlier factory for the same provider class, whichever service it came
        // with. For instance, the LogupBindListener entry replaces the factory stored for
        // LogUploadHandler under LogEventListener.
        factories.put(providerClass, factory);
    }

    /**
     * Returns a read-only view of the live set, not a copy. Providers added later through register
     * for the same service show up in a view obtained earlier, and calling add or remove on the
     * view throws UnsupportedOperationException. A service that was never registered gets an
     * immutable empty set rather than null.
     */
    public static synchronized <S> Set<Class<? extends S>> getProviders(Class<S> serviceClass) {
        Set<Class<?>> classes = providerClasses.get(serviceClass);
        // The raw Set cast bridges the stored Set<Class<?>> to Set<Class<? extends S>>.
        // addProvider's bound P extends S is what makes each stored class a subtype of S. Example:
        // getProviders(PushComponent.class) yields HwPushComponent, MiPushComponent,
        // OppoPushComponent, VivoPushComponent and HonorPushComponent, in that order.
        return classes == null
                ? Collections.<Class<? extends S>> emptySet()
                : Collections.<Class<? extends S>> unmodifiableSet((Set) classes);
    }

    /**
     * Builds one new provider by running its stored factory. It takes the provider class, not the
     * service, so a caller usually picks a class from getProviders first. The factory runs while
     * the class lock is held. A provider constructor that calls back into this class on the same
     * thread re-enters the lock, while other threads wait until construction finishes.
     */
    static synchronized <S> S create(Class<? extends S> providerClass) throws Exception {
        // The unchecked cast relies on addProvider, which pairs each factory with its own provider
        // class. For a class that was never registered, get returns null.
        Callable<S> factory = (Callable<S>) factories.get(providerClass);
        // With a null factory this line throws NullPointerException. Any exception thrown by the
        // factory or by the provider's constructor, including the reflective ones from register's
        // factories, propagates to the caller of create.
        return factory.call();
    }
}
