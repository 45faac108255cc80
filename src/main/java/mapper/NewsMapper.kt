package mapper

/** Handed to the feed's pages with the API; the pages map the items themselves. */
class NewsMapper
