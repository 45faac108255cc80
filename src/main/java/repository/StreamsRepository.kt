package repository

import app.classes.api.ClassStreamApi

/** Holds the streams API that each page fetcher reads. */
class StreamsRepository(val api: ClassStreamApi)
