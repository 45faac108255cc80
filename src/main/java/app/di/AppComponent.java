/*
 * Wires the app's object graph: the constructor builds lazy providers for network clients,
 * Retrofit instances, Room databases and repositories, and the later methods hand those providers
 * to view models and Android components. Most constructor providers are wrapped in DoubleCheck, so
 * each builds its object on the first get() and returns that same object afterwards, and every
 * screen reads one shared repository. viewModelFactory() maps each ViewModel class to a creator
 * that takes the shared repositories and builds its own mappers and per-screen repositories.
 * androidInjector() maps activity, worker and service classes to their injector factories.
 * MainActivitySubcomponent then installs a second injector that gives the activity's fragments and
 * sheets a view model factory, and gives the settings screen the app version.
 */
package app.di;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.room.Room;

import api.ApiModule;
import api.OrganizationApi;
import api.SchoolAppApi;
import app.auth.AuthApi;
import app.auth.AuthInterceptor;
import app.auth.AuthRepository;
import app.auth.mapper.AuthMapper;
import app.classes.data.ClassesApi;
import app.classes.data.ClassesRepository;
import app.classmenu.ClassSectionMenuMapper;
import app.classmenu.ClassSectionMenuMapperFactory;
import app.db.AppDatabase;
import app.di2.ApplicationServiceFactory;
import app.di2.NetworkModule;
import app.di2.NetworkServiceFactory;
import app.di2.OkHttpClientFactory;
import app.di2.RetrofitFactory;
import app.di2.ServiceClientFactory;
import app.login.callbacks.LoginViewModel;
import app.main.activity.MainActivityViewModel;
import app.form.mapping.NotificationGroupMapper;
import app.groups.api.GroupsApi;
import app.assignments.AssignmentsListFactory;
import app.dining.DiningDataSourceFactory;
import app.calendar.data.CalendarApi;
import app.forms.api.FormsApi;
import com.branelor.media.forms_v2.list.FormsV2ViewModel;
import forms.FormsViewModel;
import app.submit_assignment.ui.SubmitAssignmentViewModel;
import attachments3.AttachmentsApi;
import attachments3.AttachmentsRepository;
import app.chat.ChatThreadApi;
import app.messages.thread.MessagesThreadRepository;
import app.socket.SocketListenerFactory;
import chat.mapper.MessageThreadMapper;
import com.branelor.app.submit_assignment.worker.AssignmentMessageThreadWorker;
import com.branelor.rooms.message_thread.provider.repository.local.MessageThreadDB;
import com.branelor.rooms.message_thread.ui.worker.MessageThreadWorker;
import forms.FormsRepository;
import app.forms.details.ChoiceMapper;
import app.forms.details.FormV2DetailsViewModel;
import com.branelor.media.forms_v2.provider.repository.models.ElementChoiceDTO;
import forms2.FormRepository;
import formsmapper.FormMapper;
import com.branelor.media.forms_v2.provider.repository.models.FormElementDTO;
import com.branelor.media.forms_v2.provider.repository.models.FormsResponseDTO;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.github.jasminb.jsonapi.retrofit.JSONAPIConverterFactory;
import forms.FormsRepositoryDependencies;
import forms.mapper.FormsMapper;
import search.FormSearchPagerFactory;
import app.live_feed.ui.LiveFeedDataSourceFactory;
import app.live_feed.ui.LiveFeedViewModel;
import app.assignments.paging.FeedPagingSourceFactory;
import app.feed.di.CombinedFeedViewModel;
import app.datasource.NewsDataSourceFactory;
import app.news.NewsViewModel;
import feed.api.CombinedFeedsApi;
import mapper.NewsMapper;
import news.NewsRepository;
import app.documents.mapping.DocumentsMapper;
import app.documents.repository.DocumentsDataSources;
import app.documents.ui.DocumentsListViewModel;
import cloud.DocumentsCloudDataSource;
import documents.DocumentsApi;
import local.DocumentsLocalDataSource;
import app.staff.StaffDataSourceFactory;
import app.staff.mapper.StaffDataMapper;
import directories.DirectoriesApi;
import directories.DirectoriesMapper;
import directories.DirectoriesRepository;
import app.athletics.scores.ScoresPagingSourceFactory;
import app.athletics.ui.AthleticsViewModel;
import scores.ScoresApi;
import scores.ScoresRepository;
import scoresmapper.ScoresMapper;
import app.calendar.data.CalendarRepository;
import app.calendar.data2.CalendarDataSource;
import app.events.ui.EventsViewModel;
import app.holder.CalendarPaginator;
import app.paging.RepositoryPagingFactory;
import app.dining.ui.DiningViewModel;
import feed.data.MenusRepository;
import menu.MenuMapper;
import service.MenusApi;
import app.pages.download.PagesViewModel;
import pages.PagesApi;
import pages.PagesRepository;
import app.classes.api.ClassStreamApi;
import app.streams.StreamsViewModel;
import repository.StreamsRepository;
import rooms.streams.StreamsDataSourceFactory;
import stream.PostTypeMapper;
import app.assignments.mapping.DashboardMapper;
import app.assignments.model.AssignmentMapper;
import app.assignments.ui.AssignmentStatusMapper;
import app.assignments.ui.AssignmentsListViewModel;
import app.attachments.model.AttachmentMapper;
import app.network.assignment.AssignmentApi;
import paging.PagingDependencies;
import app.badges.ApolloClientProvider;
import app.classes.api2.ClassApi;
import app.settings.SettingsMapper;
import classinfo.ClassInfoViewModel;
import lb.ClassInfoRepository;
import teachermapper.TeachersMapper;
import app.badges.BadgeRepositoryImpl;
import app.badges.BadgesNotifier;
import app.badges2.BadgeMapper;
import app.classsection.ui.ClassSectionMenuViewModel;
import app.injection.ClassMenuViewModel;
import app.menu.ClassMenuMapper;
import app.realtime.subscription.AppSyncAuthInterceptor;
import app.realtime.subscription.AppSyncSocketFactory;
import okhttp3.OkHttpClient;
import app.home.repository.HomeFeedRepository;
import app.home.ui.HomeViewModel;
import app.network.HomeApi;
import app.notifications.NotificationsViewModel;
import app.notifications.repository.NotificationsRepository;
import app.organization.media.MediaPagingSourceFactory;
import media.MediaRepository;
import media.NotificationsApi;
import com.branelor.app.application.auto_subscribe.AutoSubscribeWorker;
import app.organization.repository.OrganizationRepository;
import auth.token.TokenAuthenticator;
import com.branelor.app.main.activity.MainActivity;
import com.branelor.app.main.activity.MainActivityMapper;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import feed.mapping.FeedMapper;
import interceptors.SectionsRequestInterceptor;
import interceptors.UrlInterceptor;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import javax.inject.Provider;
import mapper.ClassMapper;
import preferences.SharedPreferencesManager;
import retrofit2.Retrofit;
import school.app.repository.SchoolAppMapper;
import school.app.repository.SchoolAppRepository;
import sections.SectionsMenuViewModel;
import app.schools.SchoolsMenuViewModel;
import app.schools.SelectSchoolsViewModel;
import viewmodel.ViewModelFactory;
import wards.data.WardsApi;
import wards.data.WardsRepository;
import wards.mapper.WardsMapper;
import settings.NotificationSettingsSheet;
import settings.SettingsFragment;
import app.ui.ViewModelFragment;
import settings.SettingsSheet;
import settings.push.SettingsViewModel;
import app.classes.mapping.PushGroupMapper;
import app.ui.BaseBottomSheetDialog;
import events.EventsMapper;

