package app.ui

/** The settings switches. */
enum class SwitchType { LOOPBACK, VISUALS, VARIANT_SELECTION }
