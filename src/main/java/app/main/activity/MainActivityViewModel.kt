/*
 * Drives the main screen's start-up state by wiring auth, organization, class and school-app
 * repositories into LiveData and StateFlow fields the activity observes. On construction it reads
 * the subscription list, or skips it, and hands two flags to initSchoolApp, which stores them in
 * the organization repository and, when media is on, loads organizations and picks the school and
 * feature named by selectedEntryId. Loading ends through mutableIsLoading, which can be cleared by
 * the busy flow, by a successful organization load or by setLoading. Callers set content and
 * contentType before calling parseContent, and set selectedEntryId before organizations arrive so
 * the preselection can use it.
 */
package app.main.activity

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.auth.AuthRepository
import app.auth.SubscriptionsCall
import app.auth.model.UserInfo
import app.classes.data.ClassesRepository
import model.ContentHeaderModel
import app.classmenu.ClassSectionMenuMapper
import app.classmenu.ClassSectionMenuUI
import app.network.resource.Resource
import app.util.isNotDefault
import app.util.isTrue
import app.util.isValidId
import app.util.orFalse
import app.util.orZero
import app.organization.model.NotificationEvent
import app.organization.model.NotificationType
import app.organization.model.OrganizationInfo
import app.organization.repository.InitMediaFlatMapLatest
import app.organization.repository.LanguagesResource
import app.organization.repository.OrganizationRepository
import app.organization.repository.SuccessOnlyFlow
import app.ui.ConsumableEvent
import app.ui.EventViewModel
import com.branelor.app.main.activity.MainActivityMapper
import com.branelor.organization_provider.domain.models.SchoolsModel
import com.google.gson.Gson
import preferences.SharedPreferencesManager
import school.app.repository.SchoolAppRepository
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import wards.data.WardsRepository

/**
 * Orchestrates the MainActivity: initializes organizations, schools
 */
