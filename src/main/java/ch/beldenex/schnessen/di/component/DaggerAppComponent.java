/*
 * Builds the app's object graph and fills presenter and plugin fields from it. A Builder collects
 * module instances, the constructor's initialize step wires the shared dependencies into caching
 * providers, and each inject method pulls values from those providers. Navigator, prefs, Gson, the
 * Retrofit-based APIs, repositories, and the resource and error helpers are created lazily on the
 * first get() and then reused for the life of this component. Interactors and SchnessenConfig are
 * built anew on each injection. Two nested components, made through plus(), add per-session
 * recording state and per-area state while still reading the outer component's providers.
 */
package ch.beldenex.schnessen.di.component;

import android.content.Context;

import ch.beldenex.schnessen.app.SchnessenConfig;
import ch.beldenex.schnessen.app.SchnessenConfig_Factory;
import ch.beldenex.schnessen.di.module.ApiModule;
import ch.beldenex.schnessen.di.module.ApiModule_ProvideAreaApiFactory;
import ch.beldenex.schnessen.di.module.ApiModule_ProvideBaseApiUrlFactory;
import ch.beldenex.schnessen.di.module.ApiModule_ProvideBaseRetrofitFactory;
import ch.beldenex.schnessen.di.module.ApiModule_ProvideRecordingApiFactory;
import ch.beldenex.schnessen.di.module.ApiModule_ProvideSurveyApiFactory;
import ch.beldenex.schnessen.di.module.ContextModule;
import ch.beldenex.schnessen.di.module.ContextModule_ProvideContextFactory;
import ch.beldenex.schnessen.di.module.GsonModule;
import ch.beldenex.schnessen.di.module.GsonModule_ProvideGson$app_releaseFactory;
import ch.beldenex.schnessen.di.module.NavigationModule;
import ch.beldenex.schnessen.di.module.NavigationModule_ProvideNavigationContextBinder$app_releaseFactory;
import ch.beldenex.schnessen.di.module.NavigationModule_ProvideNavigator$app_releaseFactory;
import ch.beldenex.schnessen.di.module.NavigationModule_ProvideScreenResolver$app_releaseFactory;
import ch.beldenex.schnessen.di.module.NavigationModule_ProvideScreenResultResolver$app_releaseFactory;
import ch.beldenex.schnessen.di.module.NetworkModule;
import ch.beldenex.schnessen.di.module.NetworkModule_ProvideConverterFactory;
import ch.beldenex.schnessen.di.module.NetworkModule_ProvideOkHttpClientFactory;
import ch.beldenex.schnessen.di.module.NetworkModule_ProvideRetrofitBuilderFactory;
import ch.beldenex.schnessen.di.module.RecordingAreasModule;
import ch.beldenex.schnessen.di.module.RecordingAreasModule_ProvideRecordingAreasParamsFactory;
import ch.beldenex.schnessen.di.module.RecordingSessionModule;
import ch.beldenex.schnessen.model.data.map.RecordingAreasParams;
import ch.beldenex.schnessen.model.interactor.common.LaunchInteractor;
import ch.beldenex.schnessen.model.interactor.common.LocationInteractor;
import ch.beldenex.schnessen.model.interactor.common.MenuInteractor;
import ch.beldenex.schnessen.model.interactor.common.TutorialInteractor;
import ch.beldenex.schnessen.model.interactor.map.ItemAreaRecordingDetailInteractor;
import ch.beldenex.schnessen.model.interactor.map.MapDetailInteractor;
import ch.beldenex.schnessen.model.interactor.map.MapInteractor;
import ch.beldenex.schnessen.model.interactor.record.RecordingInteractor;
import ch.beldenex.schnessen.model.interactor.record.RecordingSessionInteractor;
import ch.beldenex.schnessen.model.interactor.record.RecordingSessionInteractor_Factory;
import ch.beldenex.schnessen.model.interactor.rounds.RoundsInteractor;
import ch.beldenex.schnessen.model.interactor.survey.SurveyConfirmationInteractor;
import ch.beldenex.schnessen.model.interactor.survey.SurveyEditingInteractor;
import ch.beldenex.schnessen.model.interactor.survey.SurveyInteractor;
import ch.beldenex.schnessen.model.manager.LanguageManager;
import ch.beldenex.schnessen.model.manager.LanguageManager_Factory;
import ch.beldenex.schnessen.model.network.adapter.AnyResponseAdapter;
import ch.beldenex.schnessen.model.network.adapter.AnyResponseAdapter_Factory;
import ch.beldenex.schnessen.model.network.adapter.BaseResponseAdapter;
import ch.beldenex.schnessen.model.network.adapter.BaseResponseAdapter_Factory;
import ch.beldenex.schnessen.model.network.adapter.DefaultNetworkErrorAdapter;
import ch.beldenex.schnessen.model.network.adapter.DefaultNetworkErrorAdapter_Factory;
import ch.beldenex.schnessen.model.network.api.AreaApi;
import ch.beldenex.schnessen.model.network.api.RecordingApi;
import ch.beldenex.schnessen.model.network.api.SurveyApi;
import ch.beldenex.schnessen.model.prefs.BinaryPrefsProvider;
import ch.beldenex.schnessen.model.prefs.BinaryPrefsProvider_Factory;
import ch.beldenex.schnessen.model.prefs.PrefsProvider;
import ch.beldenex.schnessen.model.provider.ContextResourceProvider;
import ch.beldenex.schnessen.model.provider.ContextResourceProvider_Factory;
import ch.beldenex.schnessen.model.provider.DeviceIdProvider;
import ch.beldenex.schnessen.model.provider.DeviceIdProvider_Factory;
import ch.beldenex.schnessen.model.provider.RecordingAreasStateProvider;
import ch.beldenex.schnessen.model.provider.RecordingAreasStateProvider_Factory;
import ch.beldenex.schnessen.model.provider.RecordingSessionDataProvider;
import ch.beldenex.schnessen.model.provider.RecordingSessionDataProvider_Factory;
import ch.beldenex.schnessen.model.provider.ResourceProvider;
import ch.beldenex.schnessen.model.provider.SurveyDataProvider;
import ch.beldenex.schnessen.model.provider.SurveyDataProvider_Factory;
import ch.beldenex.schnessen.model.provider.TutorialStateDataProvider;
import ch.beldenex.schnessen.model.provider.TutorialStateDataProvider_Factory;
import ch.beldenex.schnessen.model.repository.AreaRepository;
import ch.beldenex.schnessen.model.repository.AreaRepository_Factory;
import ch.beldenex.schnessen.model.repository.GeocodingRepository;
import ch.beldenex.schnessen.model.repository.GeocodingRepository_Factory;
import ch.beldenex.schnessen.model.repository.RecordingRepository;
import ch.beldenex.schnessen.model.repository.RecordingRepository_Factory;
import ch.beldenex.schnessen.model.repository.SurveyRepository;
import ch.beldenex.schnessen.model.repository.SurveyRepository_Factory;
import ch.beldenex.schnessen.model.storage.RecordingStorage;
import ch.beldenex.schnessen.model.storage.RecordingStorage_Factory;
import ch.beldenex.schnessen.model.utils.CacheUtils;
import ch.beldenex.schnessen.model.utils.CacheUtils_Factory;
import ch.beldenex.schnessen.model.utils.ImagePreloader;
import ch.beldenex.schnessen.model.utils.ImagePreloader_Factory;
import ch.beldenex.schnessen.presentation.error.DefaultErrorProcessor;
import ch.beldenex.schnessen.presentation.error.DefaultErrorProcessor_Factory;
import ch.beldenex.schnessen.presentation.presenter.common.LaunchPresenter;
import ch.beldenex.schnessen.presentation.presenter.common.LaunchPresenter_MembersInjector;
import ch.beldenex.schnessen.presentation.presenter.common.LocationPresenter;
import ch.beldenex.schnessen.presentation.presenter.common.LocationPresenter_MembersInjector;
import ch.beldenex.schnessen.presentation.presenter.common.MenuPresenter;
import ch.beldenex.schnessen.presentation.presenter.common.MenuPresenter_MembersInjector;
import ch.beldenex.schnessen.presentation.presenter.common.TutorialPresenter;
import ch.beldenex.schnessen.presentation.presenter.common.TutorialPresenter_MembersInjector;
import ch.beldenex.schnessen.presentation.presenter.common.WebPresenter;
import ch.beldenex.schnessen.presentation.presenter.common.WebPresenter_MembersInjector;
import ch.beldenex.schnessen.presentation.presenter.map.ItemAreaRecordingDetailPresenter;
import ch.beldenex.schnessen.presentation.presenter.map.ItemAreaRecordingDetailPresenter_MembersInjector;
import ch.beldenex.schnessen.presentation.presenter.map.MapPresenter;
import ch.beldenex.schnessen.presentation.presenter.map.MapPresenter_MembersInjector;
import ch.beldenex.schnessen.presentation.presenter.map.RecordingAreasDetailPresenter;
import ch.beldenex.schnessen.presentation.presenter.map.RecordingAreasDetailPresenter_MembersInjector;
import ch.beldenex.schnessen.presentation.presenter.map.RecordingItemDetailPresenter;
import ch.beldenex.schnessen.presentation.presenter.map.RecordingItemDetailPresenter_MembersInjector;
import ch.beldenex.schnessen.presentation.presenter.record.RecordingPresenter;
import ch.beldenex.schnessen.presentation.presenter.record.RecordingPresenter_MembersInjector;
import ch.beldenex.schnessen.presentation.presenter.record.RecordingSessionPresenter;
import ch.beldenex.schnessen.presentation.presenter.record.RecordingSessionPresenter_MembersInjector;
import ch.beldenex.schnessen.presentation.presenter.rounds.RoundsPresenter;
import ch.beldenex.schnessen.presentation.presenter.rounds.RoundsPresenter_MembersInjector;
import ch.beldenex.schnessen.presentation.presenter.survey.SurveyCommentPresenter;
import ch.beldenex.schnessen.presentation.presenter.survey.SurveyCommentPresenter_MembersInjector;
import ch.beldenex.schnessen.presentation.presenter.survey.SurveyConfirmationPresenter;
import ch.beldenex.schnessen.presentation.presenter.survey.SurveyConfirmationPresenter_MembersInjector;
import ch.beldenex.schnessen.presentation.presenter.survey.SurveyEditingPresenter;
import ch.beldenex.schnessen.presentation.presenter.survey.SurveyEditingPresenter_MembersInjector;
import ch.beldenex.schnessen.presentation.presenter.survey.SurveyPresenter;
import ch.beldenex.schnessen.presentation.presenter.survey.SurveyPresenter_MembersInjector;
import ch.beldenex.schnessen.presentation.view.plugin.LanguagePlugin;
import ch.beldenex.schnessen.presentation.view.plugin.LanguagePlugin_MembersInjector;
import ch.beldenex.schnessen.presentation.view.plugin.NavigationPlugin;
import ch.beldenex.schnessen.presentation.view.plugin.NavigationPlugin_MembersInjector;

