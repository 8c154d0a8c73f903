/*
 * Venue helpers for opening hours and request queues. Opening-hour slots are matched by weekday
 * number, from Monday 1 to Sunday 7. Their "HH:mm" strings are set onto today's calendar to test
 * whether the venue is open now, including a slot from yesterday that runs past midnight. The
 * queue helpers look only at queues that are accepting requests.
 */
package app.common

import app.model.Venue2
import app.model.VenueOpeningHours
import java.util.Calendar

/**
 * Maps Calendar's Sunday-first constants to Monday = 1 through Sunday = 7, with 0 for any other
 * value.
 */
fun Calendar.getDayOfWeekIndex(): Int {
    return when(this[Calendar.DAY_OF_WEEK]) {
        Calendar.MONDAY -> 1
        Calendar.TUESDAY -> 2
        Calendar.WEDNESDAY -> 3
        Calendar.THURSDAY -> 4
        Calendar.FRIDAY -> 5
        Calendar.SATURDAY -> 6
        Calendar.SUNDAY -> 7
        else -> 0
    }
}

fun Venue2.hasOpenSlot(): Boolean {
    return queues.any { it.isAcceptingRequests }
}

fun Venue2.isOpenNow(): Boolean {

    val mCalendar = Calendar.getInstance()
    val from_date = Calendar.getInstance()
    val to_date = Calendar.getInstance()

    // Today's hours are checked only when a slot is listed for today.
    val todaySlot = findTodaySlot()
    if (todaySlot != null) {

    // Identical start and end times are treated as open all day.
    if (todaySlot.fromHour.equals(todaySlot.toHour, ignoreCase = true)) {
        return true
    }

    // Times are read by position as "HH:mm", so "22:30" gives hour 22 and minute 30.
    val sHour1 = todaySlot.fromHour.substring(0, 2).toInt()
    val sMin1 = todaySlot.fromHour.substring(3, 5).toInt()
    from_date[Calendar.HOUR_OF_DAY] = sHour1
    from_date[Calendar.MINUTE] = sMin1
    val eHour1 = todaySlot.toHour.substring(0, 2).toInt()
    val eMin1 = todaySlot.toHour.substring(3, 5).toInt()
    to_date[Calendar.HOUR_OF_DAY] = eHour1
    to_date[Calendar.MINUTE] = eMin1
    // An end before the start means the slot closes after midnight: 20:00 to 02:00 moves the end
    // to tomorrow at 02:00.
    if (to_date.before(from_date)) {
        to_date.add(Calendar.DATE, 1)
    }

    if (mCalendar.after(from_date) && mCalendar.before(to_date)) {
        return true
    }
    }

    // Yesterday's slot may run past midnight into today
    val yesterday_from_date = Calendar.getInstance()
    val yesterday_to_date = Calendar.getInstance()

    val dayOfWeekIndex = Calendar.getInstance().getDayOfWeekIndex()
    var yesterdayDayIndex = 7
    // Monday (1) wraps around to Sunday (7) as yesterday.
    if (dayOfWeekIndex - 1 > 0) {
        yesterdayDayIndex = Calendar.getInstance().getDayOfWeekIndex() - 1
    }

    val yesterdaySlot = openingHours.firstOrNull { yesterdayDayIndex == it.weekday.dayNumber} ?: return false

    val fromHour = yesterdaySlot.fromHour.substring(0, 2).toInt()
    val fromMin = yesterdaySlot.fromHour.substring(3, 5).toInt()
    yesterday_from_date[Calendar.HOUR_OF_DAY] = fromHour
    yesterday_from_date[Calendar.MINUTE] = fromMin
    val toHour = yesterdaySlot.toHour.substring(0, 2).toInt()
    val toMin = yesterdaySlot.toHour.substring(3, 5).toInt()
    yesterday_to_date[Calendar.HOUR_OF_DAY] = toHour
    yesterday_to_date[Calendar.MINUTE] = toMin
    // Only an overnight slot can still be running today: for yesterday 22:00 to 03:00 and a
    // current time of 01:30, now is before today's 03:00, so the venue counts as open.
    if (yesterday_to_date.before(yesterday_from_date)) {
        to_date.add(Calendar.DATE, 1)

        if (mCalendar.before(yesterday_to_date)) {
            return true
        }
    }

    return false
}

fun Venue2.getMaxActiveValue(): Int {
    val activeQueues = queues.filter { it.isAcceptingRequests}
    // Returns 0 when no queue accepts requests, otherwise the largest duration among the queues
    // that do.
    if (activeQueues.isEmpty()) {
        return 0
    }
    if (activeQueues.size == 1) {
        return activeQueues.firstOrNull()?.duration ?: 0
    }
    return activeQueues.map { it.duration }.maxOrNull() ?: 0

}

fun Venue2.findMinActiveLabel(): Int? {
    val activeQueues = queues.filter { it.isAcceptingRequests}
    // With no accepting queue this returns 0, otherwise the id of the accepting queue with the
    // shortest duration.
    if (activeQueues.isEmpty()) {
        return 0
    }

    return activeQueues.minByOrNull{ it.duration }?.id
}

fun Venue2.findTodaySlot(): VenueOpeningHours? {
    return openingHours.firstOrNull {
        it.weekday.dayNumber == Calendar.getInstance().getDayOfWeekIndex()
    }
}
