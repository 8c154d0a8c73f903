package app.common

/** Fixed values the sign-in screens share. */
object Constants {
    /** The read permissions Facebook Login asks for: the e-mail address and the public profile. */
    @JvmField val FACEBOOK_PERMISSIONS = arrayOf("email", "public_profile")
}
