package com.branelor.media.forms_v2.provider.domain.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A form of the school, to fill in and send. */
@Parcelize
data class FormV2(
    val id: String,
    val name: String?,
    val status: String?,
    val secondaryOrganizationId: Long?,
    val closeDate: String?,
    val url: String?,
    val createdAt: String?,
    val uniqueId: String?
) : Parcelable
