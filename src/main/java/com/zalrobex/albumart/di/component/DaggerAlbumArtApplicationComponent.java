/*
 * Wires the application's object graph. A root component, built around the AlbumArtApplication
 * instance, holds lazily created, cached providers for the context, preferences, HTTP stack,
 * artwork APIs, the shared AlbumArtModel and permission handling. Injection starts when the
 * application calls inject, which gives it dispatching injectors for activities and services.
 * Those injectors map each activity or service class to a provider of a fresh subcomponent
 * builder, which must be seeded with its instance before build. The two activity subcomponents
 * that host fragments hand out fragment injectors whose maps repeat the root entries and add their
 * fragment classes. Objects cached at the root, such as AlbumArtModel, ArtworkFinder and
 * PermissionsManager, are the same instances wherever they are injected.
 */
package com.zalrobex.albumart.di.component;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.fragment.app.Fragment;

import com.zalrobex.albumart.AlbumArtApplication;
import com.zalrobex.albumart.AlbumArtApplication_MembersInjector;
import com.zalrobex.albumart.about.AboutModel;
import com.zalrobex.albumart.about.AboutModel_Factory;
import com.zalrobex.albumart.about.activity.AboutPresenter;
import com.zalrobex.albumart.about.activity.AboutPresenter_Factory;
import com.zalrobex.albumart.about.activity.AboutViewImpl;
import com.zalrobex.albumart.about.activity.AboutViewImpl_MembersInjector;
import com.zalrobex.albumart.crop.CropPresenter;
import com.zalrobex.albumart.crop.CropPresenter_Factory;
import com.zalrobex.albumart.crop.CropViewImpl;
import com.zalrobex.albumart.crop.CropViewImpl_MembersInjector;
import com.zalrobex.albumart.di.module.ActivityBuilderModule_AddAboutActivity;
import com.zalrobex.albumart.di.module.ActivityBuilderModule_AddAlbumArtActivity;
import com.zalrobex.albumart.di.module.ActivityBuilderModule_AddCropActivity;
import com.zalrobex.albumart.di.module.ActivityBuilderModule_AddSettingsActivity;
import com.zalrobex.albumart.di.module.AlbumArtApplicationModule;
import com.zalrobex.albumart.di.module.AlbumArtApplicationModule_ProvideAllDataSetFactory;
import com.zalrobex.albumart.di.module.AlbumArtApplicationModule_ProvideAppContextFactory;
import com.zalrobex.albumart.di.module.AlbumArtApplicationModule_ProvideArtistFilterProcessorFactory;
import com.zalrobex.albumart.di.module.AlbumArtApplicationModule_ProvideBitmapLoaderFactory;
import com.zalrobex.albumart.di.module.AlbumArtApplicationModule_ProvideDownloadSubjectFactory;
import com.zalrobex.albumart.di.module.AlbumArtApplicationModule_ProvideFabSubjectFactory;
import com.zalrobex.albumart.di.module.AlbumArtApplicationModule_ProvideImageSaveFactory;
import com.zalrobex.albumart.di.module.AlbumArtApplicationModule_ProvideLoadUpdateSubjectFactory;
import com.zalrobex.albumart.di.module.AlbumArtApplicationModule_ProvidePermissionsListFactory;
import com.zalrobex.albumart.di.module.AlbumArtApplicationModule_ProvidePreferencesFactory;
import com.zalrobex.albumart.di.module.AlbumArtApplicationModule_ProvideSaveUpdateSubjectFactory;
import com.zalrobex.albumart.di.module.AlbumArtApplicationModule_ProvideTimeFactory;
import com.zalrobex.albumart.di.module.AlbumArtFragmentBuilderModule_AddFragmentAll;
import com.zalrobex.albumart.di.module.AlbumArtFragmentBuilderModule_AddFragmentSingle;
import com.zalrobex.albumart.di.module.AlbumArtServiceModule;
import com.zalrobex.albumart.di.module.AlbumArtServiceModule_ProvideNotificationManagerFactory;
import com.zalrobex.albumart.di.module.ArtworkApiModule;
import com.zalrobex.albumart.di.module.ArtworkApiModule_ProvideCoverArchiveApiFactory;
import com.zalrobex.albumart.di.module.ArtworkApiModule_ProvideLastFmApiFactory;
import com.zalrobex.albumart.di.module.ArtworkApiModule_ProvideMusicBrainzApiFactory;
import com.zalrobex.albumart.di.module.ArtworkApiModule_ProvideMusicBrainzSchedulerFactory;
import com.zalrobex.albumart.di.module.NetModule;
import com.zalrobex.albumart.di.module.NetModule_ProvideCacheFactory;
import com.zalrobex.albumart.di.module.NetModule_ProvideClientFactory;
import com.zalrobex.albumart.di.module.NetModule_ProvideRetrofitFactory;
import com.zalrobex.albumart.di.module.ServiceBuilderModule_AddAlbumArtService;
import com.zalrobex.albumart.di.module.SettingsFragmentBuilderModule_AddFragmentSettings;
import com.zalrobex.albumart.grabber.AlbumArtModel;
import com.zalrobex.albumart.grabber.AlbumArtModel_Factory;
import com.zalrobex.albumart.grabber.DownloadState;
import com.zalrobex.albumart.grabber.FabState;
import com.zalrobex.albumart.grabber.LoadState;
import com.zalrobex.albumart.grabber.SaveState;
import com.zalrobex.albumart.grabber.SearchItem;
import com.zalrobex.albumart.grabber.activity.AlbumArtPresenter;
import com.zalrobex.albumart.grabber.activity.AlbumArtPresenter_Factory;
import com.zalrobex.albumart.grabber.activity.AlbumArtViewImpl;
import com.zalrobex.albumart.grabber.activity.AlbumArtViewImpl_MembersInjector;
import com.zalrobex.albumart.grabber.fragment.all.AlbumArtAllPresenter;
import com.zalrobex.albumart.grabber.fragment.all.AlbumArtAllPresenter_Factory;
import com.zalrobex.albumart.grabber.fragment.all.AlbumArtAllViewImpl;
import com.zalrobex.albumart.grabber.fragment.all.AlbumArtAllViewImpl_MembersInjector;
import com.zalrobex.albumart.grabber.fragment.all.adapter.AlbumArtAdapter;
import com.zalrobex.albumart.grabber.fragment.all.adapter.AlbumArtAdapter_Factory;
import com.zalrobex.albumart.grabber.fragment.single.AlbumArtSinglePresenter;
import com.zalrobex.albumart.grabber.fragment.single.AlbumArtSinglePresenter_Factory;
import com.zalrobex.albumart.grabber.fragment.single.AlbumArtSingleViewImpl;
import com.zalrobex.albumart.grabber.fragment.single.AlbumArtSingleViewImpl_MembersInjector;
import com.zalrobex.albumart.grabber.fragment.single.adapter.SearchAdapterDecorator;
import com.zalrobex.albumart.grabber.fragment.single.adapter.SearchAdapterDecorator_Factory;
import com.zalrobex.albumart.grabber.fragment.single.adapter.SearchResultAdapter;
import com.zalrobex.albumart.grabber.fragment.single.adapter.SearchResultAdapter_Factory;
import com.zalrobex.albumart.grabber.net.ArtworkFinder;
import com.zalrobex.albumart.grabber.net.ArtworkFinder_Factory;
import com.zalrobex.albumart.grabber.net.coverarchive.api.CoverArchiveApi;
import com.zalrobex.albumart.grabber.net.lastfm.api.LastfmApi;
import com.zalrobex.albumart.grabber.net.musicbrainz.api.MusicBrainzApi;
import com.zalrobex.albumart.grabber.service.ArtworkManager;
import com.zalrobex.albumart.grabber.service.ArtworkManager_Factory;
import com.zalrobex.albumart.grabber.service.ArtworkNotification;
import com.zalrobex.albumart.grabber.service.ArtworkNotification_Factory;
import com.zalrobex.albumart.grabber.service.ArtworkService;
import com.zalrobex.albumart.grabber.service.ArtworkService_MembersInjector;
import com.zalrobex.albumart.settings.activity.SettingsMainViewImpl;
import com.zalrobex.albumart.settings.activity.SettingsMainViewImpl_MembersInjector;
import com.zalrobex.albumart.settings.fragment.SettingsFragmentViewImpl;
import com.zalrobex.albumart.utils.io.LoadBitmap;
import com.zalrobex.albumart.utils.io.PersistBitmap;
import com.zalrobex.albumart.utils.media.Album;
import com.zalrobex.albumart.utils.misc.Time;
import com.zalrobex.albumart.utils.permissions.PermissionsManager;
import com.zalrobex.albumart.utils.permissions.PermissionsManager_Factory;
import com.zalrobex.albumart.utils.ui.Transitions;
import com.zalrobex.albumart.utils.ui.Transitions_Factory;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;
import io.reactivex.processors.BehaviorProcessor;
import io.reactivex.subjects.BehaviorSubject;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Root component. Each provider field is assigned once in initialize. Those wrapped by DoubleCheck
 * compute their value on the first get and return that same object afterwards, so there is one
 * instance of each for the lifetime of this component.
 */
