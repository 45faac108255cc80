// The app's settings as SettingsProvider hands them out, a new one on every get(); it holds nothing yet.
package app.settings

/**
 * Has no members, so any instance can stand in for another.
 */
class Settings
