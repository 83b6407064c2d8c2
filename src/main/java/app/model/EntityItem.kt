package app.model

/** One item of a list that the app keeps in its preferences as JSON (`EntityListTypeToken`); no member of it is read. */
class EntityItem
