/*
 * Holds a subscription type and an optional trial length, with equality and hashing over both
 * fields so that equal pairs match in sets and maps; a null length hashes as 0.
 */
package app.common

class TrialInfo(
    private val subscriptionType: SubscriptionState,
    val length: String?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TrialInfo) return false

        val trialInfo = other
        if (subscriptionType != trialInfo.subscriptionType) return false
        if (length != trialInfo.length) return false

        return true
    }

    override fun hashCode(): Int {
        var result = subscriptionType.hashCode()
        result = 31 * result + (length?.hashCode() ?: 0)
        return result
    }


    override fun toString(): String {
        return "Trial(subscriptionType=$subscriptionType, length=$length)"
    }
}
