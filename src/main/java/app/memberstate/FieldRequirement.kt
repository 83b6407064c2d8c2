package app.memberstate

/** How the member settings form asks for the fields: as the shop requires them, or required to open the card. */
enum class FieldRequirement { Optional, RegisterMustFill }