import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.aartikov.alligator.NavigationContextBinder;
import me.aartikov.alligator.Navigator;
import me.aartikov.alligator.ScreenResolver;
import me.aartikov.alligator.ScreenResultResolver;

import okhttp3.OkHttpClient;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Implements AppComponent by holding one provider per dependency. Most of these providers are
 * wrapped in DoubleCheck, which uses double-checked locking. If several threads make the first
 * get() call at once, they still receive a single shared instance.
 */
public final class DaggerAppComponent implements AppComponent {

    /**
     * The four navigation providers are all built from the one NavigationModule given to the
     * Builder and are cached. Each presenter that takes a navigator, and the NavigationPlugin,
     * therefore receives the same objects.
     */
    private Provider<ScreenResultResolver> provideScreenResultResolver$app_releaseProvider;

    private Provider<NavigationContextBinder> provideNavigationContextBinder$app_releaseProvider;

    private Provider<ScreenResolver> provideScreenResolver$app_releaseProvider;

    private Provider<Navigator> provideNavigator$app_releaseProvider;

    /**
     * One cached LanguageManager serves LanguagePlugin, LocationPresenter, MenuPresenter and
     * getLanguageManager(). A language change made through one of them is seen by the others.
     */
    private Provider<LanguageManager> languageManagerProvider;

