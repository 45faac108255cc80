package modes

/** A mode marker, with no members. */
interface Mode
