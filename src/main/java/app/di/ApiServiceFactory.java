/*
 * Builds Retrofit service proxies on demand for the dependency-injection graph, with one Provider
 * class serving many endpoints. Each of the 24 constructors stores a distinct type code from 0 to
 * 23, along with a dependency object and a Retrofit provider. get() switches on that code, casts
 * the dependency back to the type its constructor accepted, requires it to be non-null, and
 * returns retrofit.create for the matching API interface. The dependency is used for nothing
 * beyond that null check, and this class caches nothing, so every get() call produces a fresh
 * proxy.
 */
package app.di;

import api.SchoolAppApi;
import assignment.AssignmentHolder;
import app.network.assignment.AssignmentApi;
import scores.ScoresApi;
import app.ui.placeholder.PlaceholderHandler;
import attachments3.AttachmentsApi;
import auth.AuthHolder;
import app.auth.AuthApi;
import app.calendar.data.CalendarApi;
import app.classes.data.ClassesApi;
import app.classes.api2.ClassApi;
import classroom.ClassInfoHolder;
import feed.api.CombinedFeedsApi;
import config.ConfigHolder;
import service.MenusApi;
import app.model.ModeHolder;
import documents.DocumentsApi;
import formholder.FormsHolder;
import app.forms.api.FormsApi;
import app.network.HomeApi;
import javax.inject.Provider;
import java.util.Objects;
import markers.ExtraMarker;
import markers.Marker;
import markers.OtherMarker;
import app.groups.api.GroupsApi;
import api.OrganizationApi;
import pages.PagesApi;
import app.holder2.PositionHolder;
import retrofit2.Retrofit;
import wards.data.WardsApi;
import score.ScoreHolder;
import services.ServiceHolder;
import session.SessionHolder;
import directories.DirectoriesApi;
import app.classes.api.ClassStreamApi;

// provides api services from retrofit
public final class ApiServiceFactory implements Provider {
  /**
   * Held as Object, so get() must cast it back. The type code makes the cast match the class the
   * constructor received, because each code is set by exactly one constructor.
   */
  public final Object dependency;
  /**
   * Queried on every get() call rather than at construction, so building this factory does not
   * require the Retrofit instance to exist yet.
   */
  public final Provider<Retrofit> retrofit;
  /**
   * Final and set only by the constructors, so one instance keeps returning proxies of the same
   * interface for its whole life.
   */
  public final int type;

  /**
   * Overloads differ only by dependency type and marker class, and each marker picks a distinct
   * type code. For example, Placeholder with Marker gives 11 (MenusApi), with OtherMarker gives
   * 20 (ClassesApi), and with no marker gives 0 (SchoolAppApi).
   */
  public ApiServiceFactory(Placeholder dependency, Provider<Retrofit> retrofit, Marker m) {
    this.type = 11;
    this.dependency = dependency;
    this.retrofit = retrofit;
  }

  /**
   * Code 23 has no case label and is handled by the default branch of get(). As in every overload,
   * the marker argument is never read or stored. It only decides which constructor runs, and so
   * which code is stored.
   */
  public ApiServiceFactory(MainThreadUtils dependency, Provider<Retrofit> retrofit, Marker m) {
    this.type = 23;
    this.dependency = dependency;
    this.retrofit = retrofit;
  }

  public ApiServiceFactory(ConfigHolder dependency, Provider<Retrofit> retrofit, Marker m) {
    this.type = 14;
    this.dependency = dependency;
    this.retrofit = retrofit;
  }

  public ApiServiceFactory(ScoreHolder dependency, Provider<Retrofit> retrofit, Marker m) {
    this.type = 22;
    this.dependency = dependency;
    this.retrofit = retrofit;
  }

  public ApiServiceFactory(PositionHolder dependency, Provider<Retrofit> retrofit, Marker m) {
    this.type = 15;
    this.dependency = dependency;
    this.retrofit = retrofit;
  }

  public ApiServiceFactory(Placeholder dependency, Provider<Retrofit> retrofit,
      OtherMarker m) {
    this.type = 20;
    this.dependency = dependency;
    this.retrofit = retrofit;
  }

  /**
   * ServiceHolder has four overloads: no marker gives 3, Marker gives 12, OtherMarker gives 16 and
   * ExtraMarker gives 17. get() turns these into CombinedFeedsApi, CalendarApi, PagesApi and
   * DirectoriesApi respectively.
   */
  public ApiServiceFactory(ServiceHolder dependency, Provider<Retrofit> retrofit, Marker m) {
    this.type = 12;
    this.dependency = dependency;
    this.retrofit = retrofit;
  }

  public ApiServiceFactory(ServiceHolder dependency, Provider<Retrofit> retrofit, OtherMarker m) {
    this.type = 16;
    this.dependency = dependency;
    this.retrofit = retrofit;
  }

  public ApiServiceFactory(ServiceHolder dependency, Provider<Retrofit> retrofit, ExtraMarker m) {
    this.type = 17;
    this.dependency = dependency;
    this.retrofit = retrofit;
  }