    /**
     * The single prefs store behind tutorial state, language, survey data, device id, recording
     * session data and recording-areas state. Those classes read and write the same backing
     * instance.
     */
    private Provider<BinaryPrefsProvider> binaryPrefsProvider;

    /**
     * The Context from ContextModule. It feeds prefs, resources, geocoding, cache utils and the
     * image preloader, so ContextModule must be set before build().
     */
    private Provider<Context> provideContextProvider;

    private Provider<ContextResourceProvider> contextResourceProvider;

    /**
     * Shared by MapInteractor, MapDetailInteractor and ItemAreaRecordingDetailInteractor, which
     * all sit on the same AreaApi instance.
     */
    private Provider<AreaRepository> areaRepositoryProvider;

    /**
     * Shared by the rounds, menu and recording interactors. It combines RecordingApi,
     * RecordingStorage, the device id and resources.
     */
    private Provider<RecordingRepository> recordingRepositoryProvider;

    private Provider<GeocodingRepository> geocodingRepositoryProvider;

    /**
     * One error processor, built on the resource provider, is handed to each presenter that takes
     * one, including the presenters in the nested components.
     */
    private Provider<DefaultErrorProcessor> defaultErrorProcessorProvider;

    /**
     * Used by the survey, survey-confirmation, survey-editing, rounds and recording interactors,
     * so they all go through one repository instance.
     */
    private Provider<SurveyRepository> surveyRepositoryProvider;

    private Provider<TutorialStateDataProvider> tutorialStateDataProvider;

    private Provider<SurveyDataProvider> surveyDataProvider;

    /**
     * Cached so that the survey repository, the recording repository and MenuPresenter all see the
     * same device id object.
     */
    private Provider<DeviceIdProvider> deviceIdProvider;

    /**
     * Also read by RecordingComponentImpl, where it feeds the per-session
     * RecordingSessionInteractor; the rounds interactor uses the same instance.
     */
    private Provider<RecordingSessionDataProvider> recordingSessionDataProvider;

    private Provider<CacheUtils> cacheUtilsProvider;

    /**
     * Reached only through Builder.build(). That method has already filled in or rejected each
     * null module, so initialize can read the builder fields directly.
     */
    private DaggerAppComponent(Builder builder) {
        initialize(builder);
    }


    public static Builder builder() {
        return new Builder();
    }

