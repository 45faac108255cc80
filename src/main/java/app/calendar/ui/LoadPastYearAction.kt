/*
 * Prepends the previous year's months and raises the maximum page by 12, because every existing
 * month's index shifts forward by twelve.
 */
package app.calendar.ui

fun loadPastYear(viewModel: BaseCalendarViewModel, previousYear: Int) {
    viewModel.monthsSource.postValue(
        viewModel.monthsSource.value?.let {
            val months = viewModel.buildMonthsForYear(previousYear)
            months + it
        }
    )
    viewModel.previousYearSource.postValue(previousYear)
    viewModel.maxPageSource.postValue(viewModel.maxPageSource.value?.plus(12))
}
