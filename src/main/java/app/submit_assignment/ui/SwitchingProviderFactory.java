package app.submit_assignment.ui;

import android.app.Application;

import analytics.AnalyticsManager;
import app.auth.AuthRepository;
import app.classes.data.ClassesRepository;
import app.classes.mapping.ClassModelMapper;
import app.messages.thread.MessagesThreadRepository;
import app.notifications.repository.NotificationsRepository;
import app.organization.repository.OrganizationState;
import attachments3.AttachmentsRepository;
import events.EventsMapper;
import paging.PagingDependencies;
import preferences.SharedPreferencesManager;
import school.app.repository.SchoolAppRepository;
import settings.push.SettingsViewModel;
import wards.data.WardsRepository;

/**
 * Provider that builds one of two view models depending on id: 0 builds SubmitAssignmentViewModel,
 * and any other value builds SettingsViewModel. The nine providers are read in a different order
 * for each.
 */
public final class SwitchingProviderFactory implements mk.a_2 {
    public final int id;
    public final mk.a_2 applicationProvider;
    public final mk.a_2 repositoryProvider;
    public final mk.a_2 analyticsProvider;
    public final mk.a_2 storageProvider;
    public final mk.a_2 preferencesProvider;
    public final mk.a_2 contentProvider;
    public final mk.a_2 navigatorProvider;
    public final mk.a_2 networkProvider;
    public final mk.a_2 databaseProvider;

    public SwitchingProviderFactory(mk.a_2 applicationProvider, mk.a_2 repositoryProvider, mk.a_2 analyticsProvider, mk.a_2 storageProvider, mk.a_2 preferencesProvider, mk.a_2 contentProvider, mk.a_2 navigatorProvider, mk.a_2 networkProvider, mk.a_2 databaseProvider, int id) {
        this.id = id;
        // Both branches assign the same fields, so id does not change what is stored; it is only
        // checked in get().
        if (id != 1) {
            this.applicationProvider = applicationProvider;
            this.repositoryProvider = repositoryProvider;
            this.analyticsProvider = analyticsProvider;
            this.storageProvider = storageProvider;
            this.preferencesProvider = preferencesProvider;
            this.contentProvider = contentProvider;
            this.navigatorProvider = navigatorProvider;
            this.networkProvider = networkProvider;
            this.databaseProvider = databaseProvider;
            return;
        }
        this.applicationProvider = applicationProvider;
        this.repositoryProvider = repositoryProvider;
        this.analyticsProvider = analyticsProvider;
        this.storageProvider = storageProvider;
        this.preferencesProvider = preferencesProvider;
        this.contentProvider = contentProvider;
        this.navigatorProvider = navigatorProvider;
        this.networkProvider = networkProvider;
        this.databaseProvider = databaseProvider;
    }

    /**
     * Always uses id 0, so a factory made here always yields SubmitAssignmentViewModel.
     */
    public static SwitchingProviderFactory create(mk.a_2<Application> applicationProvider, mk.a_2<AuthRepository> repositoryProvider, mk.a_2<AnalyticsManager> analyticsProvider, mk.a_2<ClassesRepository> storageProvider, mk.a_2<MessagesThreadRepository> preferencesProvider, mk.a_2<WardsRepository> contentProvider, mk.a_2<Navigator> navigatorProvider, mk.a_2<AttachmentsRepository> networkProvider, mk.a_2<PagingDependencies> databaseProvider) {
        return new SwitchingProviderFactory(applicationProvider, repositoryProvider, analyticsProvider, storageProvider, preferencesProvider, contentProvider, navigatorProvider, networkProvider, databaseProvider, 0);
    }

    @Override
    public Object get() {
        // Each call to get() builds a new view model, and every provider's get() is called again
        // each time.
        switch (this.id) {
            case 0:
                return new SubmitAssignmentViewModel((Application) this.applicationProvider.get(), (AuthRepository) this.repositoryProvider.get(), (AnalyticsManager) this.analyticsProvider.get(), (ClassesRepository) this.storageProvider.get(), (MessagesThreadRepository) this.preferencesProvider.get(), (WardsRepository) this.contentProvider.get(), (Navigator) this.navigatorProvider.get(), (AttachmentsRepository) this.networkProvider.get(), (PagingDependencies) this.databaseProvider.get());
            default:
                // In this branch the field names do not match the types read from them, for
                // example applicationProvider is cast to AuthRepository. Keep the argument order
                // in step with how the factory is constructed.
                return new SettingsViewModel((AuthRepository) this.applicationProvider.get(), (NotificationsRepository) this.repositoryProvider.get(), (SchoolAppRepository) this.analyticsProvider.get(), (OrganizationState) this.storageProvider.get(), (WardsRepository) this.preferencesProvider.get(), (ClassesRepository) this.contentProvider.get(), (ClassModelMapper) this.navigatorProvider.get(), (EventsMapper) this.networkProvider.get(), (SharedPreferencesManager) this.databaseProvider.get());
        }
    }
}
