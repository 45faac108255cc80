package mapper

/** The classes repository's mapper; it maps nothing yet. */
class ClassMapper
