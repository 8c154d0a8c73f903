/*
 * Converts Subscription values to and from JSON objects keyed is_active, is_renewable, activated,
 * expires, provider, trial_start and trial_end. Reading walks the object key by key, matches each
 * name against a fixed options table and stores the decoded value in a nullable local; once the
 * object closes, those locals are checked and a Subscription is built. Writing emits the same
 * seven keys in table order through the same delegate adapters, so both directions share one name
 * mapping. The Moshi instance is used only at construction, to look up those delegates.
 */
package com.jallevio.sdk.networking.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Date

class SubscriptionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Subscription>() {
    /**
     * The position of a name in this list is the index selectName returns, so the when branches in
     * fromJson depend on this exact order; inserting a name would shift every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("is_active", "is_renewable",
        "activated", "expires", "provider", "trial_start", "trial_end")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
        "isActive")
    private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(),
        "activationDate")
    private val acquisitionChannelAdapter: JsonAdapter<Subscription.AcquisitionChannel> =
        moshi.adapter(Subscription.AcquisitionChannel::class.java, emptySet(), "acquisitionChannel")
    /**
     * This uses the same Date lookup as dateAdapter, but the trial branches read through it
     * without a null check, so an explicit JSON null leaves the date null.
     */
    private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(),
        "trialSubscriptionStartDate")

    override fun fromJson(reader: JsonReader): Subscription {
        reader.beginObject()
        var isActive: Boolean? = null
        var isRenewable: Boolean? = null
        var activationDate: Date? = null
        var expirationDate: Date? = null
        var acquisitionChannel: Subscription.AcquisitionChannel? = null
        var trialSubscriptionStartDate: Date? = null
        var trialSubscriptionEndDate: Date? = null
        while (reader.hasNext()) {
            // An unknown key yields -1 and is skipped along with its value. A repeated key is
            // decoded again and the later value wins: is_active true followed by is_active false
            // yields false.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit null for a required key fails here immediately, before the rest
                    // of the object is read.
                    isActive = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isActive",
                        "is_active", reader)
                }
                1 -> {
                    isRenewable = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isRenewable",
                        "is_renewable", reader)
                }
                2 -> {
                    activationDate = this.dateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("activationDate",
                        "activated", reader)
                }
                3 -> {
                    expirationDate = this.dateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expirationDate",
                        "expires", reader)
                }
                4 -> {
                    acquisitionChannel = this.acquisitionChannelAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("acquisitionChannel", "provider",
                        reader)
                }
                5 -> {
                    // Both trial keys are optional, and an absent key and an explicit null both
                    // end as null in the result.
                    trialSubscriptionStartDate = this.nullableDateAdapter.fromJson(reader)
                }
                6 -> {
                    trialSubscriptionEndDate = this.nullableDateAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // A required local that is still null here means its key never appeared. That case is
        // reported as a missing property, not as an unexpected null.
        return Subscription(
            isActive = isActive ?: throw Util.missingProperty("isActive", "is_active", reader),
            isRenewable = isRenewable ?: throw Util.missingProperty("isRenewable", "is_renewable",
                reader),
            activationDate = activationDate ?: throw Util.missingProperty("activationDate",
                "activated", reader),
            expirationDate = expirationDate ?: throw Util.missingProperty("expirationDate",
                "expires", reader),
            acquisitionChannel = acquisitionChannel ?: throw Util.missingProperty("acquisitionChannel",
                "provider", reader),
            trialSubscriptionStartDate = trialSubscriptionStartDate,
            trialSubscriptionEndDate = trialSubscriptionEndDate
        )
    }

    override fun toJson(writer: JsonWriter, value_: Subscription?) {
        // Null cannot be written directly, and the message points callers to the nullSafe wrapper
        // instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as the options table. writer.name is called for all
        // seven keys every time, including the trial dates when they are null.
        writer.beginObject()
        writer.name("is_active")
        this.booleanAdapter.toJson(writer, value_.isActive)
        writer.name("is_renewable")
        this.booleanAdapter.toJson(writer, value_.isRenewable)
        writer.name("activated")
        this.dateAdapter.toJson(writer, value_.activationDate)
        writer.name("expires")
        this.dateAdapter.toJson(writer, value_.expirationDate)
        writer.name("provider")
        this.acquisitionChannelAdapter.toJson(writer, value_.acquisitionChannel)
        writer.name("trial_start")
        this.nullableDateAdapter.toJson(writer, value_.trialSubscriptionStartDate)
        writer.name("trial_end")
        this.nullableDateAdapter.toJson(writer, value_.trialSubscriptionEndDate)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 34 is the exact output length: 21 characters for the prefix, 12 for
        // Subscription and 1 for the closing parenthesis.
        return buildString(34) {
            append("GeneratedJsonAdapter(")
            append("Subscription")
            append(')')
        }
    }
}