    /**
     * Each factory keeps the provider reference it receives at create() time, so a provider must
     * be assigned before any later factory uses it. For example, binaryPrefsProvider needs
     * provideContextProvider to be set first. If those two assignments were swapped, the prefs
     * factory would store null and fail on its first get(). No object is built here; construction
     * is deferred until the first get().
     */
    private void initialize(final Builder builder) {
        // Depends only on the module, so it can come first. It is cached so that one Navigator
        // instance is shared across presenters.
        this.provideNavigator$app_releaseProvider =
                DoubleCheck.provider(
                        NavigationModule_ProvideNavigator$app_releaseFactory.create(
                                builder.navigationModule));
        // One Gson serves the JSON converter used by Retrofit as well as the prefs-backed data
        // providers, so network and stored data use the same serialization settings.
        this.provideGson$app_releaseProvider =
                DoubleCheck.provider(
                        GsonModule_ProvideGson$app_releaseFactory.create(builder.gsonModule));
        this.provideContextProvider =
                DoubleCheck.provider(
                        ContextModule_ProvideContextFactory.create(builder.contextModule));

        // Must follow the context provider, because the prefs factory captures
        // provideContextProvider.
        this.binaryPrefsProvider =
                DoubleCheck.provider(BinaryPrefsProvider_Factory.create(provideContextProvider));

        // The double cast through the raw Provider type lets the BinaryPrefsProvider provider be
        // passed where a Provider<PrefsProvider> is expected, since Java generics are invariant.
        // The same cached instance is served either way.
        this.tutorialStateDataProvider = DoubleCheck.provider(TutorialStateDataProvider_Factory
                .create(provideGson$app_releaseProvider, (Provider<PrefsProvider>) (Provider) binaryPrefsProvider));

        this.languageManagerProvider = DoubleCheck.provider(
                LanguageManager_Factory.create((Provider<PrefsProvider>) (Provider) binaryPrefsProvider, provideContextProvider));

        this.provideNavigationContextBinder$app_releaseProvider =
                DoubleCheck.provider(
                        NavigationModule_ProvideNavigationContextBinder$app_releaseFactory.create(
                                builder.navigationModule));
        this.provideScreenResultResolver$app_releaseProvider =
                DoubleCheck.provider(
                        NavigationModule_ProvideScreenResultResolver$app_releaseFactory.create(
                                builder.navigationModule));

        this.contextResourceProvider = DoubleCheck.provider(
                ContextResourceProvider_Factory.create(provideContextProvider));

        // The base URL is derived through the resource provider, using the same raw-cast widening.
        // Because it is cached, the lookup runs only once, on the first Retrofit build.
        this.provideBaseApiUrlProvider = DoubleCheck.provider(ApiModule_ProvideBaseApiUrlFactory
                .create(builder.apiModule, (Provider<ResourceProvider>) (Provider) contextResourceProvider));

        // The SchnessenConfig factory is not cached on its own. The surrounding DoubleCheck calls
        // it only once, however, because the OkHttpClient itself is built once.
        this.provideOkHttpClientProvider = DoubleCheck
                .provider(NetworkModule_ProvideOkHttpClientFactory.create(builder.networkModule,
                        SchnessenConfig_Factory.create()));

        this.provideConverterProvider = DoubleCheck
                .provider(NetworkModule_ProvideConverterFactory.create(builder.networkModule,
                        provideGson$app_releaseProvider));

        // Needs both the OkHttp client and the converter factory assigned above; it is later
        // combined with the base URL and the adapters.
        this.provideRetrofitBuilderProvider = DoubleCheck
                .provider(NetworkModule_ProvideRetrofitBuilderFactory.create(builder.networkModule,
                        provideOkHttpClientProvider, provideConverterProvider));

        // The three response and error adapters have no dependencies. Each is cached, so one
        // instance of each is passed to the base Retrofit.
        this.defaultNetworkErrorAdapterProvider = DoubleCheck.provider(DefaultNetworkErrorAdapter_Factory.create());

        this.baseResponseAdapterProvider = DoubleCheck.provider(BaseResponseAdapter_Factory.create());

        this.anyResponseAdapterProvider = DoubleCheck.provider(AnyResponseAdapter_Factory.create());

        // The single Retrofit used by the area, survey and recording APIs. All three therefore
        // share one HTTP client, converter, base URL and adapter set. It must be assigned before
        // those API providers.
        this.provideBaseRetrofitProvider = DoubleCheck.provider(ApiModule_ProvideBaseRetrofitFactory.create(
                builder.apiModule, provideBaseApiUrlProvider,
                provideRetrofitBuilderProvider,
                defaultNetworkErrorAdapterProvider, baseResponseAdapterProvider,
                anyResponseAdapterProvider));

        this.provideAreaApiProvider = DoubleCheck.provider(ApiModule_ProvideAreaApiFactory.create(
                builder.apiModule, provideBaseRetrofitProvider));

        // Assigned only after provideAreaApiProvider, which in turn needs
        // provideBaseRetrofitProvider.
        this.areaRepositoryProvider = DoubleCheck
                .provider(AreaRepository_Factory.create(provideAreaApiProvider));

        this.defaultErrorProcessorProvider = DoubleCheck
                .provider(DefaultErrorProcessor_Factory.create((Provider<ResourceProvider>) (Provider) contextResourceProvider));

        // Read only by getScreenResolver(). It is still built from the same NavigationModule as
        // the navigator.
        this.provideScreenResolver$app_releaseProvider =
                DoubleCheck.provider(
                        NavigationModule_ProvideScreenResolver$app_releaseFactory.create(
                                builder.navigationModule));

        this.provideSurveyApiProvider =
                DoubleCheck.provider(ApiModule_ProvideSurveyApiFactory.create(builder.apiModule,
                        provideBaseRetrofitProvider));

        this.surveyDataProvider = DoubleCheck.provider(SurveyDataProvider_Factory.create((Provider<PrefsProvider>) (Provider) binaryPrefsProvider, provideGson$app_releaseProvider));

        this.deviceIdProvider = DoubleCheck
                .provider(DeviceIdProvider_Factory.create(provideContextProvider, (Provider<PrefsProvider>) (Provider) binaryPrefsProvider, provideGson$app_releaseProvider));

        // Combines the survey API, a fresh config from its factory, survey data and the device id,
        // so surveyDataProvider and deviceIdProvider must be set before this line.
        this.surveyRepositoryProvider =
                DoubleCheck.provider(SurveyRepository_Factory.create(provideSurveyApiProvider,
                        SchnessenConfig_Factory.create(), surveyDataProvider, deviceIdProvider));

        this.provideRecordingApiProvider =
                DoubleCheck.provider(ApiModule_ProvideRecordingApiFactory.create(builder.apiModule,
                        provideBaseRetrofitProvider));

        this.recordingStorageProvider =
                DoubleCheck.provider(RecordingStorage_Factory.create());

        // Depends on three providers assigned above (recording API, storage and device id) and on
        // the context resource provider.
        this.recordingRepositoryProvider =
                DoubleCheck.provider(RecordingRepository_Factory.create(provideRecordingApiProvider, recordingStorageProvider, deviceIdProvider, contextResourceProvider));

        this.recordingSessionDataProvider =
                DoubleCheck.provider(RecordingSessionDataProvider_Factory.create((Provider<PrefsProvider>) (Provider) binaryPrefsProvider, provideGson$app_releaseProvider));

        // Geocoding depends only on the context. It is consumed by LocationInteractor.
        this.geocodingRepositoryProvider =
                DoubleCheck.provider(GeocodingRepository_Factory.create(provideContextProvider));

        // Consumed only by RecordingInteractor in the recording subcomponent.
        this.cacheUtilsProvider =
                DoubleCheck.provider(CacheUtils_Factory.create(provideContextProvider));
    }

