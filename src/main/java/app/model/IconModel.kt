package app.model

/** One entry of the player's menu: an icon and its title. */
class IconModel(val icon: Int, val title: String)
