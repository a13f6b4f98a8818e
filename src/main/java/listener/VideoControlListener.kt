package listener

/** Told which page of the vertical pager now shows. */
interface VideoControlListener {
    fun onPageSelected(position: Int)
}