class MainActivityViewModel(
    authRepository: AuthRepository,
    private val classesRepository: ClassesRepository,
    val schoolAppRepository: SchoolAppRepository,
    private val organizationRepository: OrganizationRepository,
    val sharedPreferencesManager: SharedPreferencesManager,
    private val roomsSectionsMapper: ClassSectionMenuMapper,
    private val mapper: MainActivityMapper,
    private val roomsInfoRepository: WardsRepository,
) : EventViewModel() {

    /**
     * Entry to preselect when organizations load; it is applied only when isValidId accepts it,
     * and it must be set before the Success emission to take effect.
     */
    var selectedEntryId: Long = 0L

    /**
     * Raw JSON payload that parseContent decodes; it is used only together with a non-empty
     * contentType.
     */
    var content: String = ""
    var contentType: String = ""

    // region Flow and LiveData fields
    private val mutableTitle = MutableLiveData<String>()
    val title: LiveData<String> = mutableTitle

    private val mutableSignal = MutableLiveData<Any>()
    val signal: LiveData<Any> = mutableSignal

    private val mutableOpenEvent = MutableLiveData<Any>()
    val openEvent: LiveData<Any> = mutableOpenEvent

    val mutableSchoolReady: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Starts false, so observers treat the welcome-back screen as unseen until someone writes
     * true.
     */
    val welcomeBackSeen: MutableLiveData<Boolean> = MutableLiveData(false)

    private val mutableIsInitialized = MutableStateFlow(false)
    val isInitialized: LiveData<Boolean> = mutableIsInitialized.asLiveData()
    /**
     * distinctUntilChanged wraps each new value in a single ConsumableEvent, so a repeated
     * identical value does not fire again.
     */
    val isInitializedEvent: LiveData<ConsumableEvent<Boolean>> =
        mutableIsInitialized.asLiveData().distinctUntilChanged().map { ConsumableEvent(it) }

    private val mutableIsLoading = MutableStateFlow(true)
    /**
     * Starts true, so the screen counts as loading until one of the paths that clear the flag
     * runs.
     */
    val isLoading: LiveData<Boolean> = mutableIsLoading.asLiveData().distinctUntilChanged()

    private val mutableSchoolAppEvent = MutableLiveData<Any>()
    val schoolAppEvent: LiveData<Any> = mutableSchoolAppEvent

    private val mutableSchoolsArray = MutableLiveData<Array<SchoolsModel>>()
    val schoolsArray: LiveData<Array<SchoolsModel>> = mutableSchoolsArray

    private val mutableShowSchools = MutableLiveData(true)
    val showSchools: LiveData<Boolean> = mutableShowSchools

    private val mutableSchoolName: MutableLiveData<String> = MutableLiveData("")
    val schoolName: LiveData<String> = mutableSchoolName

    private val mutableClassIdentifier = MutableLiveData<ClassIdentifier?>()
    val classIdentifier: LiveData<ClassIdentifier?> = mutableClassIdentifier

    /**
     * Passes a feature only when its id is positive, initialization has not yet happened and the
     * repository's refreshing flag is true; anything else is dropped instead of being queued.
     */
    val selectedFeature: LiveData<ConsumableEvent<NotificationEvent>> =
        organizationRepository.selectedFeature
            .filterNotNull()
            .filter { it.id > 0L && !mutableIsInitialized.value && refreshing.value }
            .map { ConsumableEvent(it) }
            .asLiveData()

    val userClasses: LiveData<List<ContentHeaderModel>> =
        classesRepository.classesFlow.asLiveData()

    /**
     * Null schools and schools with invalid ids are filtered out, so the value stays the empty
     * OrganizationInfo() until the first valid school arrives and afterwards keeps the last valid
     * one.
     */
    val selectedSchool: StateFlow<OrganizationInfo> =
        organizationRepository.selectedSchool
            .filterNotNull()
            .filter { isValidId(it.id) }
            .stateIn(viewModelScope, SharingStarted.Lazily, OrganizationInfo())

    val isSchoolSynced: LiveData<Boolean> = organizationRepository.synced.asLiveData()

    private val mutableRefreshEvent = MutableLiveData<Any>()
    val refreshEvent: LiveData<Any> = mutableRefreshEvent

    /**
     * Tab changes get through only while initialized and loading are both true; each distinct tab
     * is mapped to menu UI with the second argument fixed at 0.
     */
    val schoolSectionEvent: LiveData<ConsumableEvent<ClassSectionMenuUI>> =
        classesRepository.selectedTabFlow
            .filter { mutableIsInitialized.value && loading.value }
            .asLiveData()
            .distinctUntilChanged()
            .map { ConsumableEvent(roomsSectionsMapper.toMenuUi(it, 0)) }
    // endregion Flow and LiveData fields

    // region Public field accessors
    val refreshing = organizationRepository.refreshing
    val loading = organizationRepository.loading
    /**
     * True unless refreshing and loading are both true; for example media=true and rooms=true
     * gives false, while media=true and rooms=false gives true.
     */
    val singleFeature: LiveData<Boolean> =
        refreshing.combine(loading) { isRefreshing, isLoading -> !isRefreshing || !isLoading }
            .asLiveData()
    val authLoading: LiveData<Resource<Boolean>> =
        authRepository.loadingStateFlow.asLiveData().distinctUntilChanged()
    val userInfo: StateFlow<UserInfo> = authRepository.userInfoStateFlow
    // endregion Public field accessors

    init {
        // The first true from busy clears the loading flag; false values are ignored rather than
        // setting it back.
        schoolAppRepository
            .busy
            .filter { it }
            .onEach {
                mutableIsLoading.value = false
            }
            .launchIn(viewModelScope)

        // The subscription lookup runs only when isNotDefault holds for -1; otherwise media is
        // enabled and rooms disabled right away.
        if ((-1).isNotDefault()) {
            SubscriptionsCall(authRepository)
                .flow
                .onEach { result ->
                    if (result is Resource.Success) {
                        // The rooms flag comes from the mobile-enabled setting of the subscription
                        // named "rooms"; if there is no such entry it becomes null and then false.
                        val roomsFlag = result.data.subscriptions.find { item ->
                            item.name == "rooms"
                        }?.isMobileEnabled
                        // Every Success emission calls initSchoolApp again, and each call launches
                        // fresh collectors in viewModelScope.
                        initSchoolApp(
                            result.data.subscriptions.any { subscription ->
                                subscription.name == "media"
                            }.orFalse(),
                            roomsFlag.orFalse()
                        )
                    }
                    // A failed lookup falls back to the same media-on, rooms-off defaults as the
                    // skipped branch, and other resource states do nothing.
                    if (result is Resource.Failure) {
                        initSchoolApp(true, false)
                    }
                }.launchIn(viewModelScope)
        } else {
            initSchoolApp(true, false)
        }
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    private fun initSchoolApp(media: Boolean, rooms: Boolean) {
        // These writes feed the refreshing and loading flows that selectedFeature,
        // schoolSectionEvent and singleFeature read.
        organizationRepository.mutableRefreshing.value = media
        organizationRepository.mutableLoading.value = rooms

        if (media) {
            // Only successful language results pass through, and transformLatest cancels the
            // organization load for an earlier language result when a newer one arrives.
            SuccessOnlyFlow(LanguagesResource(organizationRepository).flow)
                .transformLatest(InitMediaFlatMapLatest(organizationRepository))
                .onEach { organizations ->
                    if (organizations is Resource.Success) {
                        if (isValidId(selectedEntryId)) {
                            val organization =
                                organizations.data.find { org -> org.id == selectedEntryId }
                            // Looks for the NOTIFICATIONS section of the preselected organization;
                            // if the organization or the section is missing, the feature selected
                            // is 0.
                            val notificationId =
                                organization?.sections?.find { notification ->
                                    notification.type == NotificationType.NOTIFICATIONS
                                }?.id

                            organizationRepository.selectSchool(selectedEntryId)
                            organizationRepository.selectFeature(notificationId.orZero())
                        }
                        // Loading ends on any Success, whether or not an entry was preselected.
                        mutableIsLoading.value = false
                    }
                    if (organizations is Resource.Failure) {
                        mutableTitle.value = organizations.message.orEmpty()
                    }
                    // Any other resource state, such as an in-progress one, puts the loading flag
                    // back to true.
                    if (organizations !is Resource.Failure && organizations !is Resource.Success) {
                        setLoading(true)
                    }
                }.launchIn(viewModelScope)

            // Raises schoolAppEvent when the notification device's phone uuid is empty; postValue
            // allows the write from the collecting coroutine.
            schoolAppRepository.schoolNotificationDevice.onEach {
                if (it?.phoneUuid?.isEmpty().isTrue()) {
                    mutableSchoolAppEvent.postValue(Any())
                }
            }.launchIn(viewModelScope)
        } else {
            // With media disabled no organizations are loaded, so loading is cleared at once.
            setLoading(false)
        }
    }

    fun parseContent() {
        if (content.isNotEmpty() && contentType.isNotEmpty()) {
            // Gson throws on malformed JSON, and this method does not catch that.
            val parsedContent = Gson().fromJson(content, MainActivityMapper.ParsedContent::class.java)
            // The first ContentType whose extensions include contentType decides the identifier;
            // if none matches, classIdentifier is set to null.
            mutableClassIdentifier.value = MainActivityMapper.ContentType
                .values()
                .find { type ->
                    type.extensions.contains(contentType)
                }
                ?.run {
                    when (this) {
                        MainActivityMapper.ContentType.CLASS_AND_THREAD -> ClassIdentifier.ClassAndThreadId(
                            parsedContent.classId,
                            parsedContent.threadId,
                        )
                        MainActivityMapper.ContentType.SIMPLE_CLASS -> ClassIdentifier.SimpleClassId(
                            parsedContent.classId
                        )
                        MainActivityMapper.ContentType.OTHER_CLASS -> ClassIdentifier.OtherClassId(
                            parsedContent.classId
                        )
                    }
                }
        }
    }

    suspend fun selectClass(classId: String) {
        // Classes that the class menu has not loaded yet are loaded as it loads them.
        if (classesRepository.classesFlow.value.isEmpty()) classesRepository.loadClasses(roomsInfoRepository)
        // If the class is still absent after the load, or the list stays empty, nothing is
        // selected.
        val selectedClass = classesRepository.classesFlow.value.find { it.classId == classId }
        if (selectedClass != null) {
            classesRepository.selectClass(selectedClass)
        }
    }

    fun sendOpenEvent() {
        // Each call sets a new Any, so observers fire even when nothing else has changed; this
        // uses setValue and so must be called on the main thread.
        mutableOpenEvent.value = Any()
    }

    /**
     * Callable from outside to set or clear the loading flag by hand; because isLoading is
     * distinct-until-changed, repeating the current value does not notify observers.
     */
    fun setLoading(isLoading: Boolean) {
        mutableIsLoading.value = isLoading
    }
}