    /**
     * Each public inject delegates to a private helper that returns the instance. The return value
     * is discarded here.
     */
    @Override
    public void inject(
            LaunchPresenter launchPresenter) {
        injectLaunchPresenter(launchPresenter);
    }

    @Override
    public void inject(
            LanguagePlugin languagePlugin) {
        injectLanguagePlugin(languagePlugin);
    }

    @Override
    public void inject(
            NavigationPlugin navigationPlugin) {
        injectNavigationPlugin(navigationPlugin);
    }

    @Override
    public void inject(
            MapPresenter mapPresenter) {
        injectMapPresenter(mapPresenter);
    }

    /**
     * The first call builds the resolver from the NavigationModule; later calls return the cached
     * object.
     */
    @Override
    public ScreenResolver getScreenResolver() {
        return provideScreenResolver$app_releaseProvider.get();
    }

    @Override
    public LanguageManager getLanguageManager() {
        return languageManagerProvider.get();
    }

    @Override
    public void inject(
            SurveyPresenter surveyPresenter) {
        injectSurveyPresenter(surveyPresenter);
    }

    @Override
    public void inject(
            RoundsPresenter roundsPresenter) {
        injectRoundsPresenter(roundsPresenter);
    }

    @Override
    public void inject(
            SurveyConfirmationPresenter surveyConfirmationPresenter) {
        injectSurveyConfirmationPresenter(surveyConfirmationPresenter);
    }

    @Override
    public void inject(
            SurveyEditingPresenter surveyEditingPresenter) {
        injectSurveyEditingPresenter(surveyEditingPresenter);
    }

    @Override
    public void inject(
            SurveyCommentPresenter surveyCommentPresenter) {
        injectSurveyCommentPresenter(surveyCommentPresenter);
    }

    @Override
    public void inject(
            TutorialPresenter tutorialPresenter) {
        injectTutorialPresenter(tutorialPresenter);
    }

    @Override
    public void inject(
            LocationPresenter locationPresenter) {
        injectLocationPresenter(locationPresenter);
    }

    @Override
    public void inject(
            MenuPresenter menuPresenter) {
        injectMenuPresenter(menuPresenter);
    }

    @Override
    public void inject(
            WebPresenter webPresenter) {
        injectWebPresenter(webPresenter);
    }

    /**
     * Each call creates a separate subcomponent with its own caches. Two plus() calls therefore
     * yield two different RecordingSessionInteractor instances, while both still share this
     * component's singletons.
     */
    @Override
    public RecordingComponent plus(
            RecordingSessionModule recordingSessionModule) {
        return new RecordingComponentImpl(recordingSessionModule);
    }

    /**
     * As with the recording subcomponent, each call creates fresh per-area params and state
     * providers bound to the given module.
     */
    @Override
    public RecordingAreasComponent plus(
            RecordingAreasModule recordingAreasModule) {
        return new RecordingAreasComponentImpl(recordingAreasModule);
    }

    /**
     * A new LaunchInteractor is built per injection. It receives the shared tutorial-state
     * provider and its own SchnessenConfig.
     */
    private LaunchPresenter injectLaunchPresenter(LaunchPresenter instance) {
        LaunchPresenter_MembersInjector
                .injectNavigator(instance, provideNavigator$app_releaseProvider.get());
        LaunchPresenter_MembersInjector.injectInteractor(instance,
                new LaunchInteractor(tutorialStateDataProvider.get(), new SchnessenConfig()));
        return instance;
    }

    private LanguagePlugin injectLanguagePlugin(LanguagePlugin instance) {
        LanguagePlugin_MembersInjector.injectLanguageManager(instance, languageManagerProvider.get());
        return instance;
    }

    /**
     * The binder, navigator and result resolver come from the same NavigationModule, so the plugin
     * binds the very Navigator instance that presenters use.
     */
    private NavigationPlugin injectNavigationPlugin(NavigationPlugin instance) {
        NavigationPlugin_MembersInjector
                .injectBinder(instance, provideNavigationContextBinder$app_releaseProvider.get());
        NavigationPlugin_MembersInjector
                .injectNavigator(instance, provideNavigator$app_releaseProvider.get());
        NavigationPlugin_MembersInjector.injectScreenResultResolver(instance,
                provideScreenResultResolver$app_releaseProvider.get());
        return instance;
    }

    /**
     * The interactor and config are new for each presenter. The repository, navigator and error
     * processor are the shared cached ones.
     */
    private MapPresenter injectMapPresenter(MapPresenter instance) {
        MapPresenter_MembersInjector.injectInteractor(instance, new MapInteractor(areaRepositoryProvider.get()));
        MapPresenter_MembersInjector
                .injectNavigator(instance, provideNavigator$app_releaseProvider.get());
        MapPresenter_MembersInjector
                .injectErrorProcessor(instance, defaultErrorProcessorProvider.get());
        MapPresenter_MembersInjector.injectConfig(instance, new SchnessenConfig());
        return instance;
    }

