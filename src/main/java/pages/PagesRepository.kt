package pages

/** Holds the pages API that each PagesFlow reads. */
class PagesRepository(val api: PagesApi)
