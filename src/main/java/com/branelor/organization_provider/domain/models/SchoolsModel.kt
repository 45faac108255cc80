package com.branelor.organization_provider.domain.models

/** A school as the schools picker lists it. */
class SchoolsModel