  public ApiServiceFactory(FormsHolder dependency, Provider<Retrofit> retrofit,
      Marker m) {
    this.type = 21;
    this.dependency = dependency;
    this.retrofit = retrofit;
  }

  /**
   * ConfigHolder without a marker gives 5 and with Marker gives 14, yet both branches create
   * CombinedFeedsApi, the same interface as ServiceHolder's code 3.
   */
  public ApiServiceFactory(ConfigHolder dependency, Provider<Retrofit> retrofit) {
    this.type = 5;
    this.dependency = dependency;
    this.retrofit = retrofit;
  }

  public ApiServiceFactory(AuthHolder dependency, Provider<Retrofit> retrofit) {
    this.type = 8;
    this.dependency = dependency;
    this.retrofit = retrofit;
  }

  public ApiServiceFactory(AssignmentHolder dependency, Provider<Retrofit> retrofit) {
    this.type = 6;
    this.dependency = dependency;
    this.retrofit = retrofit;
  }

  public ApiServiceFactory(ScoreHolder dependency, Provider<Retrofit> retrofit) {
    this.type = 10;
    this.dependency = dependency;
    this.retrofit = retrofit;
  }

  public ApiServiceFactory(ClassInfoHolder dependency, Provider<Retrofit> retrofit) {
    this.type = 19;
    this.dependency = dependency;
    this.retrofit = retrofit;
  }

  public ApiServiceFactory(ServiceHolder dependency, Provider<Retrofit> retrofit) {
    this.type = 3;
    this.dependency = dependency;
    this.retrofit = retrofit;
  }

  public ApiServiceFactory(Placeholder dependency, Provider<Retrofit> retrofit) {
    this.type = 0;
    this.dependency = dependency;
    this.retrofit = retrofit;
  }

  public ApiServiceFactory(FormsHolder dependency, Provider<Retrofit> retrofit) {
    this.type = 13;
    this.dependency = dependency;
    this.retrofit = retrofit;
  }

  public ApiServiceFactory(MainThreadUtils dependency, Provider<Retrofit> retrofit) {
    this.type = 1;
    this.dependency = dependency;
    this.retrofit = retrofit;
  }

  public ApiServiceFactory(SessionHolder dependency, Provider<Retrofit> retrofit) {
    this.type = 4;
    this.dependency = dependency;
    this.retrofit = retrofit;
  }

  public ApiServiceFactory(ModeHolder dependency, Provider<Retrofit> retrofit) {
    this.type = 2;
    this.dependency = dependency;
    this.retrofit = retrofit;
  }

  /**
   * PositionHolder gives CalendarApi with no marker (9), media.NotificationsApi with Marker (15)
   * and OrganizationApi with OtherMarker (18).
   */
  public ApiServiceFactory(PositionHolder dependency, Provider<Retrofit> retrofit) {
    this.type = 9;
    this.dependency = dependency;
    this.retrofit = retrofit;
  }

  public ApiServiceFactory(PositionHolder dependency, Provider<Retrofit> retrofit,
      OtherMarker m) {
    this.type = 18;
    this.dependency = dependency;
    this.retrofit = retrofit;
  }

  public ApiServiceFactory(PlaceholderHandler dependency, Provider<Retrofit> retrofit) {
    this.type = 7;
    this.dependency = dependency;
    this.retrofit = retrofit;
  }

