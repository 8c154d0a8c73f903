/*
 * Converts enum, Date and string-list values to and from strings and longs that Room can store in
 * a column. Each enum is stored by its constant name and read back with valueOf, so renaming a
 * constant makes rows already holding the old name fail to load. Every nullable converter passes
 * null through unchanged in both directions.
 */
package app.flow

import androidx.room.TypeConverter
import app.model.CopyrightInfo
import app.model.PlaylistEntity
import app.model.QueueRequest
import app.model.UserProfile
import app.model.VenueOpeningHours
import java.util.Date

/**
 * Type converters for Room.
 */
class Converters {

    // ----- CopyrightRole (Enum) -----
    @TypeConverter
    fun stringToSourceType(value: String?): CopyrightInfo.CopyrightRole? {
        return value?.let { CopyrightInfo.CopyrightRole.valueOf(it) }
    }

    @TypeConverter
    fun sourceTypeToString(type: CopyrightInfo.CopyrightRole?): String? {
        return type?.name
    }

    // ----- Date (Long epoch millis) -----
    @TypeConverter
    fun longToDate(value: Long?): Date? {
        // The Long is read as milliseconds since the epoch, and dateToLong writes that same count
        // back, so a Date makes the round trip exactly.
        return value?.let { Date(it) }
    }

    @TypeConverter
    fun dateToLong(date: Date?): Long? {
        return date?.time
    }

    // ----- List<String> (stored as comma-separated string) -----
    @TypeConverter
    fun stringToStringList(stringListString: String): List<String> {
        // An element containing a comma reads back as two elements; an empty list reads back empty.
        return if (stringListString.isEmpty()) emptyList() else stringListString.split(",").map { it }
    }

    @TypeConverter
    fun stringListToString(stringList: List<String>): String {
        // The elements are written without escaping, so ["a", "b"] is stored as "a,b" and splits
        // back into the same two elements.
        return stringList.joinToString(",")
    }

    @TypeConverter
    fun stringToMediaKind(value: String?): VenueOpeningHours.Weekday? {
        return value?.let { VenueOpeningHours.Weekday.valueOf(it) }
    }

    @TypeConverter
    fun mediaKindToString(weekday: VenueOpeningHours.Weekday?): String? {
        return weekday?.name
    }

    @TypeConverter
    fun stringToSortMode(value: String?): PlaylistEntity.Availability? {
        return value?.let { PlaylistEntity.Availability.valueOf(it) }
    }

    @TypeConverter
    fun sortModeToString(sortMode: PlaylistEntity.Availability?): String? {
        return sortMode?.name
    }

    // AcquisitionChannel
    @TypeConverter
    fun stringToQuality(value: String?): UserProfile.ProfileSubscription.AcquisitionChannel? {
        // The name must match a nested AcquisitionChannel constant exactly, or valueOf throws.
        return value?.let { UserProfile.ProfileSubscription.AcquisitionChannel.valueOf(it) }
    }

    @TypeConverter
    fun qualityToString(q: UserProfile.ProfileSubscription.AcquisitionChannel?): String? {
        return q?.name
    }

    @TypeConverter
    fun stringToRepeatMode(value: String?): QueueRequest.RequestState? {
        return value?.let { QueueRequest.RequestState.valueOf(it) }
    }

    @TypeConverter
    fun repeatModeToString(mode: QueueRequest.RequestState?): String? {
        // Storing name means reordering the RequestState constants leaves existing rows readable,
        // unlike storing the ordinal.
        return mode?.name
    }
}