@SuppressWarnings("ALL")
public final class DaggerAlbumArtApplicationComponent implements AlbumArtApplicationComponent {
    /**
     * Providers of builders for the four activity subcomponents and the service subcomponent. Each
     * get returns a new builder, so each injected activity or service gets its own subcomponent
     * and its own cached presenter or manager.
     */
    private Provider<ActivityBuilderModule_AddAlbumArtActivity.AlbumArtViewImplSubcomponent.Builder> albumArtViewImplSubcomponentBuilderProvider;

    private Provider<ActivityBuilderModule_AddSettingsActivity.SettingsMainViewImplSubcomponent.Builder>
            settingsMainViewImplSubcomponentBuilderProvider;

    private Provider<ActivityBuilderModule_AddAboutActivity.AboutViewImplSubcomponent.Builder> aboutViewImplSubcomponentBuilderProvider;

    private Provider<ActivityBuilderModule_AddCropActivity.CropViewImplSubcomponent.Builder> cropViewImplSubcomponentBuilderProvider;

    private Provider<ServiceBuilderModule_AddAlbumArtService.ArtworkServiceSubcomponent.Builder>
            artworkServiceSubcomponentBuilderProvider;

    /**
     * Wraps the application passed to Builder.addApp. It is the root of the graph, because the app
     * context is derived from it.
     */
    private Provider<AlbumArtApplication> addAppProvider;

    /**
     * Cached application context. Preferences, the HTTP cache, Transitions, AboutModel,
     * AlbumArtModel, ArtworkManager and the notification bindings all start from this one
     * provider.
     */
    private Provider<Context> provideAppContextProvider;

    /**
     * Cached SharedPreferences built from the app context. AlbumArtModel and every ArtworkManager
     * receive this same object.
     */
    private Provider<SharedPreferences> providePreferencesProvider;

    /**
     * HTTP stack chain: the Cache feeds the OkHttpClient, which feeds the single Retrofit that all
     * three artwork API providers below share.
     */
    private Provider<Cache> provideCacheProvider;

    private Provider<OkHttpClient> provideClientProvider;

    private Provider<Retrofit> provideRetrofitProvider;

    private Provider<MusicBrainzApi> provideMusicBrainzApiProvider;

    private Provider<CoverArchiveApi> provideCoverArchiveApiProvider;

    private Provider<LastfmApi> provideLastFmApiProvider;

    /**
     * Scheduler from ArtworkApiModule that is handed to ArtworkFinder together with the three
     * APIs.
     */
    private Provider<Scheduler> provideMusicBrainzSchedulerProvider;

    /**
     * One ArtworkFinder for the component, shared by AlbumArtModel and by every ArtworkManager the
     * service subcomponent creates.
     */
    private Provider<ArtworkFinder> artworkFinderProvider;

    /**
     * The image saving, bitmap loading and time bindings come straight from the module with no
     * inputs. Both AlbumArtModel and ArtworkManager receive the cached instances.
     */
    private Provider<PersistBitmap> provideImageSaveProvider;

    private Provider<LoadBitmap> provideBitmapLoaderProvider;

    private Provider<Time> provideTimeProvider;

    /**
     * Only AlbumArtModel_Factory receives this processor and the four subjects below, so in this
     * graph they are held by the single cached model.
     */
    private Provider<BehaviorProcessor<SearchItem>> provideArtistFilterProcessorProvider;

    private Provider<BehaviorSubject<SaveState>> provideSaveUpdateSubjectProvider;

    private Provider<BehaviorSubject<LoadState>> provideLoadUpdateSubjectProvider;

    private Provider<BehaviorSubject<FabState>> provideFabSubjectProvider;

    private Provider<BehaviorSubject<DownloadState>> provideDownloadSubjectProvider;

    /**
     * Single AlbumArtModel shared by the main activity presenter, both grabber fragment
     * presenters, the grid adapter and the crop presenter.
     */
    private Provider<AlbumArtModel> albumArtModelProvider;

