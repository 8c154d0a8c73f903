/*
 * Pairs a user id with a response index id, and the mutable id defaults to zero and is left out of
 * equals and hashCode.
 */
package app.model

data class UserResponseIndexJoin(val userId: Int, val indexId: String) {

    var id: Int = 0

    companion object UserResponseIndexJoinFactory {

        fun create(user: AppUser, index: ResponseIndex): UserResponseIndexJoin {

            return UserResponseIndexJoin(user.id, index.id)
        }
    }
}
