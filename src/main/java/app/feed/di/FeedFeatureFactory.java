/*
 * Builds view models and repositories for several features, with the selector picking the type.
 * Selector 0 gives a CombinedFeedViewModel, 1 an AccountViewModel, 2 an AthleticsViewModel, 3 an
 * EventsViewModel, 4 a NotificationsRepository, and any other value a WardsRepository. The same
 * four provider fields feed every case, and outside selector 0 their values are cast to what each
 * constructor needs. Each get() call asks every provider once and returns a new instance.
 */
package app.feed.di;

import account.AccountViewModel;

import android.app.Application;

import app.auth.AuthRepository;

import app.assignments.paging.FeedPagingSourceFactory;

import app.athletics.ui.AthleticsViewModel;

import app.athletics.scores.ScoresPagingSourceFactory;

import app.calendar.data.CalendarRepository;

import app.classes.data.ClassesRepository;

import events.EventsMapper;

import app.paging.RepositoryPagingFactory;

import app.events.ui.EventsViewModel;

import app.form.mapping.NotificationGroupMapper;

import app.groups.api.GroupsApi;

import javax.inject.Provider;

import interceptors.UrlInterceptor;

import app.notifications.repository.NotificationsRepository;

import school.app.repository.SchoolAppRepository;

import app.db.dao.NotificationGroupDao;

import app.organization.repository.OrganizationRepository;

import wards.data.WardsApi;
import wards.data.WardsRepository;

import wards.mapper.WardsMapper;

public final class FeedFeatureFactory implements Provider {
    public final int selector;
    /**
     * The declared provider types hold only for selector 0; other selectors need these providers
     * to yield the types cast to in get(), or a ClassCastException is thrown.
     */
    public final Provider<OrganizationRepository> organizationStateProvider;
    public final Provider<FeedPagingSourceFactory> pagingSourceFactoryProvider;
    public final Provider<SchoolAppRepository> repositoryProvider;
    public final Provider<EventsMapper> mapperProvider;

    public FeedFeatureFactory(Provider organizationStateProvider, Provider pagingSourceFactoryProvider, Provider repositoryProvider, Provider mapperProvider, int i) {
        this.selector = i;
        this.organizationStateProvider = organizationStateProvider;
        this.pagingSourceFactoryProvider = pagingSourceFactoryProvider;
        this.repositoryProvider = repositoryProvider;
        this.mapperProvider = mapperProvider;
    }

    // The selector picks which object is built; the providers' contents differ per selector.
    @Override
    public Object get() {
        switch (this.selector) {
            case 0:
                OrganizationRepository organizationState = this.organizationStateProvider.get();
                FeedPagingSourceFactory feedPagingSourceFactory = this.pagingSourceFactoryProvider.get();
                SchoolAppRepository schoolAppRepository = this.repositoryProvider.get();
                EventsMapper eventsMapper = this.mapperProvider.get();
                return new CombinedFeedViewModel(organizationState, feedPagingSourceFactory, schoolAppRepository, eventsMapper);
            case 1:
                // Java evaluates the arguments left to right, so the providers are asked in field
                // order, first provider first.
                return new AccountViewModel((Application) (Object) this.organizationStateProvider.get(), (AuthRepository) (Object) this.pagingSourceFactoryProvider.get(), (ClassesRepository) (Object) this.repositoryProvider.get(), (WardsRepository) (Object) this.mapperProvider.get());
            case 2:
                // The mapper provider is passed without an explicit cast, as the EventsMapper it
                // is declared to supply.
                return new AthleticsViewModel((CalendarRepository) (Object) this.organizationStateProvider.get(), (OrganizationRepository) (Object) this.pagingSourceFactoryProvider.get(), (ScoresPagingSourceFactory) (Object) this.repositoryProvider.get(), this.mapperProvider.get());
            case 3:
                return new EventsViewModel((CalendarRepository) (Object) this.organizationStateProvider.get(), (OrganizationRepository) (Object) this.pagingSourceFactoryProvider.get(), (RepositoryPagingFactory) (Object) this.repositoryProvider.get(), this.mapperProvider.get());
            case 4:
                // The fourth provider must yield a non-null Long; unboxing a null with longValue()
                // throws NullPointerException before the repository is built.
                return new NotificationsRepository((GroupsApi) (Object) this.organizationStateProvider.get(), (NotificationGroupDao) (Object) this.pagingSourceFactoryProvider.get(), (NotificationGroupMapper) (Object) this.repositoryProvider.get(), ((Long) (Object) this.mapperProvider.get()).longValue());
            default:
                // Likewise the first provider must yield a non-null Integer, which is unboxed to
                // the int the wards repository takes first.
                return new WardsRepository(((Integer) (Object) this.organizationStateProvider.get()).intValue(), (WardsApi) (Object) this.pagingSourceFactoryProvider.get(), (WardsMapper) (Object) this.repositoryProvider.get(), (UrlInterceptor) (Object) this.mapperProvider.get());
        }
    }
}