    /**
     * Album list read by AlbumArtAdapter. Because it is cached, every adapter for the "all"
     * fragment receives the same List object.
     */
    private Provider<List<Album>> provideAllDataSetProvider;

    /**
     * String array given to PermissionsManager. The manager itself is cached and shared by both
     * grabber fragments and ArtworkService.
     */
    private Provider<String[]> providePermissionsListProvider;

    private Provider<PermissionsManager> permissionsManagerProvider;

    /**
     * Cached at the root, so the presenter of every About subcomponent receives the same model.
     */
    private Provider<AboutModel> aboutModelProvider;

    /**
     * Constructed only by Builder.build, after build has checked that the app is set and filled in
     * the default modules.
     */
    private DaggerAlbumArtApplicationComponent(Builder builder) {
        initialize(builder);
    }

    /**
     * Entry point. Callers must call addApp before build, or build throws IllegalStateException.
     */
    public static AlbumArtApplicationComponent.Builder builder() {
        return new Builder();
    }

    /**
     * Maps each activity and service class to the provider of its subcomponent builder, giving
     * five entries to match the expected size of 5. The raw Provider casts let the typed builder
     * providers stand where the map expects providers of AndroidInjector.Factory, which each
     * builder is.
     */
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> getMapOfClassOfAndProviderOfFactoryOf() {
        return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(5)
                         .put(AlbumArtViewImpl.class, (Provider) albumArtViewImplSubcomponentBuilderProvider)
                         .put(SettingsMainViewImpl.class,
                                 (Provider) settingsMainViewImplSubcomponentBuilderProvider)
                         .put(AboutViewImpl.class, (Provider) aboutViewImplSubcomponentBuilderProvider)
                         .put(CropViewImpl.class, (Provider) cropViewImplSubcomponentBuilderProvider)
                         .put(ArtworkService.class, (Provider) artworkServiceSubcomponentBuilderProvider)
                         .build();
    }

