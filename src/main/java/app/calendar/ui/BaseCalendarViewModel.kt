/*
 * Builds a month-by-month calendar grid for a screen's view model and merges event dates into it.
 * On creation it lays out the previous, current and next year, points the pager at the current
 * month, and connects the subclass's events to eventDatesSource. Each buildMonthsForYear call also
 * starts loading that year's event dates, whose observers feed eventDatesSource.
 * calendarEventDates then flattens that map into one list. The shared calendar field is moved by
 * every month build, so it does not keep today's date after init.
 */
package app.calendar.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import app.calendar.data.CalendarEventsFetcher
import app.calendar.data.CalendarRepository
import app.organization.model.Event
import app.injection.EventDatesObserver
import app.ui.EventViewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.LinkedHashMap
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

abstract class BaseCalendarViewModel(
    protected val repository: CalendarRepository
) : EventViewModel() {

    /**
     * This calendar is mutable and shared: buildMonthsForYear rewrites it and leaves it on January
     * 1 of the year after the last year built.
     */
    val calendar: Calendar = Calendar.getInstance()

    companion object {
        val DATE_FORMAT_Y_M = SimpleDateFormat("yyyy-MM", Locale.US)
        val DATE_FORMAT_Y_M_D = SimpleDateFormat("yyyy-MM-dd", Locale.US)
    }

    // Today
    val today: LiveData<String> = MutableLiveData(DATE_FORMAT_Y_M_D.format(calendar.time))

    // Selected Date
    val selectedDateSource = MutableLiveData("")
    val selectedDate: LiveData<String> = selectedDateSource
    abstract fun selectDate(date: String)

    // Month Title
    val monthTitleSource = MutableLiveData<String>()
    val monthTitle: LiveData<String> = monthTitleSource

    // Months
    val monthsSource = MutableLiveData<List<CalendarMonth>>()
    val months: LiveData<List<CalendarMonth>> = monthsSource

    val maxPageSource = MutableLiveData<Int>()

    private val pageCountSource = MutableLiveData<Int>()
    val pageCount: LiveData<Int> = pageCountSource

    val previousYearSource = MutableLiveData<Int>()
    val nextYearSource = MutableLiveData<Int>()

    // Event Dates
    @JvmField
    val eventDatesSource = MediatorLiveData<Map<Int, List<String>>>().apply {
        postValue(LinkedHashMap())
    }
    /**
     * Each new map cancels the previous flattening through collectLatest. Dates are concatenated
     * in the map's iteration order, which for the initial LinkedHashMap is insertion order.
     */
    val calendarEventDates: LiveData<List<String>> = liveData(Dispatchers.IO) {
        eventDatesSource.asFlow().collectLatest { datesMap ->
            val list = ArrayList<String>()
            datesMap.forEach {
                list += it.value
            }
            emit(list)
        }
    }
    abstract fun getEvents(): LiveData<List<Event>>

    // Reset Events
    abstract fun reload()

    init {
        viewModelScope.launch(Dispatchers.IO) {
            val year = calendar.get(Calendar.YEAR)
            val month = calendar.get(Calendar.MONTH)
            val calendarMonths = arrayListOf<CalendarMonth>()
            calendarMonths.addAll(buildMonthsForYear(year - 1))
            calendarMonths.addAll(buildMonthsForYear(year))
            calendarMonths.addAll(buildMonthsForYear(year + 1))
            previousYearSource.postValue(year - 1)
            nextYearSource.postValue(year + 1)
            monthsSource.postValue(calendarMonths)
            // The list starts with the twelve months of the previous year, and Calendar.MONTH is
            // zero-based, so the current month sits at index month + 12; for March, 2 + 12 = 14.
            maxPageSource.postValue(month + 12)
            pageCountSource.postValue(month + 12)
        }
        viewModelScope.launch(Dispatchers.Main) {
            eventDatesSource.addSource(getEvents(), EventDatesObserver(this@BaseCalendarViewModel))
        }
    }

    /**
     * Each call wraps the fetcher's flow in a new LiveData and adds it to the mediator, so every
     * built year gets its own source and observer.
     */
    fun loadMonthEvents(year: Int, events: List<Event>) {
        val loader = CalendarEventsFetcher(repository, events, year)
        val source = loader.source.asLiveData()
        eventDatesSource.addSource(source, CalendarDatesObserver(this, source, year))
    }

    fun buildMonthsForYear(year: Int): List<CalendarMonth> {
        // Event loading for this year starts on the main thread with whatever events are cached at
        // that moment, independently of the grid built below.
        viewModelScope.launch(Dispatchers.Main) {
            val list = getEvents().value ?: emptyList()
            loadMonthEvents(year, list)
        }
        calendar[Calendar.YEAR] = year
        calendar[Calendar.MONTH] = Calendar.JANUARY
        calendar[Calendar.DAY_OF_MONTH] = 1
        val calendarMonths = arrayListOf<CalendarMonth>()
        while (calendar[Calendar.YEAR] == year) {
            val month = calendar[Calendar.MONTH]
            val calendarDays = arrayListOf<CalendarDay>()
            // Building days of month
            var start = if (calendar[Calendar.DAY_OF_WEEK] == Calendar.SUNDAY)
                6
            else
                calendar[Calendar.DAY_OF_WEEK] - 2
            if (start > 0) {
                val blankList = MutableList(start) { CalendarDay() }
                calendarDays.addAll(blankList)
            }
            val yearMonth = DATE_FORMAT_Y_M.format(calendar.time)
            val title =
                "${calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.US) ?: ""} $year"
            while (calendar[Calendar.MONTH] == month) {
                // Conveniently, Calendar.add takes care of working between Month and Year
                calendarDays.add(
                    CalendarDay(
                        yearMonthDay = DATE_FORMAT_Y_M_D.format(calendar.time),
                        text = calendar[Calendar.DAY_OF_MONTH].toString()
                    )
                )
                // Stepping past the last day changes MONTH, which ends this loop; after December
                // 31 it also changes YEAR, which ends the outer loop.
                calendar.add(Calendar.DAY_OF_MONTH, 1)
            }
            calendarMonths.add(
                CalendarMonth(
                    yearMonth = yearMonth,
                    title = title,
                    days = calendarDays
                )
            )
        }
        return calendarMonths
    }

    override fun onCleared() {
        // Only the getEvents source is removed here; the per-year sources added by loadMonthEvents
        // are not detached.
        eventDatesSource.removeSource(getEvents())
    }
}
