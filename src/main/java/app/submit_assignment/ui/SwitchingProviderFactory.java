/*
 * javax.inject Provider that builds one of two view models, chosen by the id fixed at
 * construction. Id 0 builds a SubmitAssignmentViewModel from five of the nine held providers, and
 * any other id builds a SettingsViewModel from all nine. Each get call asks the held providers for
 * their values and constructs a new view model. The static create method always passes id 0.
 */
package app.submit_assignment.ui;

import android.app.Application;

import app.assignments.ui.AssignmentStatusMapper;
import app.auth.AuthRepository;
import app.classes.data.ClassesRepository;
import app.classes.mapping.PushGroupMapper;
import app.messages.thread.MessagesThreadRepository;
import app.notifications.repository.NotificationsRepository;
import app.organization.repository.OrganizationRepository;
import attachments3.AttachmentsRepository;
import events.EventsMapper;
import paging.PagingDependencies;
import preferences.SharedPreferencesManager;
import school.app.repository.SchoolAppRepository;
import settings.push.SettingsViewModel;
import wards.data.WardsRepository;
import javax.inject.Provider;

public final class SwitchingProviderFactory implements Provider {
    /**
     * Selects the get branch; set once in the constructor.
     */
    public final int id;
    /**
     * Field names do not fix what a provider yields: get casts each value by position, so its type
     * depends on id.
     */
    public final Provider applicationProvider;
    public final Provider repositoryProvider;
    public final Provider analyticsProvider;
    public final Provider storageProvider;
    public final Provider preferencesProvider;
    public final Provider contentProvider;
    public final Provider navigatorProvider;
    public final Provider networkProvider;
    public final Provider databaseProvider;

    public SwitchingProviderFactory(Provider applicationProvider, Provider repositoryProvider, Provider analyticsProvider, Provider storageProvider, Provider preferencesProvider, Provider contentProvider, Provider navigatorProvider, Provider networkProvider, Provider databaseProvider, int id) {
        this.id = id;
        // Both branches assign the same nine fields, so id affects only get.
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
     * The parameter types fit the id 0 branch of get, which this method always selects.
     */
    public static SwitchingProviderFactory create(Provider<Application> applicationProvider, Provider<AuthRepository> repositoryProvider, Provider<AssignmentStatusMapper> analyticsProvider, Provider<ClassesRepository> storageProvider, Provider<MessagesThreadRepository> preferencesProvider, Provider<WardsRepository> contentProvider, Provider<?> navigatorProvider, Provider<AttachmentsRepository> networkProvider, Provider<PagingDependencies> databaseProvider) {
        return new SwitchingProviderFactory(applicationProvider, repositoryProvider, analyticsProvider, storageProvider, preferencesProvider, contentProvider, navigatorProvider, networkProvider, databaseProvider, 0);
    }

    @Override
    public Object get() {
        switch (this.id) {
            case 0:
                // Arguments come from contentProvider, networkProvider, databaseProvider,
                // analyticsProvider and preferencesProvider, in that order; a provider yielding
                // another type fails with ClassCastException here.
                return new SubmitAssignmentViewModel((WardsRepository) this.contentProvider.get(), (AttachmentsRepository) this.networkProvider.get(), (PagingDependencies) this.databaseProvider.get(), (AssignmentStatusMapper) this.analyticsProvider.get(), (MessagesThreadRepository) this.preferencesProvider.get());
            default:
                // Reads all nine providers by position, for example applicationProvider as
                // AuthRepository and databaseProvider as SharedPreferencesManager; passing them in
                // another order fails with ClassCastException at the matching cast.
                return new SettingsViewModel((AuthRepository) this.applicationProvider.get(), (NotificationsRepository) this.repositoryProvider.get(), (SchoolAppRepository) this.analyticsProvider.get(), (OrganizationRepository) this.storageProvider.get(), (WardsRepository) this.preferencesProvider.get(), (ClassesRepository) this.contentProvider.get(), (PushGroupMapper) this.navigatorProvider.get(), (EventsMapper) this.networkProvider.get(), (SharedPreferencesManager) this.databaseProvider.get());
        }
    }
}
