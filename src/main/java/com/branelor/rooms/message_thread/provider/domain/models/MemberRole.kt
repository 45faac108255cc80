/*
 * Enumerates three member roles: staff, student and guardian.
 */
package com.branelor.rooms.message_thread.provider.domain.models

enum class MemberRole {
    STAFF, STUDENT, GUARDIAN,
}
