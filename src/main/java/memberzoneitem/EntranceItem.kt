package memberzoneitem

/** An entry of the member zone: its title, icon text, description, notice badge and what a tap does. */
class EntranceItem(
    val title: String,
    val icon: String,
    val description: String,
    val notice: String = "",
    val onClick: (() -> Unit)? = null,
)
