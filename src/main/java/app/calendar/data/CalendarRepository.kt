package app.calendar.data

/** The calendar's API, for the view models that load a year's event dates. */
class CalendarRepository(val api: CalendarApi)
