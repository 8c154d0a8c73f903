package ui

/** The queue navigator's view model as the player's controls; the screen calls none of them. */
interface PlayerControls
