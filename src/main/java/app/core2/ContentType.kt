package app.core2

// ResponseIndex types of user lists; no list of users is read back by type.
enum class ContentType
