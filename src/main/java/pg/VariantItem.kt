package pg

/** A song's variant as a version list shows it: its id and its title. */
data class VariantItem(val id: Int, val title: String)
