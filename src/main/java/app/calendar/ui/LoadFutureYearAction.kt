/*
 * Appends the next year's months to the grid and records that year as loaded.
 */
package app.calendar.ui

fun loadFutureYear(viewModel: BaseCalendarViewModel, nextYear: Int) {
    viewModel.monthsSource.postValue(
        viewModel.monthsSource.value?.plus(viewModel.buildMonthsForYear(nextYear))
    )
    viewModel.nextYearSource.postValue(nextYear)
}
