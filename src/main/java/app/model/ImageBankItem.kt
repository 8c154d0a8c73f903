/*
 * Models an image bank, its entries and each entry's moods as Parcelable values, built either from
 * the networking ImageBank types through the nested Factory classes or from a Parcel through each
 * CREATOR. A BankEntry's image and moods lists are lateinit: the entry factory fills them from the
 * network entry, and EntryWithRelations.build assigns them on an existing entry, so one of these
 * must run before the lists are read. Parcel writes carry only the scalar fields, so a BankEntry
 * read back from a Parcel has both lists unset. Each createFromParcel reads its values in the
 * order the matching writeToParcel wrote them.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import app.core2.Buildable
import app.core2.Identifiable
import com.jallevio.sdk.networking.models.ImageBank

class ImageBankItem (
    val id: Int,
    val title: String,
    val description: String,
): Timestamped(), Identifiable, Parcelable {

    override val idText: String
        get() = id.toString()

    override fun describeContents(): Int = 0

    /**
     * Equality rests only on id, title and description, and hashCode mixes the same three fields,
     * so equal items always hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ImageBankItem) return false
        if (id != other.id) return false
        if (title != other.title) return false
        if (description != other.description) return false
        return true
    }

    /**
     * For id 1 the result is 31 * (31 * 1 + title.hashCode()) + description.hashCode(), with Int
     * overflow wrapping silently.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + title.hashCode()
        result = 31 * result + description.hashCode()
        return result
    }

    override fun toString(): String {
        return "ImageBank(id=$id, title=$title, description=$description)"
    }

    /**
     * The write order id, title, description must match the read order in createFromParcel, or
     * fields land in the wrong properties.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(title)
        dest.writeString(description)
    }

    class EntryWithRelations (
        val entry: BankEntry,
        val image: List<Image2>,
        val moods: List<BankEntry.Mood>,
    ): Buildable<BankEntry> {
        /**
         * The lists are set on the passed entry itself and that same instance is returned, so
         * building twice reassigns the lists on one shared object.
         */
        override fun build(): BankEntry {
            entry.image = image
            entry.moods = moods
            return entry
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is EntryWithRelations) return false
            if (entry != other.entry) return false
            if (image != other.image) return false
            if (moods != other.moods) return false
            return true
        }

        override fun hashCode(): Int {
            var result = entry.hashCode()
            result = 31 * result + image.hashCode()
            result = 31 * result + moods.hashCode()
            return result
        }

        override fun toString(): String {
            return "EntryWithRelations(entry=$entry, image=$image, moods=$moods)"
        }
    }

    class BankEntry (
        val id: Int,
        val imageBankId: Int,
    ): Timestamped(), Identifiable, Parcelable {

        override val idText: String
            get() = id.toString()

        /**
         * Reading either list before assignment throws UninitializedPropertyAccessException, which
         * equals avoids by checking isInitialized first.
         */
        lateinit var image: List<Image2>
        lateinit var moods: List<Mood>

        override fun describeContents(): Int = 0

        override fun equals(other: Any?): Boolean {
            return if (other is BankEntry) {
                // Image and moods are compared only where set; an unset list equals only an unset one.
                other.id == id && other.imageBankId == imageBankId &&
                    this::image.isInitialized == other::image.isInitialized &&
                    this::moods.isInitialized == other::moods.isInitialized &&
                    (!this::image.isInitialized || other.image == image) &&
                    (!this::moods.isInitialized || other.moods == moods)
            } else {
                super.equals(other)
            }
        }

        /**
         * Only id and imageBankId are hashed, which stays consistent with equals and never touches
         * the lateinit lists; id 2 with imageBankId 5 gives 2 * 31 + 5 = 67.
         */
        override fun hashCode(): Int {
            return id * 31 + imageBankId
        }

        override fun toString(): String {
            return "Entry(id=$id, imageBankId=$imageBankId)"
        }

        class Mood (
            val id: Int,
            val name: String,
            val entryId: Int,
        ): Identifiable, Parcelable {

            override val idText: String
                get() = id.toString()

            override fun describeContents(): Int = 0

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Mood) return false
                if (id != other.id) return false
                if (name != other.name) return false
                if (entryId != other.entryId) return false
                return true
            }

            /**
             * For id 3 and entryId 7 the result is 31 * (31 * 3 + name.hashCode()) + 7.
             */
            override fun hashCode(): Int {
                var result = id
                result = 31 * result + name.hashCode()
                result = 31 * result + entryId
                return result
            }

            override fun toString(): String {
                return "Mood(id=$id, name=$name, entryId=$entryId)"
            }

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(id)
                dest.writeString(name)
                dest.writeInt(entryId)
            }

            class Factory {
                /**
                 * The entry id comes from the argument, not from the network mood, so the caller
                 * decides which entry the mood belongs to.
                 */
                fun fromMood(
                    item: ImageBank.Entry.Mood,
                    imageBankEntryId: Int
                ) = Mood(
                    id = item.id,
                    name = item.name,
                    entryId = imageBankEntryId,
                )
            }

            companion object CREATOR : Parcelable.Creator<Mood> {
                val FACTORY = Factory()

                /**
                 * The not-null assertion on the name throws if the Parcel holds a null string at
                 * that position.
                 */
                override fun createFromParcel(parcel: Parcel): Mood {
                    return Mood(
                        parcel.readInt(),
                        parcel.readString()!!,
                        parcel.readInt(),
                    )
                }

                override fun newArray(size: Int): Array<Mood?> {
                    return arrayOfNulls(size)
                }

            }
        }

        class Factory {
            fun fromEntry(
                item: ImageBank.Entry,
                imageBankId: Int
            ) = BankEntry (
                id = item.id,
                imageBankId = imageBankId
            ).apply {
                // Images come from the values of item.image, so their order follows that
                // collection's iteration order, and each Image2 takes the network entry's id as
                // its entryId.
                image = item.image.values.map { image ->
                    Image2.from(
                        image,
                        entryId = item.id
                    )
                }

                // Every mood is tied to item.id through the shared Mood factory, matching the
                // images' entry id.
                moods = item.moods.map { mood ->
                    Mood.FACTORY.fromMood(mood, imageBankEntryId = item.id)
                }
            }
        }

        /**
         * The image and moods lists are not written, so an entry read back through
         * createFromParcel needs them set again before use.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(id)
            dest.writeInt(imageBankId)
        }

        companion object CREATOR : Parcelable.Creator<BankEntry> {
            val FACTORY = Factory()

            override fun createFromParcel(parcel: Parcel): BankEntry {
                return BankEntry(
                    parcel.readInt(),
                    parcel.readInt(),
                )
            }

            override fun newArray(size: Int): Array<BankEntry?> {
                return arrayOfNulls(size)
            }

        }
    }

    class Factory {
        fun fromImageBank(
            item: ImageBank
        ) = ImageBankItem(
            item.id,
            item.title,
            item.description,
        )
    }

    companion object CREATOR : Parcelable.Creator<ImageBankItem> {
        val FACTORY = Factory()

        /**
         * The two strings are read after the id in write order; a null string fails the not-null
         * assertion.
         */
        override fun createFromParcel(parcel: Parcel): ImageBankItem {
            return ImageBankItem(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ImageBankItem?> {
            return arrayOfNulls(size)
        }

    }
}
