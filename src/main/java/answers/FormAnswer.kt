package answers

/** One answer to a field of a legacy form: the text typed, or one option ticked. */
class FormAnswer(@JvmField val fieldId: Long, var answer: String)
