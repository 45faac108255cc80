/*
 * Plugs the organizations endpoint into NetworkBoundResource, using the api, db, mapper and
 * organizationId of the shared OrganizationRepository. The response is mapped into
 * OrganizationInfo models whose sections get a type from their first feature string, with settings
 * and combined-feed sections dropped. saveCallResult turns those models into School, Section and
 * Filter rows and adds local forms and home sections when the school's flags enable them. Each
 * school's checked flag is kept across syncs by matching on its id. shouldFetch always fetches
 * when allowEmpty is true, and otherwise only when no local data exists.
 */
package app.organization.repository

import com.google.gson.Gson
import dto.OrganizationsResponse
import app.db.entity.Filter
import app.db.entity.School
import app.db.entity.SchoolSectionsInput
import app.db.entity.Section
import app.db.entity.SectionFiltersInput
import app.util.orFalse
import app.util.orZero
import java.util.Locale
import kotlin.random.Random
import feed.mapping.FeedPositionComparator
import feed.mapping.LinkNameComparator
import app.organization.model.Event
import app.organization.model.NotificationEvent
import app.organization.model.NotificationType
import app.organization.model.OrganizationInfo
import app.network.resource.NetworkBoundResource

class OrganizationsResource(
    val state: OrganizationRepository,
    private val allowEmpty: Boolean
) : NetworkBoundResource<List<OrganizationInfo>, OrganizationsResponse>() {
    /**
     * A null response, or one with no schools list, yields an empty list; missing ids, names and
     * tokens fall back through orZero and orEmpty.
     */
    override fun mapDtoToModels(data: OrganizationsResponse?): List<OrganizationInfo> {
        return data?.let { response ->
            state.mapper.run {
                response.schools?.map { school ->
                    val id = school.id.orZero()
                    val name = school.name.orEmpty()
                    val token = school.token.orEmpty()
                    val code = school.code.orEmpty()
                    val sections = school.sections?.map { section ->
                        val feature =
                            section.features?.firstOrNull().orEmpty()
                        val type = NotificationType.values()
                            .firstOrNull { type -> type.features.contains(feature) }
                        val periods = section.periods?.map { period ->
                            Event(
                                period.id.orZero(),
                                period.name.orEmpty(),
                                period.position.orZero()
                            )
                        }.orEmpty()
                            .sortedWith(LinkNameComparator())
                        NotificationEvent(
                            section.id.orZero(),
                            section.name.orEmpty(),
                            section.token.orEmpty(),
                            periods = periods,
                            features = section.features.orEmpty(),
                            info = section.info?.label.orEmpty(),
                            type = type.toTypeIndex().toFeedType(),
                            position = section.position.orZero()
                        )
                    }.orEmpty().filter { feature ->
                        feature.type != NotificationType.SETTINGS &&
                                feature.type != NotificationType.COMBINED_FEED
                    }
                        .sortedWith(FeedPositionComparator())
                    val featureEnabled = school.settings?.flags?.featureEnabled.orFalse()
                    val homeEnabled = school.settings?.flags?.homeEnabled.orFalse()
                    // formsEnabled comes from the response meta, so every school in one response
                    // shares the same value, unlike the per-school feature and home flags.
                    val formsEnabled = response.meta?.formsEnabled.orFalse()
                    OrganizationInfo(
                        id,
                        name = name,
                        token = token,
                        code = code,
                        sections = sections,
                        formsEnabled = formsEnabled,
                        featureEnabled = featureEnabled,
                        homeEnabled = homeEnabled
                    )
                } ?: emptyList()
            }
        } ?: emptyList()
    }

    override fun mapModelsToDto(data: List<OrganizationInfo>?): List<OrganizationInfo> {
        return state.mapper.mapToSections(data)
    }

    override suspend fun fetchRemote() =
        state.api.getSchools(schoolId = state.organizationId)

    /**
     * With allowEmpty false, a non-empty cached list is returned without a network call.
     */
    override fun shouldFetch(data: List<OrganizationInfo>?) =
        data.isNullOrEmpty() || allowEmpty

    override suspend fun fetchLocal() = state.db.observeOrganizations()

    override suspend fun saveCallResult(models: List<OrganizationInfo>) {
        state.run {
            // Existing rows are read once, before mapping, so each school's previous state can be
            // looked up by id.
            val localOrganizations = db.getOrganizations()
            val organizations = models.mapIndexed { index, row ->
                val existingOrganization = localOrganizations.find { organization ->
                    organization.school.id == row.id
                }
                val school =
                    School(
                        id = row.id,
                        name = row.name,
                        organizationAlias = row.code,
                        token = row.token,
                        isChecked = existingOrganization?.school?.isChecked ?: (index == 0),
                        isHomeFeedEnabled = row.homeEnabled,
                        isCombinedFeedEnabled = row.featureEnabled
                    )
                val sections = row.sections.toMutableList()
                if (row.formsEnabled) {
                    // Added after the last section from the server, or at 0 if a school has
                    // forms enabled but no other sections.
                    val position = sections.lastOrNull()?.position?.plus(1) ?: 0
                    // Locally added sections get a random id from the upper part of the Long range
                    val generatedId = Random.nextLong(0x3fffffffffffffffL, Long.MAX_VALUE)
                    sections.add(
                        NotificationEvent(
                            id = generatedId,
                            name = "forms".replaceFirstChar {
                                if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
                            },
                            token = "forms_v2",
                            type = NotificationType.FORMSV2,
                            position = position
                        )
                    )
                }
                if (row.homeEnabled) {
                    // Reusing the stored home section's id keeps it stable across syncs; only a
                    // school with no stored home section gets a random one.
                    val homeFeature = existingOrganization
                        ?.sections
                        ?.find { it.section.type == mapper.run { NotificationType.HOME.toTypeIndex() } }
                        ?.section
                    val id =
                        homeFeature?.id ?: Random.nextLong(0x3fffffffffffffffL, Long.MAX_VALUE)
                    sections.add(
                        NotificationEvent(
                            id = id,
                            name = "home".replaceFirstChar {
                                if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
                            },
                            token = "home",
                            type = NotificationType.HOME,
                            position = -1
                        )
                    )
                }
                val sectionFilters = sections.map { feature ->
                    val section = Section(
                        id = feature.id,
                        schoolId = row.id,
                        name = feature.name,
                        iconName = feature.token,
                        links = feature.info,
                        type = mapper.run { feature.type.toTypeIndex() },
                        features = Gson().toJson(feature.features),
                        position = feature.position
                    )
                    // Each period becomes a Filter row tied to its section by sectionId; locally
                    // added forms and home sections have no periods and so no filters.
                    val filters = feature.periods.map { period ->
                        Filter(
                            id = period.id,
                            name = period.name,
                            period.position,
                            sectionId = feature.id
                        )
                    }
                    SectionFiltersInput(section, filters)
                }
                SchoolSectionsInput(school, sectionFilters)
            }
            // All schools are written in one call after every row has been built.
            db.insertSchools(organizations)
        }
    }
}
