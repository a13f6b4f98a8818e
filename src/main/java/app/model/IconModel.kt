package app.model

/** One entry of the player's menu: an icon and its title. */
open class IconModel(val icon: Int, val title: String)

/** The player menu's entries, as PlayerMenuClickListener builds them. */
class MenuItem(icon: Int, title: String) : IconModel(icon, title)
