package app.sensor

/**
 * Splits the protocol document (the Markdown of the sensor_protocol.md asset) into the blocks the
 * document page shows: "#" headings, fenced code, "|" tables (the row of dashes under the header is
 * left out), "> " quotes, "-" or "*" list items as indented paragraphs, "---" as a divider, and
 * paragraphs of the lines between blank lines.
 */
fun parseSensorDoc(text: String): List<DocumentBlock> {
    val blocks = ArrayList<DocumentBlock>()
    val lines = text.lines()
    val paragraph = StringBuilder()
    fun endParagraph() {
        if (paragraph.isNotEmpty()) blocks.add(Paragraph(paragraph.toString(), 0))
        paragraph.setLength(0)
    }
    fun cells(line: String) = line.trim().removePrefix("|").removeSuffix("|").split('|').map { it.trim() }
    var i = 0
    while (i < lines.size) {
        val line = lines[i]
        val trimmed = line.trim()
        when {
            trimmed.startsWith("```") -> {
                endParagraph()
                val code = ArrayList<String>()
                i++
                while (i < lines.size && !lines[i].trim().startsWith("```")) code.add(lines[i++])
                blocks.add(CodeBlock(code))
            }
            trimmed.startsWith("#") -> {
                endParagraph()
                val level = trimmed.takeWhile { it == '#' }.length
                blocks.add(HeadingBlock(level, trimmed.drop(level).trim()))
            }
            trimmed.startsWith("|") -> {
                endParagraph()
                val header = cells(trimmed)
                val rows = ArrayList<List<String>>()
                while (i + 1 < lines.size && lines[i + 1].trim().startsWith("|")) {
                    val row = cells(lines[++i])
                    if (row.all { cell -> cell.isNotEmpty() && cell.all { it == '-' || it == ':' } }) continue
                    rows.add(row)
                }
                blocks.add(Table(header, rows))
            }
            trimmed.startsWith(">") -> {
                endParagraph()
                blocks.add(Quote(trimmed.removePrefix(">").trim()))
            }
            trimmed == "---" || trimmed == "***" -> {
                endParagraph()
                blocks.add(IdleBlock.instance)
            }
            trimmed.startsWith("- ") || trimmed.startsWith("* ") -> {
                endParagraph()
                val depth = (line.length - line.trimStart().length) / 2
                blocks.add(Paragraph("• " + trimmed.substring(2).trim(), depth + 1))
            }
            trimmed.isEmpty() -> endParagraph()
            else -> {
                if (paragraph.isNotEmpty()) paragraph.append(' ')
                paragraph.append(trimmed)
            }
        }
        i++
    }
    endParagraph()
    return blocks
}