/**
 * The app's dependency graph, written by hand in the shape Dagger generates: singletons are
 * DoubleCheck providers, activities get their members from subcomponents found through
 * androidInjector().
 */
public final class AppComponent {
  /**
   * Lambdas in the constructor read authRepositoryProvider through this field because that field
   * is assigned after them. Reading a blank final field by its simple name inside a lambda, before
   * the field is definitely assigned, does not compile. Going through component moves the read to
   * when the lambda runs.
   */
  public final AppComponent component = this;

  /**
   * Supplies the context for SharedPreferencesManager, all three Room databases and each
   * NetworkMonitor built by viewModelFactory().
   */
  public final Application application;

  /**
   * Memoized, so the auth repository, the organization repository and every view model that takes
   * preferences share one manager.
   */
  public final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

  /**
   * Built only on the first get(), when a DAO is first needed. The organization, school app and
   * notification group repositories all take their DAOs from this one database.
   */
  public final Provider<AppDatabase> databaseProvider;

  /**
   * The same interceptor instance is added to the portal OkHttp client and is also handed to
   * OrganizationRepository. Changes the repository makes to it therefore reach every later portal
   * request.
   */
  public final Provider<SectionsRequestInterceptor> sectionsRequestInterceptorProvider;

  /**
   * Built from the rooms URL. One instance goes to the rooms clients and to the classes, wards and
   * organization repositories.
   */
  public final Provider<UrlInterceptor> urlInterceptorProvider;

  /**
   * A single instance is shared by the sign-in Retrofit, the rooms base client and AuthRepository.
   * State the repository sets on it is therefore seen by both of those clients.
   */
  public final Provider<AuthInterceptor> authInterceptorProvider;

  /**
   * Retrofit for the portal API. Its client carries the sections interceptor, and
   * formsDependencies() copies it through newBuilder().
   */
  public final Provider<Retrofit> portalRetrofitProvider;

  /**
   * Retrofit used only to create AuthApi for AuthRepository.
   */
  public final Provider<Retrofit> authRetrofitProvider;

  /**
   * Retrofit for the rooms API. It serves classes, wards, assignments, streams, attachments,
   * messages and class info.
   */
  public final Provider<Retrofit> roomsRetrofitProvider;

  /**
   * Besides the view models, this is read lazily by TokenAuthenticator, the badges client, the
   * message thread repository and the messaging service. All of them receive the same instance.
   */
  public final Provider<AuthRepository> authRepositoryProvider;

  public final Provider<OrganizationRepository> organizationRepositoryProvider;

  public final Provider<ClassesRepository> classesRepositoryProvider;

  /** The rooms API's cable socket. */
  public final Provider<SocketListenerFactory> socketListenerFactoryProvider;

  /** The inbox's store of the class's threads. */
  public final Provider<app.storage.convert.ChatListDatabase> chatListDatabaseProvider;

  public final Provider<SchoolAppRepository> schoolAppRepositoryProvider;

  public final Provider<NotificationsRepository> notificationsRepositoryProvider;

  /**
   * Typed as Provider<Object> because it is only used as a value in the raw injector map built by
   * androidInjector().
   */
  public final Provider<Object> mainActivityFactoryProvider;

  public final Provider<Object> autoSubscribeWorkerFactoryProvider;

  public final Provider<MessageThreadDB> messageThreadDatabaseProvider;

  /** One for the app: the thread sockets and the latest message live in it. */
  public final Provider<MessagesThreadRepository> messagesThreadRepositoryProvider;

  public final Provider<Object> messageThreadWorkerFactoryProvider;

  public final Provider<Object> assignmentMessageThreadWorkerFactoryProvider;

  public final Provider<WardsRepository> wardsRepositoryProvider;

  /**
   * Not wrapped in DoubleCheck, so each get() calls the ConstantFactory again. ScreenFactory casts
   * its value to String.
   */
  public final Provider<Object> appVersionProvider;

  /**
   * Memoized so the class menu, class sections, assignments and streams view models all observe
   * one notifier.
   */
  public final Provider<BadgesNotifier> badgesNotifierProvider;

