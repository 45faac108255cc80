/*
 * Sealed set of three identifier variants, each carrying a classId; one also carries a threadId.
 */
package app.main.activity

sealed class ClassIdentifier {
    abstract val classId: String;
    class SimpleClassId(override val classId: String): ClassIdentifier();
    class OtherClassId(override val classId: String): ClassIdentifier();
    class ClassAndThreadId(
        override val classId: String,
        val threadId: String
    ): ClassIdentifier();

}
