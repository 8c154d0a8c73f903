package map

/** The map the map screen's view model is set up with (ef.c_2, the map under its shrunk name, is one). */
interface MapInstance