    private SurveyPresenter injectSurveyPresenter(SurveyPresenter instance) {
        SurveyPresenter_MembersInjector.injectInteractor(instance, new SurveyInteractor(surveyRepositoryProvider.get()));
        SurveyPresenter_MembersInjector
                .injectNavigator(instance, provideNavigator$app_releaseProvider.get());
        return instance;
    }

    /**
     * The rounds interactor is built fresh over three shared providers: recording repository,
     * survey repository and recording session data.
     */
    private RoundsPresenter injectRoundsPresenter(RoundsPresenter instance) {
        RoundsPresenter_MembersInjector.injectInteractor(instance,
                new RoundsInteractor(recordingRepositoryProvider.get(), surveyRepositoryProvider.get(), recordingSessionDataProvider.get()));
        RoundsPresenter_MembersInjector.injectResourceProvider(instance, contextResourceProvider.get());
        RoundsPresenter_MembersInjector.injectErrorProcessor(instance, defaultErrorProcessorProvider.get());
        RoundsPresenter_MembersInjector.injectNavigator(instance, provideNavigator$app_releaseProvider.get());
        return instance;
    }

    /**
     * The confirmation and editing interactors both wrap the same cached survey repository, so
     * data loaded or saved by one is available through the same repository to the other.
     */
    private SurveyConfirmationPresenter injectSurveyConfirmationPresenter(SurveyConfirmationPresenter instance) {
        SurveyConfirmationPresenter_MembersInjector.injectInteractor(instance,
                new SurveyConfirmationInteractor(surveyRepositoryProvider.get()));
        SurveyConfirmationPresenter_MembersInjector.injectNavigator(instance, provideNavigator$app_releaseProvider.get());
        SurveyConfirmationPresenter_MembersInjector.injectResourceProvider(instance, contextResourceProvider.get());
        return instance;
    }

    private SurveyEditingPresenter injectSurveyEditingPresenter(SurveyEditingPresenter instance) {
        SurveyEditingPresenter_MembersInjector.injectInteractor(instance,
                new SurveyEditingInteractor(surveyRepositoryProvider.get(), new SchnessenConfig()));
        SurveyEditingPresenter_MembersInjector.injectNavigator(instance, provideNavigator$app_releaseProvider.get());
        SurveyEditingPresenter_MembersInjector.injectResourceProvider(instance, contextResourceProvider.get());
        SurveyEditingPresenter_MembersInjector.injectErrorProcessor(instance, defaultErrorProcessorProvider.get());
        return instance;
    }

    /**
     * Receives only the navigator; no interactor or resources are set.
     */
    private SurveyCommentPresenter injectSurveyCommentPresenter(SurveyCommentPresenter instance) {
        SurveyCommentPresenter_MembersInjector.injectNavigator(instance, provideNavigator$app_releaseProvider.get());
        return instance;
    }

    /**
     * The tutorial interactor reads the same tutorial state that LaunchInteractor uses, through
     * the shared cached provider.
     */
    private TutorialPresenter injectTutorialPresenter(TutorialPresenter instance) {
        TutorialPresenter_MembersInjector.injectInteractor(instance,
                new TutorialInteractor(contextResourceProvider.get(), tutorialStateDataProvider.get()));
        TutorialPresenter_MembersInjector.injectNavigator(instance, provideNavigator$app_releaseProvider.get());
        return instance;
    }

    /**
     * The geocoding-backed interactor is built fresh. Config, navigator, resources, language
     * manager and error processor are set as separate fields.
     */
    private LocationPresenter injectLocationPresenter(LocationPresenter instance) {
        LocationPresenter_MembersInjector.injectConfig(instance, new SchnessenConfig());
        LocationPresenter_MembersInjector.injectNavigator(instance, provideNavigator$app_releaseProvider.get());
        LocationPresenter_MembersInjector.injectResourceProvider(instance, contextResourceProvider.get());
        LocationPresenter_MembersInjector.injectLanguageManager(instance, languageManagerProvider.get());
        LocationPresenter_MembersInjector.injectInteractor(instance,
                new LocationInteractor(geocodingRepositoryProvider.get(), contextResourceProvider.get()));
        LocationPresenter_MembersInjector.injectErrorProcessor(instance, defaultErrorProcessorProvider.get());
        return instance;
    }

    /**
     * Besides the interactor, the menu presenter gets the device id provider directly. This is the
     * same cached instance that the repositories use.
     */
    private MenuPresenter injectMenuPresenter(MenuPresenter instance) {
        MenuPresenter_MembersInjector.injectNavigator(instance, provideNavigator$app_releaseProvider.get());
        MenuPresenter_MembersInjector.injectResourceProvider(instance, contextResourceProvider.get());
        MenuPresenter_MembersInjector.injectLanguageManager(instance, languageManagerProvider.get());
        MenuPresenter_MembersInjector.injectDeviceIdProvider(instance, deviceIdProvider.get());
        MenuPresenter_MembersInjector.injectInteractor(instance,
                new MenuInteractor(recordingRepositoryProvider.get(), surveyDataProvider.get()));
        return instance;
    }

    /**
     * Receives only the resource provider.
     */
    private WebPresenter injectWebPresenter(WebPresenter instance) {
        WebPresenter_MembersInjector.injectResourceProvider(instance, contextResourceProvider.get());
        return instance;
    }

    /**
     * These fields are declared after the methods but are assigned in initialize like the others.
     * Each stays null until the constructor has run.
     */
    private Provider<String> provideBaseApiUrlProvider;

