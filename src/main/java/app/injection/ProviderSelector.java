/*
 * Builds one of four objects from five injected providers, chosen by kind: 0 gives a
 * ClassMenuViewModel, 1 an AssignmentsListViewModel, 2 an AuthRepository, and any other value a
 * StreamsViewModel. Each get call asks all five providers for a value, in order, and passes the
 * results as constructor arguments, so a new object is built on every call. The providers must
 * return types that match the casts for the chosen kind, or get throws ClassCastException.
 */
package app.injection;

import app.assignments.AssignmentsListFactory;
import app.assignments.ui.AssignmentsListViewModel;
import app.auth.AuthApi;
import app.auth.AuthInterceptor;
import app.auth.AuthRepository;
import wards.data.WardsRepository;
import app.classes.data.ClassesRepository;
import app.auth.mapper.AuthMapper;
import app.badges.BadgesNotifier;
import stream.PostTypeMapper;
import preferences.SharedPreferencesManager;
import javax.inject.Provider;
import app.menu.ClassMenuMapper;
import app.assignments.ui.AssignmentStatusMapper;
import rooms.streams.StreamsDataSourceFactory;
import app.streams.StreamsViewModel;

public final class ProviderSelector implements Provider {
    /**
     * Read only in get; any value other than 0, 1 or 2 falls through to the streams case.
     */
    public final int kind;
    public final Provider firstProvider;
    public final Provider secondProvider;
    public final Provider thirdProvider;
    public final Provider fourthProvider;
    public final Provider fifthProvider;

    /**
     * Every branch assigns the same five fields, so kind affects only which object get builds.
     */
    public ProviderSelector(final Provider first, final Provider second, final Provider third, final Provider fourth, final Provider fifth, final int kind) {
        this.kind = kind;
        switch (kind) {
            default: {
                this.firstProvider = first;
                this.secondProvider = second;
                this.thirdProvider = third;
                this.fourthProvider = fourth;
                this.fifthProvider = fifth;
                break;
            }
            case 1: {
                this.firstProvider = first;
                this.secondProvider = second;
                this.thirdProvider = third;
                this.fourthProvider = fourth;
                this.fifthProvider = fifth;
                break;
            }
            case 2: {
                this.firstProvider = first;
                this.secondProvider = second;
                this.thirdProvider = third;
                this.fourthProvider = fourth;
                this.fifthProvider = fifth;
                break;
            }
            case 3: {
                this.firstProvider = first;
                this.secondProvider = second;
                this.thirdProvider = third;
                this.fourthProvider = fourth;
                this.fifthProvider = fifth;
                break;
            }
        }
    }

    @Override
    public final Object get() {
        // The kind decides which object is built from the five providers
        switch (this.kind) {
            case 0: {
                // For kind 0 the provider order is auth repository, wards, classes, menu mapper
                // and badges notifier, matching the view model's constructor.
                final Object value = this.firstProvider.get();
                final WardsRepository wardsRepository = (WardsRepository)this.secondProvider.get();
                final ClassesRepository classesRepository = (ClassesRepository)this.thirdProvider.get();
                final ClassMenuMapper classMenuMapper = (ClassMenuMapper)this.fourthProvider.get();
                final BadgesNotifier badgesNotifier = (BadgesNotifier)this.fifthProvider.get();
                return new ClassMenuViewModel((AuthRepository)value, wardsRepository, classesRepository, classMenuMapper, badgesNotifier);
            }
            case 1: {
                // Here the second provider supplies classes and the third the assignments list
                // factory, so what each slot holds depends on kind.
                final Object value2 = this.firstProvider.get();
                final ClassesRepository classesRepository2 = (ClassesRepository)this.secondProvider.get();
                final AssignmentsListFactory assignmentsListFactory = (AssignmentsListFactory)this.thirdProvider.get();
                final AssignmentStatusMapper assignmentStatusMapper = (AssignmentStatusMapper)this.fourthProvider.get();
                final BadgesNotifier badgesNotifier2 = (BadgesNotifier)this.fifthProvider.get();
                return new AssignmentsListViewModel((AuthRepository)value2, classesRepository2, assignmentsListFactory, assignmentStatusMapper, badgesNotifier2);
            }
            case 2: {
                // The first provider must yield an Integer: the cast unboxes it, and a null value
                // would throw NullPointerException.
                final Object value3 = this.firstProvider.get();
                final AuthApi authApi = (AuthApi)this.secondProvider.get();
                final AuthMapper authMapper = (AuthMapper)this.thirdProvider.get();
                final AuthInterceptor authInterceptor = (AuthInterceptor)this.fourthProvider.get();
                final SharedPreferencesManager sharedPreferencesManager2 = (SharedPreferencesManager)this.fifthProvider.get();
                return new AuthRepository((int)value3, authApi, authMapper, authInterceptor, sharedPreferencesManager2);
            }
            default: {
                // This fallback expects a StreamsDataSourceFactory from the first provider and an
                // AuthRepository from the second.
                final Object value4 = this.firstProvider.get();
                final AuthRepository authRepository2 = (AuthRepository)this.secondProvider.get();
                final ClassesRepository classesRepository3 = (ClassesRepository)this.thirdProvider.get();
                final PostTypeMapper postTypeMapper = (PostTypeMapper)this.fourthProvider.get();
                final BadgesNotifier badgesNotifier3 = (BadgesNotifier)this.fifthProvider.get();
                return new StreamsViewModel((StreamsDataSourceFactory)value4, authRepository2, classesRepository3, postTypeMapper, badgesNotifier3);
            }
        }
    }
}
