package transformations

/** The round crop of a profile picture. */
typealias ProfileImageTransformation = app.image.ProfileImageTransformation