  @SuppressWarnings("unchecked")
  public AppComponent(Application application) {
    this.application = application;
    // One module instance backs every network factory below. The trailing int picks which value a
    // factory produces, for example 2 for the sections interceptor and 3 and 4 for the two base
    // URLs.
    NetworkModule networkModule = new NetworkModule();
    // The ConstantFactory instances below read from this. Their index decides the cast: 0 is used
    // as an Integer, 1 as a Long, and 2 as the String app version.
    Placeholder placeholder = new Placeholder(0);
    // One converter instance is shared by the portal, sign-in and rooms Retrofit builders.
    Provider<Object> converterProvider = DoubleCheck.provider(new NetworkServiceFactory(networkModule, 0));
    // Passed into every OkHttp client factory below, so each API's client gets it.
    Provider<Object> profilerProvider = DoubleCheck.provider(new NetworkServiceFactory(networkModule, 1));
    this.sectionsRequestInterceptorProvider = DoubleCheck.provider(new NetworkServiceFactory(networkModule, 2));
    // Left unwrapped because the callers that need it keep what they read. AuthInterceptor, the
    // URL interceptor and SocketListenerFactory each read it once when they are first built.
    Provider<Object> roomsUrlProvider = new NetworkServiceFactory(networkModule, 3);
    Provider<Object> portalUrlProvider = new NetworkServiceFactory(networkModule, 4);
    // The lambda captures the constructor parameter rather than the field, which is allowed
    // because the parameter is effectively final.
    this.sharedPreferencesManagerProvider = DoubleCheck.provider(() -> new SharedPreferencesManager(application));
    this.databaseProvider = DoubleCheck.provider(
        () -> Room.databaseBuilder(application, AppDatabase.class, "reno610.db").build());
    // The rooms URL is read once, when the interceptor is first built. A different URL later does
    // not reach this instance.
    this.authInterceptorProvider = DoubleCheck.provider(
        () -> new AuthInterceptor((String) roomsUrlProvider.get()));
    this.urlInterceptorProvider = DoubleCheck.provider(
        new ApplicationServiceFactory(networkModule, roomsUrlProvider, 1));

    // Portal API: the sections interceptor tells it the school, section and language.
    Provider<Object> portalClientProvider = DoubleCheck.provider(
        new OkHttpClientFactory(networkModule, sectionsRequestInterceptorProvider, profilerProvider, 0));
    // Factory index 0 takes the converter, the portal URL and the portal client, in that order.
    this.portalRetrofitProvider = DoubleCheck.provider(
        new RetrofitFactory(networkModule, converterProvider, portalUrlProvider, portalClientProvider, 0));
    // Sign-in API: the bearer token interceptor.
    this.authRetrofitProvider = DoubleCheck.provider(
        new ServiceClientFactory(new ApiModule(), portalUrlProvider, converterProvider, authInterceptorProvider, profilerProvider));
    // Rooms API: the token, the rooms interceptor and the token refresh on a 401.
    Provider<Object> roomsBaseClientProvider = DoubleCheck.provider(
        new OkHttpClientFactory(networkModule, authInterceptorProvider, profilerProvider, 1));
    // This value is only passed into roomsClientProvider below. It builds on the base client, so
    // the final rooms client has the auth interceptor beneath the URL interceptor and the token
    // authenticator.
    Provider<Object> roomsUrlClientProvider = DoubleCheck.provider(
        new RetrofitFactory(networkModule, roomsBaseClientProvider, urlInterceptorProvider, profilerProvider, 2));
    // Reads the auth repository through component so the lookup waits until the authenticator is
    // first needed. By then the constructor has assigned authRepositoryProvider.
    Provider<TokenAuthenticator> tokenAuthenticatorProvider =
        DoubleCheck.provider(() -> new TokenAuthenticator(component.authRepositoryProvider.get()));
    Provider<Object> roomsClientProvider = DoubleCheck.provider(
        new ServiceClientFactory(networkModule, urlInterceptorProvider, profilerProvider, tokenAuthenticatorProvider, roomsUrlClientProvider));
    // Factory index 1 pairs the shared converter with the rooms URL and the fully layered rooms
    // client.
    this.roomsRetrofitProvider = DoubleCheck.provider(
        new RetrofitFactory(networkModule, converterProvider, roomsUrlProvider, roomsClientProvider, 1));

    // The repository gets the same AuthInterceptor as the sign-in and rooms clients, plus the
    // Integer constant at index 0. The Retrofit is built on the first get().
    this.authRepositoryProvider = DoubleCheck.provider(() -> new AuthRepository(
        (Integer) new ConstantFactory(placeholder, 0).get(),
        authRetrofitProvider.get().create(AuthApi.class),
        new AuthMapper(),
        authInterceptorProvider.get(),
        sharedPreferencesManagerProvider.get()));
    // Wraps the portal API and the organization DAO. It also holds the sections and URL
    // interceptors that the portal and rooms clients use, and the Long constant at index 1.
    this.organizationRepositoryProvider = DoubleCheck.provider(() -> new OrganizationRepository(
        portalRetrofitProvider.get().create(OrganizationApi.class),
        databaseProvider.get().organizationDao(),
        new FeedMapper(),
        sectionsRequestInterceptorProvider.get(),
        sharedPreferencesManagerProvider.get(),
        urlInterceptorProvider.get(),
        (Long) new ConstantFactory(placeholder, 1).get()));
    // Talks to the rooms API. It is given the same URL interceptor that sits in the rooms client.
    this.classesRepositoryProvider = DoubleCheck.provider(() -> new ClassesRepository(
        urlInterceptorProvider.get(),
        roomsRetrofitProvider.get().create(ClassesApi.class),
        new ClassMapper()));
    this.schoolAppRepositoryProvider = DoubleCheck.provider(() -> new SchoolAppRepository(
        portalRetrofitProvider.get().create(SchoolAppApi.class),
        databaseProvider.get().activityDao(),
        new SchoolAppMapper()));
    // Push groups come from the portal API, and their local rows come from the notification group
    // DAO of the main database.
    this.notificationsRepositoryProvider = DoubleCheck.provider(() -> new NotificationsRepository(
        portalRetrofitProvider.get().create(GroupsApi.class),
        databaseProvider.get().notificationGroupDao(),
        new NotificationGroupMapper(),
        (Long) new ConstantFactory(placeholder, 1).get()));
    // Shares the index 0 Integer constant with AuthRepository and the badge repository.
    this.wardsRepositoryProvider = DoubleCheck.provider(() -> new WardsRepository(
        (Integer) new ConstantFactory(placeholder, 0).get(),
        roomsRetrofitProvider.get().create(WardsApi.class),
        new WardsMapper(),
        urlInterceptorProvider.get()));
    // Left unmemoized; every get() re-reads the constant at index 2.
    this.appVersionProvider = new ConstantFactory(placeholder, 2);
    // Badges: GraphQL and its real-time socket, with the user's token.
    Provider<Object> badgesUrlProvider = new NetworkServiceFactory(networkModule, 5);
    // Builds its own OkHttp client rather than using the rooms or portal one. Its only interceptor
    // is AppSyncAuthInterceptor over the user's repository. The repeated
    // authRepositoryProvider.get() calls all return the one memoized repository.
    this.badgesNotifierProvider = DoubleCheck.provider(() -> {
      // Read once so that the Apollo client and the AppSync socket factory use the same URL.
      String url = (String) badgesUrlProvider.get();
      OkHttpClient client = new OkHttpClient.Builder()
          .addInterceptor(new AppSyncAuthInterceptor(authRepositoryProvider.get())).build();
      return new BadgesNotifier(new BadgeRepositoryImpl(
          new ApolloClientProvider(url, client, authRepositoryProvider.get()),
          (Integer) new ConstantFactory(placeholder, 0).get(),
          authRepositoryProvider.get(),
          new AppSyncSocketFactory(url, client),
          new BadgeMapper()));
    });
    // Message threads: their store, and the rooms API and its socket.
    this.messageThreadDatabaseProvider = DoubleCheck.provider(
        () -> Room.databaseBuilder(application, MessageThreadDB.class, "message_thread.db").build());
    // Gets the rooms base client, which carries the auth interceptor but not the URL interceptor
    // or token authenticator added in roomsClientProvider.
    this.socketListenerFactoryProvider = DoubleCheck.provider(
        () -> new SocketListenerFactory((String) roomsUrlProvider.get(), (OkHttpClient) roomsBaseClientProvider.get()));
    // Memoized, so both message thread workers and every thread view model share one repository
    // with one socket factory and one message DAO.
    this.messagesThreadRepositoryProvider = DoubleCheck.provider(() -> new MessagesThreadRepository(
        roomsRetrofitProvider.get().create(ChatThreadApi.class),
        new MessageThreadMapper(),
        messageThreadDatabaseProvider.get().getMessageDao(),
        socketListenerFactoryProvider.get(),
        authRepositoryProvider.get(),
        wardsRepositoryProvider.get()));
    // A third database file, read only by the messages list repository through itemDao().
    this.chatListDatabaseProvider = DoubleCheck.provider(
        () -> Room.databaseBuilder(application, app.storage.convert.ChatListDatabase.class, "chat_list.db").build());
    // These four providers take this after every field above is assigned. The factories they build
    // can therefore read any provider.
    this.mainActivityFactoryProvider = new MainActivityFactoryProvider(this);
    this.autoSubscribeWorkerFactoryProvider = new AutoSubscribeWorkerFactoryProvider(this);
    this.messageThreadWorkerFactoryProvider = new MessageThreadWorkerFactoryProvider(this);
    this.assignmentMessageThreadWorkerFactoryProvider = new AssignmentMessageThreadWorkerFactoryProvider(this);
  }

