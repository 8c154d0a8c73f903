package gf

/** The map's Marker under its shrunk name. */
typealias c_2 = com.google.android.gms.maps.model.Marker