    private Provider<OkHttpClient> provideOkHttpClientProvider;

    private Provider<Converter.Factory> provideConverterProvider;

    private Provider<Retrofit.Builder> provideRetrofitBuilderProvider;

    private Provider<DefaultNetworkErrorAdapter> defaultNetworkErrorAdapterProvider;

    private Provider<BaseResponseAdapter> baseResponseAdapterProvider;

    private Provider<AnyResponseAdapter> anyResponseAdapterProvider;

    private Provider<Retrofit> provideBaseRetrofitProvider;

    private Provider<AreaApi> provideAreaApiProvider;

    private Provider<SurveyApi> provideSurveyApiProvider;

    private Provider<RecordingApi> provideRecordingApiProvider;

    /**
     * Assigned second in initialize, before any provider that needs JSON, including the converter
     * and the prefs-backed data providers.
     */
    private Provider<Gson> provideGson$app_releaseProvider;

    /**
     * Built with no dependencies and cached. The recording repository is its only consumer here.
     */
    private Provider<RecordingStorage> recordingStorageProvider;

    /**
     * Collects module instances before the component exists. NavigationModule and ContextModule
     * have no defaults; the other three fall back to default instances.
     */
    public static final class Builder {

        private NavigationModule navigationModule;

        private GsonModule gsonModule;

        private ContextModule contextModule;

        private ApiModule apiModule;

        private NetworkModule networkModule;

        private Builder() {
        }

        /**
         * Checks the required modules and fills in defaults. For example, with only contextModule
         * set, the navigationModule check throws IllegalStateException with the module's canonical
         * name followed by " must be set", and no component is built. With both required modules
         * set, Gson, API and network modules are created with their no-argument constructors.
         */
        public AppComponent build() {
            if (navigationModule == null) {
                throw new IllegalStateException(NavigationModule.class.getCanonicalName() + " must be set");
            }
            if (gsonModule == null) {
                this.gsonModule = new GsonModule();
            }
            if (contextModule == null) {
                throw new IllegalStateException(ContextModule.class.getCanonicalName() + " must be set");
            }
            if (apiModule == null) {
                this.apiModule = new ApiModule();
            }
            if (networkModule == null) {
                this.networkModule = new NetworkModule();
            }
            return new DaggerAppComponent(this);
        }

        /**
         * Each setter rejects null immediately through checkNotNull, which throws
         * NullPointerException. Passing null to an optional module therefore fails at this call
         * instead of falling back to the default. Setters return this so calls can be chained.
         */
        public Builder contextModule(ContextModule contextModule) {
            this.contextModule = Preconditions.checkNotNull(contextModule);
            return this;
        }

        public Builder navigationModule(NavigationModule navigationModule) {
            this.navigationModule = Preconditions.checkNotNull(navigationModule);
            return this;
        }

        public Builder gsonModule(GsonModule gsonModule) {
            this.gsonModule = Preconditions.checkNotNull(gsonModule);
            return this;
        }

        public Builder apiModule(ApiModule apiModule) {
            this.apiModule = Preconditions.checkNotNull(apiModule);
            return this;
        }

        public Builder networkModule(NetworkModule networkModule) {
            this.networkModule = Preconditions.checkNotNull(networkModule);
            return this;
        }

    }

    /**
     * An inner class, so it can read the outer component's providers directly. It adds its own
     * cache only for the session interactor and the image preloader wiring.
     */
    private final class RecordingComponentImpl implements RecordingComponent {

        private final RecordingSessionModule recordingSessionModule;

        private Provider<RecordingSessionInteractor> recordingSessionInteractorProvider;

        private Provider<ImagePreloader> imagePreloaderProvider;

        private RecordingComponentImpl(
                RecordingSessionModule recordingSessionModuleParam) {
            // Rejects a null module here, before RecordingPresenter injection calls
            // providePictureRecordingListener on it.
            this.recordingSessionModule = Preconditions.checkNotNull(recordingSessionModuleParam);
            initialize();
        }


        private void initialize() {
            // Not wrapped in DoubleCheck, so the factory would build a new ImagePreloader on each
            // get(). Here it is only read through the cached session interactor, which needs it
            // once.
            this.imagePreloaderProvider = ImagePreloader_Factory.create(DaggerAppComponent.this.provideContextProvider);
            // Cached per subcomponent. RecordingSessionPresenter and the picture listener handed
            // to RecordingInteractor therefore receive the same session interactor instance.
            this.recordingSessionInteractorProvider =
                    DoubleCheck.provider(
                            RecordingSessionInteractor_Factory.create(
                                    DaggerAppComponent.this.recordingSessionDataProvider,
                                    imagePreloaderProvider));
        }


        @Override
        public void inject(
                RecordingSessionPresenter recordingSessionPresenter) {
            injectRecordingSessionPresenter(recordingSessionPresenter);
        }

        /**
         * The interactor is the subcomponent's cached one. Resources, error processor and
         * navigator come from the outer component's shared providers.
         */
        private RecordingSessionPresenter injectRecordingSessionPresenter(RecordingSessionPresenter instance) {
            RecordingSessionPresenter_MembersInjector
                    .injectInteractor(instance, recordingSessionInteractorProvider.get());
            RecordingSessionPresenter_MembersInjector
                    .injectResourceProvider(instance, contextResourceProvider.get());
            RecordingSessionPresenter_MembersInjector
                    .injectErrorProcessor(instance, defaultErrorProcessorProvider.get());
            RecordingSessionPresenter_MembersInjector
                    .injectNavigator(instance, provideNavigator$app_releaseProvider.get());
            return instance;
        }


