package variants

/** A song's variant as the versions dialog lists it: its id and title. */
typealias Variant = pg.VariantItem