  /** The view models of the app's screens, each made anew by the factory. */
  /** The forms API speaks JSON:API; what it does not name goes on to the portal's converter. */
  private FormsRepositoryDependencies formsDependencies() {
    // newBuilder() copies the portal Retrofit's base URL, client and converters. The copy is then
    // changed without touching the shared instance. A new Retrofit and a new ObjectMapper are
    // built on every call.
    Retrofit.Builder forms = portalRetrofitProvider.get().newBuilder();
    // Inserting at index 0 lets the JSON:API converter try first, because Retrofit asks its
    // converter factories in list order. Turning off FAIL_ON_UNKNOWN_PROPERTIES makes Jackson skip
    // JSON fields the three listed DTO classes do not declare instead of failing.
    forms.converterFactories().add(0, new JSONAPIConverterFactory(new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false),
        FormsResponseDTO.class, FormElementDTO.class, ElementChoiceDTO.class));
    // FormsV2ViewModel and FormV2DetailsViewModel each call this, so each gets its own FormsApi
    // and FormsMapper.
    return new FormsRepositoryDependencies(forms.build().create(FormsApi.class), new FormsMapper());
  }

  /**
   * Each call builds a new map and a new ViewModelFactory, and each creator lambda runs again
   * every time its view model is created. Repositories taken from the memoized providers are
   * shared. Mappers, paging factories and per-screen repositories built inside a lambda are new
   * for each view model.
   */
  public ViewModelProvider.Factory viewModelFactory() {
    // Keyed by the view model's class. Putting a key twice would keep only the later creator.
    Map<Class<? extends ViewModel>, Provider<ViewModel>> creators = new LinkedHashMap<>();
    // The one view model that takes both the auth and classes repositories together with the
    // school app, organization and wards repositories. The main activity screen state is built
    // from all of them.
    creators.put(MainActivityViewModel.class, () -> new MainActivityViewModel(
        authRepositoryProvider.get(),
        classesRepositoryProvider.get(),
        schoolAppRepositoryProvider.get(),
        organizationRepositoryProvider.get(),
        sharedPreferencesManagerProvider.get(),
        (ClassSectionMenuMapper) ClassSectionMenuMapperFactory.Instance.INSTANCE.get(),
        new MainActivityMapper(),
        wardsRepositoryProvider.get()));
    creators.put(LoginViewModel.class, () -> new LoginViewModel(authRepositoryProvider.get()));
    // The schools menu and the select schools screen get the same two shared objects.
    creators.put(SchoolsMenuViewModel.class, () -> new SchoolsMenuViewModel(
        organizationRepositoryProvider.get(), sharedPreferencesManagerProvider.get()));
    creators.put(SelectSchoolsViewModel.class, () -> new SelectSchoolsViewModel(
        organizationRepositoryProvider.get(), sharedPreferencesManagerProvider.get()));
    creators.put(SectionsMenuViewModel.class,
        () -> new SectionsMenuViewModel(organizationRepositoryProvider.get()));
    // Collects nine dependencies. Six are shared repositories; the push group and events mappers
    // are new for each view model.
    creators.put(SettingsViewModel.class, () -> new SettingsViewModel(
        authRepositoryProvider.get(),
        notificationsRepositoryProvider.get(),
        schoolAppRepositoryProvider.get(),
        organizationRepositoryProvider.get(),
        wardsRepositoryProvider.get(),
        classesRepositoryProvider.get(),
        new PushGroupMapper(),
        new EventsMapper(),
        sharedPreferencesManagerProvider.get()));
    // The media repository is built here, so each notifications view model has its own instance
    // over a new NotificationsApi.
    creators.put(NotificationsViewModel.class, () -> new NotificationsViewModel(
        organizationRepositoryProvider.get(),
        new MediaPagingSourceFactory(new MediaRepository(portalRetrofitProvider.get().create(NotificationsApi.class)))));
    creators.put(HomeViewModel.class, () -> new HomeViewModel(
        new HomeFeedRepository(portalRetrofitProvider.get().create(HomeApi.class), new DashboardMapper()),
        organizationRepositoryProvider.get(),
        schoolAppRepositoryProvider.get()));
    // Shares the badges notifier with the class sections, assignments and streams view models.
    creators.put(ClassMenuViewModel.class, () -> new ClassMenuViewModel(
        authRepositoryProvider.get(),
        wardsRepositoryProvider.get(),
        classesRepositoryProvider.get(),
        new ClassMenuMapper(),
        badgesNotifierProvider.get()));
    creators.put(ClassSectionMenuViewModel.class, () -> new ClassSectionMenuViewModel(
        classesRepositoryProvider.get(),
        (ClassSectionMenuMapper) ClassSectionMenuMapperFactory.Instance.INSTANCE.get(),
        badgesNotifierProvider.get()));
    creators.put(ClassInfoViewModel.class, () -> new ClassInfoViewModel(
        classesRepositoryProvider.get(),
        new ClassInfoRepository(roomsRetrofitProvider.get().create(ClassApi.class), new SettingsMapper()),
        new TeachersMapper()));
    // One AssignmentStatusMapper goes both into the list factory and into the view model, so rows
    // and screen map statuses through the same object.
    creators.put(AssignmentsListViewModel.class, () -> {
      AssignmentStatusMapper mapper = new AssignmentStatusMapper(new AttachmentMapper());
      return new AssignmentsListViewModel(
          authRepositoryProvider.get(),
          classesRepositoryProvider.get(),
          new AssignmentsListFactory(mapper, new PagingDependencies(
              roomsRetrofitProvider.get().create(AssignmentApi.class), new AssignmentMapper())),
          mapper,
          badgesNotifierProvider.get());
    });
    // As with assignments, one PostTypeMapper serves both the stream data source factory and the
    // view model.
    creators.put(StreamsViewModel.class, () -> {
      PostTypeMapper mapper = new PostTypeMapper(new AttachmentMapper());
      return new StreamsViewModel(
          new StreamsDataSourceFactory(new StreamsRepository(roomsRetrofitProvider.get().create(ClassStreamApi.class)), mapper),
          authRepositoryProvider.get(),
          classesRepositoryProvider.get(),
          mapper,
          badgesNotifierProvider.get());
    });
    creators.put(PagesViewModel.class, () -> new PagesViewModel(
        new PagesRepository(portalRetrofitProvider.get().create(PagesApi.class)), organizationRepositoryProvider.get()));
    creators.put(DiningViewModel.class, () -> new DiningViewModel(
        new DiningDataSourceFactory(new MenusRepository(portalRetrofitProvider.get().create(MenusApi.class), new MenuMapper())),
        organizationRepositoryProvider.get(),
        new EventsMapper()));
    // One CalendarApi instance backs both the calendar repository and the paging data source.
    creators.put(EventsViewModel.class, () -> {
      CalendarApi calendarApi = portalRetrofitProvider.get().create(CalendarApi.class);
      return new EventsViewModel(new CalendarRepository(calendarApi), organizationRepositoryProvider.get(),
          new RepositoryPagingFactory(new CalendarDataSource(calendarApi, new CalendarPaginator())), new EventsMapper());
    });
    // The ScoresMapper is shared between the scores repository and the paging factory. The
    // calendar repository here gets its own CalendarApi.
    creators.put(AthleticsViewModel.class, () -> {
      ScoresMapper scoresMapper = new ScoresMapper();
      ScoresRepository scores = new ScoresRepository(portalRetrofitProvider.get().create(ScoresApi.class), scoresMapper);
      return new AthleticsViewModel(new CalendarRepository(portalRetrofitProvider.get().create(CalendarApi.class)),
          organizationRepositoryProvider.get(), new ScoresPagingSourceFactory(scores, scoresMapper), new EventsMapper());
    });
    // Two different StaffViewModel classes are registered: this one from the staff package with
    // its directory data source, and the one below from app.staff.ui. Because their class keys
    // differ, both entries stay in the map.
    creators.put(staff.StaffViewModel.class, () -> new staff.StaffViewModel(organizationRepositoryProvider.get(),
        new StaffDataSourceFactory(new DirectoriesRepository(portalRetrofitProvider.get().create(DirectoriesApi.class), new DirectoriesMapper()),
            new StaffDataMapper()),
        new EventsMapper()));
    // Built through its no-argument constructor, with nothing from the graph.
    creators.put(app.staff.ui.StaffViewModel.class, app.staff.ui.StaffViewModel::new);
    creators.put(DocumentsListViewModel.class, () -> new DocumentsListViewModel(
        new DocumentsDataSources(new DocumentsCloudDataSource(portalRetrofitProvider.get().create(DocumentsApi.class)),
            new DocumentsLocalDataSource(), new DocumentsMapper()),
        organizationRepositoryProvider.get()));
    // The section id is read once, from the selected feature's current value, when the view model
    // is created. A feature must already be selected, and later selection changes do not update
    // this source factory.
    creators.put(NewsViewModel.class, () -> {
      NewsDataSourceFactory news = new NewsDataSourceFactory(newsRepository());
      news.setSectionId(organizationRepositoryProvider.get().getSelectedFeature().getValue().getId());
      return new NewsViewModel(organizationRepositoryProvider.get(), news, new NewsMapper());
    });
    // Reads the combined feed id from the currently selected school when the view model is
    // created. The school must be selected first.
    creators.put(CombinedFeedViewModel.class, () -> {
      FeedPagingSourceFactory feed = new FeedPagingSourceFactory(newsRepository());
      feed.setSectionId(organizationRepositoryProvider.get().getSelectedSchool().getValue().getCombinedFeed().getId());
      return new CombinedFeedViewModel(organizationRepositoryProvider.get(), feed, schoolAppRepositoryProvider.get(), new EventsMapper());
    });
    // Like the news screen, it pins the selected feature's id at creation time.
    creators.put(LiveFeedViewModel.class, () -> {
      LiveFeedDataSourceFactory posts = new LiveFeedDataSourceFactory(newsRepository());
      posts.setSectionId(organizationRepositoryProvider.get().getSelectedFeature().getValue().getId());
      return new LiveFeedViewModel(posts, organizationRepositoryProvider.get(), new EventsMapper());
    });
    // Reuses the mapper held in the dependencies, so the pager and repository map forms with the
    // same object.
    creators.put(FormsV2ViewModel.class, () -> {
      FormsRepositoryDependencies forms = formsDependencies();
      return new FormsV2ViewModel(new FormSearchPagerFactory(forms, forms.getMapper()));
    });
    creators.put(FormV2DetailsViewModel.class, () -> new FormV2DetailsViewModel(
        organizationRepositoryProvider.get(), new FormsRepository(formsDependencies()), new ChoiceMapper()));
    // Gets its own attachments repository and assignment paging dependencies, and shares the
    // message thread repository with the workers.
    creators.put(SubmitAssignmentViewModel.class, () -> new SubmitAssignmentViewModel(
        wardsRepositoryProvider.get(),
        new AttachmentsRepository(roomsRetrofitProvider.get().create(AttachmentsApi.class)),
        new PagingDependencies(roomsRetrofitProvider.get().create(AssignmentApi.class), new AssignmentMapper()),
        new AssignmentStatusMapper(new AttachmentMapper()),
        messagesThreadRepositoryProvider.get()));
    // Uses the AttachmentMapper from attachments2, a different class from the
    // app.attachments.model mapper used by assignments and streams.
    creators.put(app.gallery.AttachmentsViewModel.class, () -> new app.gallery.AttachmentsViewModel(
        new AttachmentsRepository(roomsRetrofitProvider.get().create(AttachmentsApi.class)), new attachments2.AttachmentMapper()));
    // Unlike the other entries, this puts a provider instance from its holder directly into the
    // map. The raw Provider cast makes it fit the map's value type.
    creators.put(app.gallery.MediaInputViewModel.class, (Provider) app.gallery.MediaInputViewModelProvider.InstanceHolder.instance);
    creators.put(app.imageedit.ImageEditViewModel.class, app.imageedit.ImageEditViewModel::new);
    // The list repository is new for each view model and gets its own NetworkMonitor. The socket
    // factory and the chat list DAO come from shared providers.
    creators.put(messages.list.ui.MessagesListViewModel.class, () -> new messages.list.ui.MessagesListViewModel(
        new app.messages.repository.MessagesListRepository(
            roomsRetrofitProvider.get().create(api.MessagesApi.class),
            chatListDatabaseProvider.get().itemDao(),
            new app.chat.mapping.ChatMapper(),
            classesRepositoryProvider.get(),
            wardsRepositoryProvider.get(),
            new network.NetworkMonitor(application),
            socketListenerFactoryProvider.get()),
        new messages.list.models.MessageMapper(),
        classesRepositoryProvider.get()));
    // Two separate ThreadMapper instances are built here: one for the view model and one inside
    // the paging dependencies.
    creators.put(com.branelor.rooms.message_thread.ui.MessagesThreadViewModel.class, () -> new com.branelor.rooms.message_thread.ui.MessagesThreadViewModel(
        wardsRepositoryProvider.get(),
        messagesThreadRepositoryProvider.get(),
        classesRepositoryProvider.get(),
        new AttachmentsRepository(roomsRetrofitProvider.get().create(AttachmentsApi.class)),
        new app.messagethread.ThreadMapper(),
        new app.messagethread.paging.MessageThreadDependencies(new app.messagethread.ThreadMapper(), messagesThreadRepositoryProvider.get())));
    creators.put(app.messagethread.MembersViewModel.class, () -> new app.messagethread.MembersViewModel(
        wardsRepositoryProvider.get(), messagesThreadRepositoryProvider.get(), new app.messagethread.ThreadMapper()));
    // Registered as a view model class and built around a paging source factory over the shared
    // thread repository.
    creators.put(app.messagethread.MessagesPagedList.class, () -> new app.messagethread.MessagesPagedList(
        new app.messagethread.paging.MessageThreadPagingSourceFactory(messagesThreadRepositoryProvider.get(), new app.messagethread.ThreadMapper())));
    // Uses formsapi.FormsApi on the plain portal Retrofit, without the JSON:API converter that
    // formsDependencies() adds for the other forms API.
    creators.put(FormsViewModel.class, () -> new FormsViewModel(
        new FormRepository(new FormMapper(), portalRetrofitProvider.get().create(formsapi.FormsApi.class))));
    return new ViewModelFactory(creators, 0);
  }

  /** Finds the injector of each activity by its class. */
  @SuppressWarnings({"unchecked", "rawtypes"})
  public DispatchingAndroidInjector<Object> androidInjector() {
    // Raw so that the Provider<Object> fields and the provider classes can share one map keyed by
    // component class.
    Map injectors = new LinkedHashMap();
    // Workers and the messaging service are registered alongside the activities, so one
    // dispatching injector serves all of them.
    injectors.put(MainActivity.class, mainActivityFactoryProvider);
    injectors.put(AutoSubscribeWorker.class, autoSubscribeWorkerFactoryProvider);
    injectors.put(MessageThreadWorker.class, messageThreadWorkerFactoryProvider);
    injectors.put(AssignmentMessageThreadWorker.class, assignmentMessageThreadWorkerFactoryProvider);
    // The image editor and messaging service providers are new on each call, not stored in fields.
    injectors.put(com.branelor.image_editor.ImageEditorActivity.class, new ImageEditorActivityFactoryProvider(this));
    injectors.put(com.branelor.app.application.messaging.MessagingService.class, new MessagingServiceFactoryProvider(this));
    // The second map is empty, so lookups go only by class.
    return DispatchingAndroidInjector_Factory.newInstance(injectors, Collections.emptyMap());
  }

  /**
   * The extra constructor argument is not stored. create() pairs the activity with this component
   * in a new subcomponent.
   */
  public static final class MainActivityFactory implements AndroidInjector.Factory<MainActivity> {
    public final AppComponent appComponent;

    public MainActivityFactory(AppComponent appComponent, Object unused) {
      this.appComponent = appComponent;
    }

    @Override
    public AndroidInjector<MainActivity> create(MainActivity instance) {
      return new MainActivitySubcomponent(appComponent, instance);
    }
  }

  /**
   * The injector returned by create() ignores the instance passed to create(). It fills the fields
   * of whatever worker is passed to inject().
   */
  public static final class AutoSubscribeWorkerFactory implements AndroidInjector.Factory<AutoSubscribeWorker> {
    public final AppComponent appComponent;

    public AutoSubscribeWorkerFactory(AppComponent appComponent, Object unused) {
      this.appComponent = appComponent;
    }

    @Override
    public AndroidInjector<AutoSubscribeWorker> create(AutoSubscribeWorker instance) {
      // All four values come from memoized providers, so every worker run shares the same
      // repositories and preferences manager.
      return worker -> {
        worker.organizationRepository = appComponent.organizationRepositoryProvider.get();
        worker.notificationsRepository = appComponent.notificationsRepositoryProvider.get();
        worker.schoolAppRepository = appComponent.schoolAppRepositoryProvider.get();
        worker.preferences = appComponent.sharedPreferencesManagerProvider.get();
      };
    }
  }

  /** A worker that sends a thread's message gets the threads' repository. */
  public static final class MessageThreadWorkerFactory implements AndroidInjector.Factory<MessageThreadWorker> {
    public final AppComponent appComponent;

    public MessageThreadWorkerFactory(AppComponent appComponent, Object unused) {
      this.appComponent = appComponent;
    }

    @Override
    public AndroidInjector<MessageThreadWorker> create(MessageThreadWorker instance) {
      // Assigns the one memoized thread repository that the view models and the assignment worker
      // also use.
      return worker -> worker.messageThreadRepository = appComponent.messagesThreadRepositoryProvider.get();
    }
  }

  /**
   * Mirrors MessageThreadWorkerFactory, so both kinds of worker write through the same repository.
   */
  public static final class AssignmentMessageThreadWorkerFactory implements AndroidInjector.Factory<AssignmentMessageThreadWorker> {
    public final AppComponent appComponent;

    public AssignmentMessageThreadWorkerFactory(AppComponent appComponent, Object unused) {
      this.appComponent = appComponent;
    }

    @Override
    public AndroidInjector<AssignmentMessageThreadWorker> create(AssignmentMessageThreadWorker instance) {
      return worker -> worker.messageThreadRepository = appComponent.messagesThreadRepositoryProvider.get();
    }
  }

  /** The push messaging service gets the user's and the school app's repositories. */
  public static final class MessagingServiceFactory implements AndroidInjector.Factory<com.branelor.app.application.messaging.MessagingService> {
    /**
     * Injects only two fields. The service gets the user's repository and the school app
     * repository shared with the rest of the graph.
     */
    public final AppComponent appComponent;

    public MessagingServiceFactory(AppComponent appComponent, Object unused) {
      this.appComponent = appComponent;
    }

    @Override
    public AndroidInjector<com.branelor.app.application.messaging.MessagingService> create(com.branelor.app.application.messaging.MessagingService instance) {
      return service -> {
        service.authRepository = appComponent.authRepositoryProvider.get();
        service.schoolAppRepository = appComponent.schoolAppRepositoryProvider.get();
      };
    }
  }

  /** The image editor gets the view model factory, and an injector for its sheets. */
  public static final class ImageEditorActivityFactory implements AndroidInjector.Factory<com.branelor.image_editor.ImageEditorActivity> {
    /**
     * The image editor's dispatching injector is built from two empty maps, so it holds no factory
     * for any class.
     */
    public final AppComponent appComponent;

    public ImageEditorActivityFactory(AppComponent appComponent, Object unused) {
      this.appComponent = appComponent;
    }

    @Override
    public AndroidInjector<com.branelor.image_editor.ImageEditorActivity> create(com.branelor.image_editor.ImageEditorActivity instance) {
      return activity -> {
        activity.setAndroidInjector(DispatchingAndroidInjector_Factory.newInstance(Collections.emptyMap(), Collections.emptyMap()));
        // Each injection builds a new ViewModelFactory through viewModelFactory().
        activity.setViewModelFactory(appComponent.viewModelFactory());
      };
    }
  }

  /** Hands the settings their version, and a screen or sheet the view model factory. */
  public static class ScreenFactory implements AndroidInjector.Factory<Object> {
    /**
     * Used directly for the media input dialog and through named subclasses for every other
     * screen. Each subclass only changes the class name.
     */
    public final AppComponent appComponent;

    /**
     * The activity and the last argument are not stored; only the component is kept.
     */
    public ScreenFactory(AppComponent appComponent, MainActivity context, Object unused) {
      this.appComponent = appComponent;
    }

    @Override
    public AndroidInjector<Object> create(Object instance) {
      // Only the first matching branch runs. A SettingsFragment gets the app version and nothing
      // else, and a screen matching none of the three types is left untouched.
      return screen -> {
        if (screen instanceof SettingsFragment) {
          ((SettingsFragment) screen).setAppVersion((String) appComponent.appVersionProvider.get());
        } else if (screen instanceof ViewModelFragment) {
          ((ViewModelFragment<?>) screen).setViewModelFactory(appComponent.viewModelFactory());
        } else if (screen instanceof BaseBottomSheetDialog) {
          ((BaseBottomSheetDialog<?>) screen).setViewModelFactory(appComponent.viewModelFactory());
        }
      };
    }
  }

  /**
   * Adds nothing to ScreenFactory. Its separate class name lets it be registered under its own
   * screen key.
   */
  public static final class SettingsFragmentFactory extends ScreenFactory {
    public SettingsFragmentFactory(AppComponent appComponent, MainActivity context, Object unused) {
      super(appComponent, context, unused);
    }
  }

  public static final class SettingsSheetFactory extends ScreenFactory {
    public SettingsSheetFactory(AppComponent appComponent, MainActivity context, Object unused) {
      super(appComponent, context, unused);
    }
  }

  public static final class NotificationSettingsSheetFactory extends ScreenFactory {
    public NotificationSettingsSheetFactory(AppComponent appComponent, MainActivity context, Object unused) {
      super(appComponent, context, unused);
    }
  }

  public static final class StaffDetailBottomSheetFactory extends ScreenFactory {
    public StaffDetailBottomSheetFactory(AppComponent appComponent, MainActivity context, Object unused) {
      super(appComponent, context, unused);
    }
  }

  /** The feeds' pages of a section, for the news and the school's combined feed. */
  private NewsRepository newsRepository() {
    return new NewsRepository(portalRetrofitProvider.get().create(CombinedFeedsApi.class), new NewsMapper());
  }

  public static final class DocumentsBottomSheetFactory extends ScreenFactory {
    public DocumentsBottomSheetFactory(AppComponent appComponent, MainActivity context, Object unused) {
      super(appComponent, context, unused);
    }
  }

  /**
   * The screens' factories. The assignment detail, attachment viewer, question viewer and
   * submission history factories have no screen to inject here.
   */
  public static final class CalendarFragmentFactory extends ScreenFactory {
    /**
     * Registered for EventsFragment in the main activity's injector map.
     */
    public CalendarFragmentFactory(AppComponent appComponent, MainActivity context, Object unused) {
      super(appComponent, context, unused);
    }
  }

  public static final class CombinedFeedFragmentFactory extends ScreenFactory {
    public CombinedFeedFragmentFactory(AppComponent appComponent, MainActivity context, Object unused) {
      super(appComponent, context, unused);
    }
  }

  public static final class DocumentsDetailFragmentFactory extends ScreenFactory {
    public DocumentsDetailFragmentFactory(AppComponent appComponent, MainActivity context, Object unused) {
      super(appComponent, context, unused);
    }
  }

  public static final class DocumentsFragmentFactory extends ScreenFactory {
    public DocumentsFragmentFactory(AppComponent appComponent, MainActivity context, Object unused) {
      super(appComponent, context, unused);
    }
  }

  public static final class LiveFeedFragmentFactory extends ScreenFactory {
    public LiveFeedFragmentFactory(AppComponent appComponent, MainActivity context, Object unused) {
      super(appComponent, context, unused);
    }
  }

  public static final class StaffFragmentFactory extends ScreenFactory {
    public StaffFragmentFactory(AppComponent appComponent, MainActivity context, Object unused) {
      super(appComponent, context, unused);
    }
  }

  public static final class AssignmentDetailFragmentFactory extends ScreenFactory {
    public AssignmentDetailFragmentFactory(AppComponent appComponent, MainActivity context, Object unused) {
      super(appComponent, context, unused);
    }
  }

  public static final class AttachmentViewerFragmentFactory extends ScreenFactory {
    public AttachmentViewerFragmentFactory(AppComponent appComponent, MainActivity context, Object unused) {
      super(appComponent, context, unused);
    }
  }

  public static final class QuestionViewerFragmentFactory extends ScreenFactory {
    public QuestionViewerFragmentFactory(AppComponent appComponent, MainActivity context, Object unused) {
      super(appComponent, context, unused);
    }
  }

  public static final class SubmissionHistoryFragmentFactory extends ScreenFactory {
    public SubmissionHistoryFragmentFactory(AppComponent appComponent, MainActivity context, Object unused) {
      super(appComponent, context, unused);
    }
  }

  public static final class MessagesThreadMembersFragmentFactory extends ScreenFactory {
    public MessagesThreadMembersFragmentFactory(AppComponent appComponent, MainActivity context, Object unused) {
      super(appComponent, context, unused);
    }
  }

  public static final class MessagesThreadAttachmentsFragmentFactory extends ScreenFactory {
    public MessagesThreadAttachmentsFragmentFactory(AppComponent appComponent, MainActivity context, Object unused) {
      super(appComponent, context, unused);
    }
  }

  /**
   * Holds the component and the activity. Its inject() is where the main activity receives its
   * fragment injector and view model factory.
   */
  public static final class MainActivitySubcomponent implements AndroidInjector<MainActivity> {
    public final AppComponent appComponent;

    public final MainActivity context;

    public MainActivitySubcomponent(AppComponent appComponent, MainActivity context) {
      this.appComponent = appComponent;
      this.context = context;
    }

    /** The activity's own injector finds the injectors of its fragments. */
    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void inject(MainActivity instance) {
      // A new map of fragment and sheet injector providers is built on each inject() call.
      Map injectors = new LinkedHashMap();
      injectors.put(SettingsFragment.class, new SettingsFragmentFactoryProvider(this));
      injectors.put(SettingsSheet.class, new SettingsSheetFactoryProvider(this));
      injectors.put(NotificationSettingsSheet.class, new NotificationSettingsSheetFactoryProvider(this));
      injectors.put(app.staff.ui.StaffDetailBottomSheet.class, new StaffDetailBottomSheetFactoryProvider(this));
      injectors.put(com.branelor.app.documents.ui.DocumentsBottomSheet.class, new DocumentsBottomSheetFactoryProvider(this));
      injectors.put(com.branelor.media.events.ui.EventsFragment.class, new CalendarFragmentFactoryProvider(this));
      injectors.put(com.branelor.app.home.combined.ui.CombinedFeedFragment.class, new CombinedFeedFragmentFactoryProvider(this));
      injectors.put(com.branelor.app.documents.ui.DocumentsFragment.class, new DocumentsFragmentFactoryProvider(this));
      injectors.put(com.branelor.app.documents.ui.DocumentsDetailFragment.class, new DocumentsDetailFragmentFactoryProvider(this));
      injectors.put(app.live_feed.ui.LiveFeedFragment.class, new LiveFeedFragmentFactoryProvider(this));
      injectors.put(com.branelor.media.staff.ui.StaffFragment.class, new StaffFragmentFactoryProvider(this));
      injectors.put(com.branelor.rooms.message_thread.ui.MessagesThreadMembersFragment.class, new MessagesThreadMembersFragmentFactoryProvider(this));
      injectors.put(com.branelor.rooms.message_thread.ui.MessagesThreadAttachmentsFragment.class, new MessagesThreadAttachmentsFragmentFactoryProvider(this));
      // Instead of a named provider class, this entry is a lambda that builds a plain
      // ScreenFactory on each get().
      injectors.put(app.gallery.MediaInputDialog.class, (Provider) () -> new ScreenFactory(appComponent, context, null));
      // Installed before the view model factory. Fragments attached to this activity then find
      // their injector through this map.
      instance.setAndroidInjector(DispatchingAndroidInjector_Factory.newInstance(injectors, Collections.emptyMap()));
      // The activity gets its own ViewModelFactory built by viewModelFactory(), separate from the
      // ones its fragments receive.
      instance.setViewModelFactory(appComponent.viewModelFactory());
    }
  }
}
