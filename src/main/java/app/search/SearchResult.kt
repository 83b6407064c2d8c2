package app.search

/** A search's answer, as the search's mappers give it. */
interface SearchResult
