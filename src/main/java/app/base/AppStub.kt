package app.base

import scores.Paginator

/**
 * Adds no members of its own; all behaviour comes from Paginator.
 */
class AppStub : Paginator() {

}
