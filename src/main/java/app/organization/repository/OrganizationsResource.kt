package app.organization.repository

import com.google.gson.Gson
import dto.OrganizationsResponse
import entity.Filter
import entity.School
import entity.SchoolSectionsInput
import entity.Section
import entity.SectionFiltersInput
import extensions.orFalse
import extensions.orZeroInt
import extensions.orZeroLong
import java.util.Locale
import kotlin.random.Random
import feed.mapping.FeedPositionComparator
import feed.mapping.LinkNameComparator
import model.Event
import model.NotificationEvent
import model.NotificationType
import model.OrganizationInfo
import resource.NetworkBoundResource

internal class OrganizationsResource(
    val state: OrganizationRepository,
    private val allowEmpty: Boolean
) : NetworkBoundResource<OrganizationsResponse, OrganizationInfo, OrganizationInfo>() {
    override fun mapDtoToModels(data: OrganizationsResponse?): List<OrganizationInfo> {
        return data?.let { response ->
            state.mapper.run {
                response.schools?.map { school ->
                    val id = school.id.orZeroLong()
                    val name = school.name.orEmpty()
                    val token = school.token.orEmpty()
                    val code = school.code.orEmpty()
                    val sections = school.sections?.map { section ->
                        val feature =
                            section.features?.firstOrNull().orEmpty()
                        // If no type lists the first feature, type stays null and the null goes on
                        // to toTypeIndex.
                        val type = NotificationType.values()
                            .firstOrNull { type -> type.features.contains(feature) }
                        val periods = section.periods?.map { period ->
                            Event(
                                period.id.orZeroLong(),
                                period.name.orEmpty(),
                                period.position.orZeroInt()
                            )
                        }.orEmpty()
                            .sortedWith(LinkNameComparator())
                        NotificationEvent(
                            section.id.orZeroLong(),
                            section.name.orEmpty(),
                            section.token.orEmpty(),
                            periods = periods,
                            features = section.features.orEmpty(),
                            info = section.info?.label.orEmpty(),
                            type = toFeedType(type.toTypeIndex()),
                            position = section.position.orZeroInt()
                        )
                    }.orEmpty().filter { feature ->
                        feature.type != NotificationType.SETTINGS &&
                                feature.type != NotificationType.COMBINED_FEED
                    }
                        .sortedWith(FeedPositionComparator())
                    val featureEnabled = school.settings?.flags?.featureEnabled.orFalse()
                    val homeEnabled = school.settings?.flags?.homeEnabled.orFalse()
                    // Forms is a flag on the response meta, so every school in one response gets
                    // the same value.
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
     * With allowEmpty set, stored data never stops the fetch; otherwise it runs only when nothing
     * is stored.
     */
    override fun shouldFetch(data: List<OrganizationInfo>?) =
        data.isNullOrEmpty() || allowEmpty

    override suspend fun fetchLocal() = state.db.observeOrganizations()

    override suspend fun saveCallResult(models: List<OrganizationInfo>) {
        state.run {
            val localOrganizations = db.getOrganizations()
            val organizations = models.mapIndexed { index, row ->
                val existingOrganization = localOrganizations.find { organization ->
                    organization.school.id == row.id
                }
                val school =
                    School(
                        id = row.id,
                        name = row.name,
                        code = row.code,
                        token = row.token,
                        isDefault = existingOrganization?.school?.isDefault ?: (index == 0),
                        homeEnabled = row.homeEnabled,
                        featureEnabled = row.featureEnabled
                    )
                val sections = row.sections.toMutableList()
                if (row.formsEnabled) {
                    // Added after the last section from the server, so it throws if a school has
                    // forms enabled but no other sections.
                    val position = sections.last().position + 1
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
                    // The home section reuses the id already stored for this school, so its row
                    // keeps its id across saves.
                    val homeFeature = existingOrganization
                        ?.sections
                        ?.find { it.section.typeIndex == mapper.run { NotificationType.HOME.toTypeIndex() } }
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
                        token = feature.token,
                        info = feature.info,
                        typeIndex = mapper.run { feature.type.toTypeIndex() },
                        features = Gson().toJson(feature.features),
                        position = feature.position
                    )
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
            // All schools are inserted in one call after the whole list is built.
            db.insertSchools(organizations)
        }
    }
}