        @Override
        public void inject(
                RecordingPresenter recordingPresenter) {
            injectRecordingPresenter(recordingPresenter);
        }

        /**
         * The module turns the cached session interactor into a picture-recording listener. This
         * links the recording screen's interactor to the same session that
         * RecordingSessionPresenter drives. A null result from the module makes checkNotNull throw
         * NullPointerException with the given message, and the presenter is left uninjected. The
         * repositories and cache utils are the outer component's shared instances; the config is
         * new.
         */
        private RecordingPresenter injectRecordingPresenter(RecordingPresenter instance) {
            RecordingPresenter_MembersInjector
                    .injectInteractor(instance, new RecordingInteractor(
                            Preconditions.checkNotNull(recordingSessionModule.providePictureRecordingListener(recordingSessionInteractorProvider.get()),
                                    "Cannot return null from a non-@Nullable @Provides method"),
                            recordingRepositoryProvider.get(), surveyRepositoryProvider.get(), cacheUtilsProvider.get(), new SchnessenConfig()));
            RecordingPresenter_MembersInjector
                    .injectErrorProcessor(instance, defaultErrorProcessorProvider.get());
            return instance;
        }

    }

    /**
     * An inner class holding per-area state. Its params and state caches live only as long as this
     * subcomponent, while area data, navigation and errors come from the outer component.
     */
    private final class RecordingAreasComponentImpl implements RecordingAreasComponent {

        private final RecordingAreasModule recordingAreasModule;

        private Provider<RecordingAreasParams> provideRecordingAreasParamsProvider;

        private Provider<RecordingAreasStateProvider> recordingAreasStateProvider;

        /**
         * Rejects a null module at creation, before the params provider reads it.
         */
        private RecordingAreasComponentImpl(
                RecordingAreasModule recordingAreasModuleParam) {
            this.recordingAreasModule = Preconditions.checkNotNull(recordingAreasModuleParam);
            initialize();
        }

        /**
         * provideRecordingAreasParamsProvider must be assigned before recordingAreasStateProvider,
         * because the state factory keeps the reference it is given.
         */
        private void initialize() {
            // Reads params from the module passed to plus(). The result is cached, so each
            // presenter injected by this subcomponent sees the same params.
            this.provideRecordingAreasParamsProvider =
                    DoubleCheck.provider(RecordingAreasModule_ProvideRecordingAreasParamsFactory
                            .create(recordingAreasModule));
            // Combines the area params with the shared prefs store and Gson. Different
            // RecordingAreasComponentImpl instances have separate state objects over the same
            // prefs.
            this.recordingAreasStateProvider =
                    DoubleCheck.provider(RecordingAreasStateProvider_Factory.create(provideRecordingAreasParamsProvider,
                            (Provider<PrefsProvider>) (Provider) DaggerAppComponent.this.binaryPrefsProvider, provideGson$app_releaseProvider));
        }

        @Override
        public void inject(RecordingAreasDetailPresenter recordingAreasDetailPresenter) {
            injectRecordingAreasDetailPresenter(recordingAreasDetailPresenter);
        }

        /**
         * recordingAreasStateProvider.get() is called twice, but the value is cached, so the
         * presenter and its new MapDetailInteractor hold the same state object.
         */
        private RecordingAreasDetailPresenter injectRecordingAreasDetailPresenter(RecordingAreasDetailPresenter instance) {
            RecordingAreasDetailPresenter_MembersInjector
                    .injectNavigator(instance, DaggerAppComponent.this.provideNavigator$app_releaseProvider.get());
            RecordingAreasDetailPresenter_MembersInjector
                    .injectRecordingAreasStateProvider(instance, recordingAreasStateProvider.get());
            RecordingAreasDetailPresenter_MembersInjector
                    .injectInteractor(instance, new MapDetailInteractor(areaRepositoryProvider.get(), this.recordingAreasStateProvider.get()));
            RecordingAreasDetailPresenter_MembersInjector
                    .injectErrorProcessor(instance, defaultErrorProcessorProvider.get());
            return instance;
        }

        @Override
        public void inject(RecordingItemDetailPresenter recordingItemDetailPresenter) {
            injectRecordingItemDetailPresenter(recordingItemDetailPresenter);
        }

        /**
         * Receives only the shared per-area state, the same instance given to
         * RecordingAreasDetailPresenter from this subcomponent.
         */
        private RecordingItemDetailPresenter injectRecordingItemDetailPresenter(RecordingItemDetailPresenter instance) {
            RecordingItemDetailPresenter_MembersInjector
                    .injectRecordingAreasStateProvider(instance, recordingAreasStateProvider.get());
            return instance;
        }

        @Override
        public void inject(ItemAreaRecordingDetailPresenter itemAreaRecordingDetailPresenter) {
            injectItemAreaRecordingDetailPresenter(itemAreaRecordingDetailPresenter);
        }

        /**
         * The interactor is new per injection but wraps the outer component's cached area
         * repository. The error processor is the shared one.
         */
        private ItemAreaRecordingDetailPresenter injectItemAreaRecordingDetailPresenter(ItemAreaRecordingDetailPresenter instance) {
            ItemAreaRecordingDetailPresenter_MembersInjector.
                    injectInteractor(instance, new ItemAreaRecordingDetailInteractor(areaRepositoryProvider.get()));
            ItemAreaRecordingDetailPresenter_MembersInjector
                    .injectErrorProcessor(instance, defaultErrorProcessorProvider.get());
            return instance;
        }

    }

}
