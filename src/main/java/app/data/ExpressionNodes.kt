package app.data

import app.ui.gateway.GatewayScreens

/** A condition of a receive filter expression: the line contains this text. */
class Literal(val text: String) : GatewayScreens() {
    override fun matches(line: String): Boolean = line.contains(text)
}

/** Both sides hold ("a&b"). */
class AndNode(val left: GatewayScreens, val right: GatewayScreens) : GatewayScreens() {
    override fun matches(line: String): Boolean = left.matches(line) && right.matches(line)
}

/** Either side holds ("a|b"). */
class OrNode(val left: GatewayScreens, val right: GatewayScreens) : GatewayScreens() {
    override fun matches(line: String): Boolean = left.matches(line) || right.matches(line)
}

/** The node does not hold ("!a"). */
class NotNode(val node: GatewayScreens) : GatewayScreens() {
    override fun matches(line: String): Boolean = !node.matches(line)
}
