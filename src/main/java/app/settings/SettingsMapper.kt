package app.settings

/** Handed to the class info repository, which maps nothing with it yet. */
class SettingsMapper
