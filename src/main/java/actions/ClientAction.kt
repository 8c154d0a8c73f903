package actions

/** A menu action under the name the request dialog hands on (name, payload, following action). */
typealias ClientAction = app.common.MenuAction
