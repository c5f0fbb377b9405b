// Stand-in (not the app's code): the shrinker's outline of String.format(format, *args.copyOf(count))
// with its null check, under the project-style holder formatting.Formats.
package formatting

object Formats {
    @JvmStatic
    fun format(args: Array<Any?>, count: Int, format: String, expression: String): String =
        String.format(format, *args.copyOf(count))
}
