package app.ui

/** A screen whose view model factory the activity hands in when it attaches. */
interface Injectable