    /**
     * Builds a new dispatching injector from a freshly built map on every call. Only the first map
     * carries entries; the other three are empty. An object whose runtime class has no key cannot
     * be injected, and inject throws for it.
     */
    private DispatchingAndroidInjector<Activity> getDispatchingAndroidInjectorOfActivity() {
        return DispatchingAndroidInjector_Factory
                       .newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf(),
                               Collections.emptyMap(),
                               Collections.emptyMap(),
                               Collections.emptyMap());
    }

    /**
     * Receives the same five-entry class map as the activity injector. The map is rebuilt on this
     * call rather than shared with the activity injector.
     */
    private DispatchingAndroidInjector<Service> getDispatchingAndroidInjectorOfService() {
        return DispatchingAndroidInjector_Factory
                       .newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf(),
                               Collections.emptyMap(),
                               Collections.emptyMap(),
                               Collections.emptyMap());
    }

    /**
     * Order matters here: each factory captures the Provider fields it is given at create time, so
     * a provider must be assigned before any line that passes it. For example,
     * provideCacheProvider reads provideAppContextProvider; swapping those two assignments would
     * hand the cache factory a null provider that fails on its first get.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {
        // These anonymous providers return a new builder on every get and cache nothing. As a
        // result, each activity or service injection builds a separate subcomponent with its own
        // cached objects.
        this.albumArtViewImplSubcomponentBuilderProvider =
                new javax.inject.Provider<ActivityBuilderModule_AddAlbumArtActivity.AlbumArtViewImplSubcomponent.Builder>() {
                    @Override
                    public ActivityBuilderModule_AddAlbumArtActivity.AlbumArtViewImplSubcomponent.Builder get() {
                        return new AlbumArtViewImplSubcomponentBuilder();
                    }
                };
        this.settingsMainViewImplSubcomponentBuilderProvider =
                new javax.inject.Provider<ActivityBuilderModule_AddSettingsActivity.SettingsMainViewImplSubcomponent.Builder>() {
                    @Override
                    public ActivityBuilderModule_AddSettingsActivity.SettingsMainViewImplSubcomponent.Builder get() {
                        return new SettingsMainViewImplSubcomponentBuilder();
                    }
                };
        this.aboutViewImplSubcomponentBuilderProvider =
                new javax.inject.Provider<ActivityBuilderModule_AddAboutActivity.AboutViewImplSubcomponent.Builder>() {
                    @Override
                    public ActivityBuilderModule_AddAboutActivity.AboutViewImplSubcomponent.Builder get() {
                        return new AboutViewImplSubcomponentBuilder();
                    }
                };
        this.cropViewImplSubcomponentBuilderProvider =
                new javax.inject.Provider<ActivityBuilderModule_AddCropActivity.CropViewImplSubcomponent.Builder>() {
                    @Override
                    public ActivityBuilderModule_AddCropActivity.CropViewImplSubcomponent.Builder get() {
                        return new CropViewImplSubcomponentBuilder();
                    }
                };
        this.artworkServiceSubcomponentBuilderProvider =
                new javax.inject.Provider<ServiceBuilderModule_AddAlbumArtService.ArtworkServiceSubcomponent.Builder>() {
                    @Override
                    public ServiceBuilderModule_AddAlbumArtService.ArtworkServiceSubcomponent.Builder get() {
                        return new ArtworkServiceSubcomponentBuilder();
                    }
                };
        // The application already exists, so InstanceFactory simply returns that same object on
        // every get.
        this.addAppProvider = InstanceFactory.create(builder.addApp);
        // DoubleCheck makes each of these bindings lazy: no module method runs until the first
        // get, which may happen only when a screen or the service is injected.
        this.provideAppContextProvider = DoubleCheck
                .provider(AlbumArtApplicationModule_ProvideAppContextFactory
                                  .create(builder.albumArtApplicationModule, addAppProvider));
        this.providePreferencesProvider = DoubleCheck
                .provider(AlbumArtApplicationModule_ProvidePreferencesFactory
                                  .create(builder.albumArtApplicationModule, provideAppContextProvider));
        // Cache, then client, then Retrofit: each step gets the previous cached provider, so the
        // first request for any API builds the whole chain exactly once.
        this.provideCacheProvider = DoubleCheck
                .provider(NetModule_ProvideCacheFactory
                                  .create(builder.netModule, provideAppContextProvider));
        this.provideClientProvider = DoubleCheck
                .provider(NetModule_ProvideClientFactory
                                  .create(builder.netModule, provideCacheProvider));
        this.provideRetrofitProvider = DoubleCheck
                .provider(NetModule_ProvideRetrofitFactory
                                  .create(builder.netModule, provideClientProvider));
        // All three APIs are built from the one cached Retrofit; they differ only in which
        // ArtworkApiModule factory creates them.
        this.provideMusicBrainzApiProvider = DoubleCheck
                .provider(ArtworkApiModule_ProvideMusicBrainzApiFactory
                                  .create(builder.artworkApiModule, provideRetrofitProvider));
        this.provideCoverArchiveApiProvider = DoubleCheck
                .provider(ArtworkApiModule_ProvideCoverArchiveApiFactory
                                  .create(builder.artworkApiModule, provideRetrofitProvider));
        this.provideLastFmApiProvider = DoubleCheck
                .provider(ArtworkApiModule_ProvideLastFmApiFactory
                                  .create(builder.artworkApiModule, provideRetrofitProvider));
        // Needs no other binding and is created from the module alone.
        this.provideMusicBrainzSchedulerProvider = DoubleCheck
                .provider(ArtworkApiModule_ProvideMusicBrainzSchedulerFactory
                                  .create(builder.artworkApiModule));
        // Must be assigned after its four inputs. Its first get pulls in Retrofit, the client and
        // the cache if none of them exists yet.
        this.artworkFinderProvider =
                DoubleCheck.provider(ArtworkFinder_Factory
                                             .create(provideMusicBrainzApiProvider,
                                                     provideCoverArchiveApiProvider,
                                                     provideLastFmApiProvider,
                                                     provideMusicBrainzSchedulerProvider));
        // These module-only bindings take no inputs, so their order among themselves does not
        // matter. They only have to precede albumArtModelProvider.
        this.provideImageSaveProvider = DoubleCheck
                .provider(AlbumArtApplicationModule_ProvideImageSaveFactory
                                  .create(builder.albumArtApplicationModule));
        this.provideBitmapLoaderProvider = DoubleCheck
                .provider(AlbumArtApplicationModule_ProvideBitmapLoaderFactory
                                  .create(builder.albumArtApplicationModule));
        this.provideTimeProvider = DoubleCheck
                .provider(AlbumArtApplicationModule_ProvideTimeFactory
                                  .create(builder.albumArtApplicationModule));
        this.provideArtistFilterProcessorProvider = DoubleCheck
                .provider(AlbumArtApplicationModule_ProvideArtistFilterProcessorFactory
                                  .create(builder.albumArtApplicationModule));
        this.provideSaveUpdateSubjectProvider = DoubleCheck
                .provider(AlbumArtApplicationModule_ProvideSaveUpdateSubjectFactory
                                  .create(builder.albumArtApplicationModule));
        this.provideLoadUpdateSubjectProvider = DoubleCheck
                .provider(AlbumArtApplicationModule_ProvideLoadUpdateSubjectFactory
                                  .create(builder.albumArtApplicationModule));
        this.provideFabSubjectProvider = DoubleCheck
                .provider(AlbumArtApplicationModule_ProvideFabSubjectFactory
                                  .create(builder.albumArtApplicationModule));
        this.provideDownloadSubjectProvider = DoubleCheck
                .provider(AlbumArtApplicationModule_ProvideDownloadSubjectFactory
                                  .create(builder.albumArtApplicationModule));
        // Takes eleven inputs, all assigned above. The first get of this provider, for instance
        // from a presenter, creates the context, preferences, HTTP stack, finder and every stream
        // object that does not exist yet.
        this.albumArtModelProvider =
                DoubleCheck.provider(AlbumArtModel_Factory
                                             .create(provideAppContextProvider,
                                                     providePreferencesProvider,
                                                     artworkFinderProvider,
                                                     provideImageSaveProvider,
                                                     provideBitmapLoaderProvider,
                                                     provideTimeProvider,
                                                     provideArtistFilterProcessorProvider,
                                                     provideSaveUpdateSubjectProvider,
                                                     provideLoadUpdateSubjectProvider,
                                                     provideFabSubjectProvider,
                                                     provideDownloadSubjectProvider));
        // Read only by the adapter of the "all" fragment, which is created in a nested
        // subcomponent long after this method returns. Its position after the model therefore does
        // not affect the model.
        this.provideAllDataSetProvider = DoubleCheck
                .provider(AlbumArtApplicationModule_ProvideAllDataSetFactory
                                  .create(builder.albumArtApplicationModule));
        this.providePermissionsListProvider = DoubleCheck
                .provider(AlbumArtApplicationModule_ProvidePermissionsListFactory
                                  .create(builder.albumArtApplicationModule));
        // Depends only on the permissions list assigned on the line before.
        this.permissionsManagerProvider = DoubleCheck
                .provider(PermissionsManager_Factory.create(providePermissionsListProvider));
        // Needs only the app context, which is already assigned.
        this.aboutModelProvider =
                DoubleCheck.provider(AboutModel_Factory.create(provideAppContextProvider));
    }

    /**
     * Each call builds two new dispatching injectors and assigns them to the application.
     */
    @Override
    public void inject(AlbumArtApplication albumArtApplication) {
        injectAlbumArtApplication(albumArtApplication);
    }

    /**
     * Assigns the activity injector first and the service injector second. Both are built here,
     * after initialize, so the maps they read contain the assigned builder providers.
     */
    private AlbumArtApplication injectAlbumArtApplication(AlbumArtApplication instance) {
        AlbumArtApplication_MembersInjector
                .injectActivityInjector(instance, getDispatchingAndroidInjectorOfActivity());
        AlbumArtApplication_MembersInjector
                .injectServiceInjector(instance, getDispatchingAndroidInjectorOfService());
        return instance;
    }

    /**
     * Collects modules and the application before the root component exists. Only the application
     * must be supplied; modules left unset get default instances.
     */
    private static final class Builder implements AlbumArtApplicationComponent.Builder {
        private AlbumArtApplicationModule albumArtApplicationModule;

        private ArtworkApiModule artworkApiModule;

        private NetModule netModule;

        /**
         * Set through addApp. build refuses to proceed while it is null.
         */
        private AlbumArtApplication addApp;

        private Builder() {
        }

        @Override
        public AlbumArtApplicationComponent build() {
            // This builder offers no setter for the three modules, so build always uses fresh
            // default instances created with their no-argument constructors.
            if (albumArtApplicationModule == null) {
                this.albumArtApplicationModule = new AlbumArtApplicationModule();
            }
            if (artworkApiModule == null) {
                this.artworkApiModule = new ArtworkApiModule();
            }
            if (netModule == null) {
                this.netModule = new NetModule();
            }
            // A missing application throws IllegalStateException whose message is the application
            // class's canonical name followed by " must be set".
            if (addApp == null) {
                throw new IllegalStateException(AlbumArtApplication.class.getCanonicalName()
                                                        + " must be set");
            }
            return new DaggerAlbumArtApplicationComponent(this);
        }

        @Override
        public Builder addApp(AlbumArtApplication albumArtApplicationBindingModule) {
            // Null is rejected right here by checkNotNull. The null check in build therefore only
            // fires when addApp was never called at all.
            this.addApp = Preconditions.checkNotNull(albumArtApplicationBindingModule);
            return this;
        }
    }

    /**
     * Builder for the main grabber activity's subcomponent. The dispatching injector seeds it with
     * the activity and then calls build, which rejects a missing seed.
     */
    private final class AlbumArtViewImplSubcomponentBuilder
            extends ActivityBuilderModule_AddAlbumArtActivity.AlbumArtViewImplSubcomponent.Builder {
        private AlbumArtViewImpl seedInstance;

        @Override
        public ActivityBuilderModule_AddAlbumArtActivity.AlbumArtViewImplSubcomponent build() {
            if (seedInstance == null) {
                throw new IllegalStateException(AlbumArtViewImpl.class.getCanonicalName()
                                                        + " must be set");
            }
            return new AlbumArtViewImplSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(AlbumArtViewImpl instance) {
            // checkNotNull rejects a null activity at this point, so the check in build only
            // catches a builder that was never seeded.
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    /**
     * One instance per injected main activity. It caches that activity's presenter and Transitions
     * and supplies an injector for the activity's two grabber fragments. Its nested fragment
     * subcomponents reach both this instance's providers and the root's providers.
     */
    private final class AlbumArtViewImplSubcomponentImpl
            implements ActivityBuilderModule_AddAlbumArtActivity.AlbumArtViewImplSubcomponent {
        private Provider<AlbumArtFragmentBuilderModule_AddFragmentAll.AlbumArtAllViewImplSubcomponent.Builder>
                albumArtAllViewImplSubcomponentBuilderProvider;

        private Provider<AlbumArtFragmentBuilderModule_AddFragmentSingle.AlbumArtSingleViewImplSubcomponent.Builder>
                albumArtSingleViewImplSubcomponentBuilderProvider;

        /**
         * Every "all" fragment subcomponent created under this activity subcomponent receives this
         * same Transitions instance.
         */
        private Provider<Transitions> transitionsProvider;

        /**
         * One presenter per activity subcomponent, built around the shared root AlbumArtModel.
         */
        private Provider<AlbumArtPresenter> albumArtPresenterProvider;

        private AlbumArtViewImplSubcomponentImpl(AlbumArtViewImplSubcomponentBuilder builder) {
            initialize(builder);
        }

        /**
         * Seven entries for a capacity of 7. The five root activity and service entries are read
         * from the enclosing component's fields, and two entries are added for the grabber
         * fragment classes whose builders belong to this activity.
         */
        private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> getMapOfClassOfAndProviderOfFactoryOf() {
            return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(7)
                             .put(AlbumArtViewImpl.class, (Provider) albumArtViewImplSubcomponentBuilderProvider)
                             .put(SettingsMainViewImpl.class,
                                     (Provider) settingsMainViewImplSubcomponentBuilderProvider)
                             .put(AboutViewImpl.class, (Provider) aboutViewImplSubcomponentBuilderProvider)
                             .put(CropViewImpl.class, (Provider) cropViewImplSubcomponentBuilderProvider)
                             .put(ArtworkService.class, (Provider) artworkServiceSubcomponentBuilderProvider)
                             .put(AlbumArtAllViewImpl.class,
                                     (Provider) albumArtAllViewImplSubcomponentBuilderProvider)
                             .put(AlbumArtSingleViewImpl.class,
                                     (Provider) albumArtSingleViewImplSubcomponentBuilderProvider)
                             .build();
        }

        /**
         * Injector for fragments hosted by this activity, built anew on each call. A fragment can
         * be injected only if its exact class is one of the seven keys.
         */
        private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
            return DispatchingAndroidInjector_Factory
                           .newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf(),
                                   Collections.emptyMap(),
                                   Collections.emptyMap(),
                                   Collections.emptyMap());
        }

        @SuppressWarnings("unchecked")
        private void initialize(final AlbumArtViewImplSubcomponentBuilder builder) {
            // The fragment builder providers are not cached. Each fragment injection makes a new
            // builder and subcomponent, so every fragment instance gets its own presenter and
            // adapters.
            this.albumArtAllViewImplSubcomponentBuilderProvider =
                    new javax.inject.Provider<AlbumArtFragmentBuilderModule_AddFragmentAll.AlbumArtAllViewImplSubcomponent.Builder>() {
                        @Override
                        public AlbumArtFragmentBuilderModule_AddFragmentAll.AlbumArtAllViewImplSubcomponent.Builder get() {
                            return new AlbumArtAllViewImplSubcomponentBuilder();
                        }
                    };
            this.albumArtSingleViewImplSubcomponentBuilderProvider =
                    new javax.inject.Provider<AlbumArtFragmentBuilderModule_AddFragmentSingle.AlbumArtSingleViewImplSubcomponent.Builder>() {
                        @Override
                        public AlbumArtFragmentBuilderModule_AddFragmentSingle.AlbumArtSingleViewImplSubcomponent.Builder get() {
                            return new AlbumArtSingleViewImplSubcomponentBuilder();
                        }
                    };
            // The presenter is assigned before transitionsProvider. This order works because
            // transitionsProvider is read only when an "all" fragment subcomponent initializes,
            // which happens after this method has returned.
            this.albumArtPresenterProvider =
                    DoubleCheck.provider(AlbumArtPresenter_Factory
                                                 .create(DaggerAlbumArtApplicationComponent.this.albumArtModelProvider));
            this.transitionsProvider = DoubleCheck
                    .provider(Transitions_Factory.create(provideAppContextProvider));
        }

        /**
         * Called through the dispatching injector with the seeded activity. It assigns the
         * fragment injector first and then the presenter.
         */
        @Override
        public void inject(AlbumArtViewImpl albumArtViewImpl) {
            injectAlbumArtViewImpl(albumArtViewImpl);
        }

        private AlbumArtViewImpl injectAlbumArtViewImpl(AlbumArtViewImpl instance) {
            AlbumArtViewImpl_MembersInjector
                    .injectInjector(instance, getDispatchingAndroidInjectorOfFragment());
            // On the first injection through this subcomponent, get creates the presenter. If the
            // model does not exist yet, it also builds the whole model chain in the root.
            AlbumArtViewImpl_MembersInjector
                    .injectPresenter(instance, albumArtPresenterProvider.get());
            return instance;
        }

        /**
         * Seeded with the "all" fragment, following the same seed-then-build rule as the other
         * builders.
         */
        private final class AlbumArtAllViewImplSubcomponentBuilder
                extends AlbumArtFragmentBuilderModule_AddFragmentAll.AlbumArtAllViewImplSubcomponent.Builder {
            private AlbumArtAllViewImpl seedInstance;

            @Override
            public AlbumArtFragmentBuilderModule_AddFragmentAll.AlbumArtAllViewImplSubcomponent build() {
                if (seedInstance == null) {
                    throw new IllegalStateException(AlbumArtAllViewImpl.class.getCanonicalName()
                                                            + " must be set");
                }
                return new AlbumArtAllViewImplSubcomponentImpl(this);
            }

            @Override
            public void seedInstance(AlbumArtAllViewImpl instance) {
                this.seedInstance = Preconditions.checkNotNull(instance);
            }
        }

        /**
         * Per-fragment subcomponent for the "all" view. Its adapter and presenter are cached per
         * instance. The model, album list, permissions manager and context come from the root, and
         * Transitions comes from the enclosing activity subcomponent.
         */
        private final class AlbumArtAllViewImplSubcomponentImpl
                implements AlbumArtFragmentBuilderModule_AddFragmentAll.AlbumArtAllViewImplSubcomponent {
            private Provider<AlbumArtAdapter> albumArtAdapterProvider;

            private Provider<AlbumArtAllPresenter> albumArtAllPresenterProvider;

            private AlbumArtAllViewImplSubcomponentImpl(AlbumArtAllViewImplSubcomponentBuilder builder) {
                initialize(builder);
            }

            private void initialize(final AlbumArtAllViewImplSubcomponentBuilder builder) {
                // The adapter must be assigned before the presenter, which receives this provider.
                // Because both are cached, the presenter and this subcomponent share one adapter
                // instance.
                this.albumArtAdapterProvider =
                        DoubleCheck.provider(AlbumArtAdapter_Factory
                                                     .create(DaggerAlbumArtApplicationComponent.this.albumArtModelProvider,
                                                             provideAllDataSetProvider));
                // Four inputs: the root model, the adapter above, the activity-level Transitions
                // and the root context.
                this.albumArtAllPresenterProvider = DoubleCheck.provider(AlbumArtAllPresenter_Factory
                                                                                 .create(DaggerAlbumArtApplicationComponent.this.albumArtModelProvider,
                                                                                         albumArtAdapterProvider,
                                                                                         transitionsProvider,
                                                                                         provideAppContextProvider));
            }

            @Override
            public void inject(AlbumArtAllViewImpl albumArtAllViewImpl) {
                injectAlbumArtAllViewImpl(albumArtAllViewImpl);
            }

            private AlbumArtAllViewImpl injectAlbumArtAllViewImpl(AlbumArtAllViewImpl instance) {
                // Assigns the presenter first and then the root's shared PermissionsManager. The
                // same manager object goes to both grabber fragments and the service.
                AlbumArtAllViewImpl_MembersInjector
                        .injectPresenter(instance, albumArtAllPresenterProvider.get());
                AlbumArtAllViewImpl_MembersInjector
                        .injectPermissionsManager(instance,
                                DaggerAlbumArtApplicationComponent.this.permissionsManagerProvider.get());
                return instance;
            }
        }

        /**
         * Builder for the single-album fragment. build throws IllegalStateException if no fragment
         * was seeded.
         */
        private final class AlbumArtSingleViewImplSubcomponentBuilder
                extends AlbumArtFragmentBuilderModule_AddFragmentSingle.AlbumArtSingleViewImplSubcomponent.Builder {
            private AlbumArtSingleViewImpl seedInstance;

            @Override
            public AlbumArtFragmentBuilderModule_AddFragmentSingle.AlbumArtSingleViewImplSubcomponent build() {
                if (seedInstance == null) {
                    throw new IllegalStateException(AlbumArtSingleViewImpl.class.getCanonicalName()
                                                            + " must be set");
                }
                return new AlbumArtSingleViewImplSubcomponentImpl(this);
            }

            @Override
            public void seedInstance(AlbumArtSingleViewImpl instance) {
                this.seedInstance = Preconditions.checkNotNull(instance);
            }
        }

        /**
         * Per-fragment subcomponent for the single view. Its two adapters and its presenter are
         * cached per instance; only the model and the permissions manager come from the root.
         */
        private final class AlbumArtSingleViewImplSubcomponentImpl
                implements AlbumArtFragmentBuilderModule_AddFragmentSingle.AlbumArtSingleViewImplSubcomponent {
            private Provider<SearchResultAdapter> searchResultAdapterProvider;

            private Provider<SearchAdapterDecorator> searchAdapterDecoratorProvider;

            private Provider<AlbumArtSinglePresenter> albumArtSinglePresenterProvider;

            private AlbumArtSingleViewImplSubcomponentImpl(AlbumArtSingleViewImplSubcomponentBuilder builder) {
                initialize(builder);
            }

            private void initialize(final AlbumArtSingleViewImplSubcomponentBuilder builder) {
                // Neither adapter factory takes inputs, so each subcomponent makes its own fresh
                // adapters.
                this.searchResultAdapterProvider =
                        DoubleCheck.provider(SearchResultAdapter_Factory.create());
                this.searchAdapterDecoratorProvider =
                        DoubleCheck.provider(SearchAdapterDecorator_Factory.create());
                // The presenter receives the shared model and this subcomponent's two adapters,
                // which are assigned on the lines before.
                this.albumArtSinglePresenterProvider = DoubleCheck.provider(AlbumArtSinglePresenter_Factory
                .create(DaggerAlbumArtApplicationComponent.this.albumArtModelProvider,
                        searchResultAdapterProvider, searchAdapterDecoratorProvider));
            }

            @Override
            public void inject(AlbumArtSingleViewImpl albumArtSingleViewImpl) {
                injectAlbumArtSingleViewImpl(albumArtSingleViewImpl);
            }

            private AlbumArtSingleViewImpl injectAlbumArtSingleViewImpl(AlbumArtSingleViewImpl instance) {
                // Assigns the presenter first and then the root PermissionsManager, in the same
                // order as the "all" fragment.
                AlbumArtSingleViewImpl_MembersInjector
                        .injectPresenter(instance, albumArtSinglePresenterProvider.get());
                AlbumArtSingleViewImpl_MembersInjector
                        .injectPermissionsManager(instance,
                                DaggerAlbumArtApplicationComponent.this.permissionsManagerProvider.get());
                return instance;
            }
        }
    }

    /**
     * Builder for the crop activity. It follows the same seed-then-build contract and throws
     * IllegalStateException when no activity was seeded.
     */
    private final class CropViewImplSubcomponentBuilder extends ActivityBuilderModule_AddCropActivity.CropViewImplSubcomponent.Builder {
        private CropViewImpl seedInstance;

        @Override
        public ActivityBuilderModule_AddCropActivity.CropViewImplSubcomponent build() {
            if (seedInstance == null) {
                throw new IllegalStateException(CropViewImpl.class.getCanonicalName() + " must be set");
            }
            return new CropViewImplSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(CropViewImpl instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    /**
     * The crop subcomponent caches one CropPresenter per instance, built on the root's shared
     * AlbumArtModel. The crop presenter and the grabber presenters therefore hold the same model
     * object.
     */
    private final class CropViewImplSubcomponentImpl
            implements ActivityBuilderModule_AddCropActivity.CropViewImplSubcomponent {
        private Provider<CropPresenter> cropPresenterProvider;

        private CropViewImplSubcomponentImpl(CropViewImplSubcomponentBuilder builder) {
            initialize(builder);
        }

        private void initialize(final CropViewImplSubcomponentBuilder builder) {
            this.cropPresenterProvider =
                    DoubleCheck.provider(CropPresenter_Factory
                                                 .create(DaggerAlbumArtApplicationComponent.this.albumArtModelProvider));
        }

        @Override
        public void inject(CropViewImpl cropViewImpl) {
            injectCropViewImpl(cropViewImpl);
        }

        /**
         * Only the presenter is injected; this activity receives no fragment injector.
         */
        private CropViewImpl injectCropViewImpl(CropViewImpl instance) {
            CropViewImpl_MembersInjector.injectPresenter(instance, cropPresenterProvider.get());
            return instance;
        }
    }

    /**
     * Builder for the About activity, with the same seed-then-build contract.
     */
    private final class AboutViewImplSubcomponentBuilder
            extends ActivityBuilderModule_AddAboutActivity.AboutViewImplSubcomponent.Builder {
        private AboutViewImpl seedInstance;

        @Override
        public ActivityBuilderModule_AddAboutActivity.AboutViewImplSubcomponent build() {
            if (seedInstance == null) {
                throw new IllegalStateException(AboutViewImpl.class.getCanonicalName() + " must be set");
            }
            return new AboutViewImplSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(AboutViewImpl instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    /**
     * Per-activity About subcomponent: it has its own cached presenter around the root's cached
     * AboutModel.
     */
    private final class AboutViewImplSubcomponentImpl
            implements ActivityBuilderModule_AddAboutActivity.AboutViewImplSubcomponent {
        private Provider<AboutPresenter> aboutPresenterProvider;

        private AboutViewImplSubcomponentImpl(AboutViewImplSubcomponentBuilder builder) {
            initialize(builder);
        }

        private void initialize(final AboutViewImplSubcomponentBuilder builder) {
            this.aboutPresenterProvider =
                    DoubleCheck.provider(AboutPresenter_Factory.create(DaggerAlbumArtApplicationComponent.this.aboutModelProvider));
        }

        @Override
        public void inject(AboutViewImpl aboutViewImpl) {
            injectAboutViewImpl(aboutViewImpl);
        }

        private AboutViewImpl injectAboutViewImpl(AboutViewImpl instance) {
            AboutViewImpl_MembersInjector.injectPresenter(instance, aboutPresenterProvider.get());
            return instance;
        }
    }

    /**
     * Builder for the settings activity. build requires the seeded activity.
     */
    private final class SettingsMainViewImplSubcomponentBuilder
            extends ActivityBuilderModule_AddSettingsActivity.SettingsMainViewImplSubcomponent.Builder {
        private SettingsMainViewImpl seedInstance;

        @Override
        public ActivityBuilderModule_AddSettingsActivity.SettingsMainViewImplSubcomponent build() {
            if (seedInstance == null) {
                throw new IllegalStateException(SettingsMainViewImpl.class.getCanonicalName()
                                                        + " must be set");
            }
            return new SettingsMainViewImplSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(SettingsMainViewImpl instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    /**
     * The settings activity subcomponent supplies only a fragment injector and caches no objects
     * of its own.
     */
    private final class SettingsMainViewImplSubcomponentImpl
            implements ActivityBuilderModule_AddSettingsActivity.SettingsMainViewImplSubcomponent {
        private Provider<SettingsFragmentBuilderModule_AddFragmentSettings.SettingsFragmentViewImplSubcomponent
                                 .Builder>
                settingsFragmentViewImplSubcomponentBuilderProvider;

        private SettingsMainViewImplSubcomponentImpl(SettingsMainViewImplSubcomponentBuilder builder) {
            initialize(builder);
        }

        /**
         * Six entries for a capacity of 6. The five root entries are reached through the enclosing
         * component instance, and one entry is added for the settings fragment class.
         */
        private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> getMapOfClassOfAndProviderOfFactoryOf() {
            return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(6)
                             .put(AlbumArtViewImpl.class,
                                     (Provider) DaggerAlbumArtApplicationComponent.this.albumArtViewImplSubcomponentBuilderProvider)
                             .put(SettingsMainViewImpl.class,
                                     (Provider) DaggerAlbumArtApplicationComponent.this
                                                        .settingsMainViewImplSubcomponentBuilderProvider)
                             .put(AboutViewImpl.class,
                                     (Provider) DaggerAlbumArtApplicationComponent.this.aboutViewImplSubcomponentBuilderProvider)
                             .put(CropViewImpl.class,
                                     (Provider) DaggerAlbumArtApplicationComponent.this.cropViewImplSubcomponentBuilderProvider)
                             .put(ArtworkService.class,
                                     (Provider) DaggerAlbumArtApplicationComponent.this.artworkServiceSubcomponentBuilderProvider)
                             .put(SettingsFragmentViewImpl.class,
                                     (Provider) settingsFragmentViewImplSubcomponentBuilderProvider)
                             .build();
        }

        /**
         * Built anew on each call and handed to the settings activity in
         * injectSettingsMainViewImpl.
         */
        private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
            return DispatchingAndroidInjector_Factory
                           .newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf(),
                                   Collections.emptyMap(),
                                   Collections.emptyMap(),
                                   Collections.emptyMap());
        }

        @SuppressWarnings("unchecked")
        private void initialize(final SettingsMainViewImplSubcomponentBuilder builder) {
            // Uncached builder provider, so each settings fragment injection makes a new fragment
            // subcomponent.
            this.settingsFragmentViewImplSubcomponentBuilderProvider =
                    new javax.inject.Provider<SettingsFragmentBuilderModule_AddFragmentSettings.SettingsFragmentViewImplSubcomponent.Builder>() {
                        @Override
                        public SettingsFragmentBuilderModule_AddFragmentSettings.SettingsFragmentViewImplSubcomponent.Builder get() {
                            return new SettingsFragmentViewImplSubcomponentBuilder();
                        }
                    };
        }

        @Override
        public void inject(SettingsMainViewImpl settingsMainViewImpl) {
            injectSettingsMainViewImpl(settingsMainViewImpl);
        }

        /**
         * Only the fragment injector is assigned; no presenter is bound for this activity.
         */
        private SettingsMainViewImpl injectSettingsMainViewImpl(SettingsMainViewImpl instance) {
            SettingsMainViewImpl_MembersInjector
                    .injectInjector(instance, getDispatchingAndroidInjectorOfFragment());
            return instance;
        }

        /**
         * Builder for the settings fragment. It enforces the seed in the same way as the other
         * builders.
         */
        private final class SettingsFragmentViewImplSubcomponentBuilder
                extends SettingsFragmentBuilderModule_AddFragmentSettings.SettingsFragmentViewImplSubcomponent.Builder {
            private SettingsFragmentViewImpl seedInstance;

            @Override
            public SettingsFragmentBuilderModule_AddFragmentSettings.SettingsFragmentViewImplSubcomponent build() {
                if (seedInstance == null) {
                    throw new IllegalStateException(SettingsFragmentViewImpl.class.getCanonicalName()
                                                            + " must be set");
                }
                return new SettingsFragmentViewImplSubcomponentImpl(this);
            }

            @Override
            public void seedInstance(SettingsFragmentViewImpl instance) {
                this.seedInstance = Preconditions.checkNotNull(instance);
            }
        }

        /**
         * Holds no providers, and its inject assigns nothing, so a settings fragment passes
         * through the injector without receiving members. The map entry for its class still lets
         * the lookup succeed.
         */
        private final class SettingsFragmentViewImplSubcomponentImpl
                implements SettingsFragmentBuilderModule_AddFragmentSettings.SettingsFragmentViewImplSubcomponent {
            private SettingsFragmentViewImplSubcomponentImpl(SettingsFragmentViewImplSubcomponentBuilder builder) {
            }

            @Override
            public void inject(SettingsFragmentViewImpl settingsFragmentViewImpl) {
            }
        }
    }

    /**
     * Builder for the service. Unlike the other builders, it also holds an AlbumArtServiceModule,
     * which build always fills with a new instance because this class has no setter for it.
     */
    private final class ArtworkServiceSubcomponentBuilder
            extends ServiceBuilderModule_AddAlbumArtService.ArtworkServiceSubcomponent.Builder {
        private AlbumArtServiceModule albumArtServiceModule;

        private ArtworkService seedInstance;

        @Override
        public ServiceBuilderModule_AddAlbumArtService.ArtworkServiceSubcomponent build() {
            if (albumArtServiceModule == null) {
                this.albumArtServiceModule = new AlbumArtServiceModule();
            }
            if (seedInstance == null) {
                throw new IllegalStateException(ArtworkService.class.getCanonicalName()
                                                        + " must be set");
            }
            return new ArtworkServiceSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(ArtworkService instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    /**
     * Per-service subcomponent. It caches one ArtworkManager, one NotificationManager and one
     * ArtworkNotification per instance, while the manager's inputs come from the root's cached
     * providers.
     */
    private final class ArtworkServiceSubcomponentImpl
            implements ServiceBuilderModule_AddAlbumArtService.ArtworkServiceSubcomponent {
        private Provider<NotificationManager> provideNotificationManagerProvider;

        private Provider<ArtworkManager> artworkManagerProvider;

        private Provider<ArtworkNotification> artworkNotificationProvider;

        private ArtworkServiceSubcomponentImpl(ArtworkServiceSubcomponentBuilder builder) {
            initialize(builder);
        }

        private void initialize(final ArtworkServiceSubcomponentBuilder builder) {
            // ArtworkManager receives the same context, preferences, time, finder, image saver and
            // bitmap loader instances that the root providers give to AlbumArtModel.
            this.artworkManagerProvider = DoubleCheck.provider(
                    ArtworkManager_Factory.create(DaggerAlbumArtApplicationComponent.this.provideAppContextProvider,
                            DaggerAlbumArtApplicationComponent.this.providePreferencesProvider,
                            DaggerAlbumArtApplicationComponent.this.provideTimeProvider,
                            DaggerAlbumArtApplicationComponent.this.artworkFinderProvider,
                            DaggerAlbumArtApplicationComponent.this.provideImageSaveProvider,
                            DaggerAlbumArtApplicationComponent.this.provideBitmapLoaderProvider));
            // Must be assigned before artworkNotificationProvider, which receives it. The module
            // instance is the one the builder created in build.
            this.provideNotificationManagerProvider = DoubleCheck.provider(
                    AlbumArtServiceModule_ProvideNotificationManagerFactory.create(builder.albumArtServiceModule,
                            DaggerAlbumArtApplicationComponent.this.provideAppContextProvider));
            this.artworkNotificationProvider = DoubleCheck.provider(
                    ArtworkNotification_Factory.create(DaggerAlbumArtApplicationComponent.this.provideAppContextProvider,
                            this.provideNotificationManagerProvider));
        }

        @Override
        public void inject(ArtworkService artworkService) {
            injectArtworkService(artworkService);
        }

        /**
         * Assigns the manager, then the notification, then the root PermissionsManager. Each get
         * creates its object on first use within this subcomponent.
         */
        private ArtworkService injectArtworkService(ArtworkService instance) {
            ArtworkService_MembersInjector.injectArtworkManager(instance, artworkManagerProvider.get());
            ArtworkService_MembersInjector
                    .injectAlbumArtNotification(instance, artworkNotificationProvider.get());
            ArtworkService_MembersInjector
                    .injectPermissionsManager(instance, permissionsManagerProvider.get());
            return instance;
        }
    }
}