  /**
   * Every branch runs the same four steps in order: cast, fetch Retrofit, null-check, create. A
   * dependency of the wrong class fails at the cast with ClassCastException. A null one passes the
   * cast, still triggers retrofit.get(), and then throws NullPointerException from requireNonNull
   * before any proxy is built.
   */
  @Override
  public Object get() {
    // Example: new ApiServiceFactory(sessionHolder, retrofitProvider) stores type 4, so this
    // switch reaches case 4 and returns a new HomeApi proxy; calling get() twice yields two
    // separate proxies.
    switch (this.type) {
    case 0:
      Placeholder api0 = (Placeholder) dependency;
      Retrofit retrofit0 = retrofit.get();
      Objects.requireNonNull(api0);
      return retrofit0.create(SchoolAppApi.class);

    case 1:
      MainThreadUtils api1 = (MainThreadUtils) dependency;
      Retrofit retrofit1 = retrofit.get();
      Objects.requireNonNull(api1);
      return retrofit1.create(GroupsApi.class);

    case 2:
      ModeHolder api2 = (ModeHolder) dependency;
      Retrofit retrofit2 = retrofit.get();
      Objects.requireNonNull(api2);
      return retrofit2.create(DocumentsApi.class);

    case 3:
      ServiceHolder api3 = (ServiceHolder) dependency;
      Retrofit retrofit3 = retrofit.get();
      Objects.requireNonNull(api3);
      return retrofit3.create(CombinedFeedsApi.class);

    case 4:
      SessionHolder api4 = (SessionHolder) dependency;
      Retrofit retrofit4 = retrofit.get();
      Objects.requireNonNull(api4);
      return retrofit4.create(HomeApi.class);

    case 5:
      ConfigHolder api5 = (ConfigHolder) dependency;
      Retrofit retrofit5 = retrofit.get();
      Objects.requireNonNull(api5);
      // Same interface as cases 3 and 14; the three branches differ only in which dependency class
      // they cast and check.
      return retrofit5.create(CombinedFeedsApi.class);

    case 6:
      AssignmentHolder api6 = (AssignmentHolder) dependency;
      Retrofit retrofit6 = retrofit.get();
      Objects.requireNonNull(api6);
      return retrofit6.create(AssignmentApi.class);

    case 7:
      PlaceholderHandler api7 = (PlaceholderHandler) dependency;
      Retrofit retrofit7 = retrofit.get();
      Objects.requireNonNull(api7);
      return retrofit7.create(AttachmentsApi.class);

    case 8:
      AuthHolder api8 = (AuthHolder) dependency;
      Retrofit retrofit8 = retrofit.get();
      Objects.requireNonNull(api8);
      return retrofit8.create(AuthApi.class);

    case 9:
      PositionHolder api9 = (PositionHolder) dependency;
      Retrofit retrofit9 = retrofit.get();
      Objects.requireNonNull(api9);
      return retrofit9.create(CalendarApi.class);

    case 10:
      ScoreHolder api10 = (ScoreHolder) dependency;
      Retrofit retrofit10 = retrofit.get();
      Objects.requireNonNull(api10);
      // ScoreHolder without a marker gives ScoresApi here, while with Marker it reaches case 22
      // and ClassStreamApi instead.
      return retrofit10.create(ScoresApi.class);

    case 11:
      Placeholder api11 = (Placeholder) dependency;
      Retrofit retrofit11 = retrofit.get();
      Objects.requireNonNull(api11);
      return retrofit11.create(MenusApi.class);

    case 12:
      ServiceHolder api12 = (ServiceHolder) dependency;
      Retrofit retrofit12 = retrofit.get();
      Objects.requireNonNull(api12);
      // CalendarApi again, as in case 9, but reached through a ServiceHolder rather than a
      // PositionHolder.
      return retrofit12.create(CalendarApi.class);

    case 13:
      FormsHolder api13 = (FormsHolder) dependency;
      Retrofit retrofit13 = retrofit.get();
      Objects.requireNonNull(api13);
      return retrofit13.create(FormsApi.class);

    case 14:
      ConfigHolder api14 = (ConfigHolder) dependency;
      Retrofit retrofit14 = retrofit.get();
      Objects.requireNonNull(api14);
      return retrofit14.create(CombinedFeedsApi.class);

    case 15:
      PositionHolder api15 = (PositionHolder) dependency;
      Retrofit retrofit15 = retrofit.get();
      Objects.requireNonNull(api15);
      // Uses the media package interface, not the notifications one used in case 1.
      return retrofit15.create(media.NotificationsApi.class);

    case 16:
      ServiceHolder api16 = (ServiceHolder) dependency;
      Retrofit retrofit16 = retrofit.get();
      Objects.requireNonNull(api16);
      return retrofit16.create(PagesApi.class);

    case 17:
      ServiceHolder api17 = (ServiceHolder) dependency;
      Retrofit retrofit17 = retrofit.get();
      Objects.requireNonNull(api17);
      return retrofit17.create(DirectoriesApi.class);

    case 18:
      PositionHolder api18 = (PositionHolder) dependency;
      Retrofit retrofit18 = retrofit.get();
      Objects.requireNonNull(api18);
      return retrofit18.create(OrganizationApi.class);

    case 19:
      ClassInfoHolder api19 = (ClassInfoHolder) dependency;
      Retrofit retrofit19 = retrofit.get();
      Objects.requireNonNull(api19);
      return retrofit19.create(ClassApi.class);

    case 20:
      Placeholder api20 = (Placeholder) dependency;
      Retrofit retrofit20 = retrofit.get();
      Objects.requireNonNull(api20);
      // Placeholder with OtherMarker lands here and gets ClassesApi, while case 19 creates the
      // separate ClassApi interface from a ClassInfoHolder.
      return retrofit20.create(ClassesApi.class);

    case 21:
      FormsHolder api21 = (FormsHolder) dependency;
      Retrofit retrofit21 = retrofit.get();
      Objects.requireNonNull(api21);
      return retrofit21.create(WardsApi.class);

    case 22:
      ScoreHolder api22 = (ScoreHolder) dependency;
      Retrofit retrofit22 = retrofit.get();
      Objects.requireNonNull(api22);
      return retrofit22.create(ClassStreamApi.class);

    // Reached only by code 23, because the constructors set no other value outside 0 to 22. It
    // casts to MainThreadUtils and returns AssignmentApi, the same interface as case 6.
    default:
      MainThreadUtils api23 = (MainThreadUtils) dependency;
      Retrofit retrofit23 = retrofit.get();
      Objects.requireNonNull(api23);
      return retrofit23.create(AssignmentApi.class);
    }
  }
}
