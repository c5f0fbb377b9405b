/*
 * Turns a condition string into a tree of GatewayScreens nodes in two passes. parse first scans
 * the text into the tokens list, then descends through parseOr, parseAnd and parseUnary, which
 * share the pos cursor into that list. Precedence follows the call nesting: "!" binds tightest,
 * then "&", then "|", and chains group from the left. On failure a method stores a message in
 * error and returns null, and each caller passes that null straight up, so parse yields either a
 * whole tree or null with error set.
 */
package app.data;

import app.ui.gateway.GatewayScreens;
import java.util.ArrayList;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.CharsKt;

/**
 * Recursive-descent parser for conditions joined by "&", "|", "!" and parentheses;
 * a backslash escapes the next character.
 */
public final class ExpressionParser {

    public final String text;

    /**
     * Filled by parse's scan. Literal runs are added with Boolean.FALSE and single operator
     * characters with Boolean.TRUE, and parseUnary reads that flag to tell them apart.
     */
    public final ArrayList tokens;

    /**
     * Index of the next unconsumed token; each parse method moves it past whatever it accepts.
     */
    public int pos;

    /**
     * Holds the first failure message; null means nothing has failed yet.
     */
    public String error;

    public ExpressionParser(final String text) {
        this.text = text;
        this.tokens = new ArrayList();
    }

    /**
     * Emits the pending literal characters as one token and clears the buffer. An empty buffer
     * adds nothing, so runs of whitespace, or an operator right after a space, never produce empty
     * tokens.
     */
    public static final void flushToken(final StringBuilder sb, final ExpressionParser parser) {
        if (sb.length() > 0) {
            parser.tokens.add(new v5.h_2(sb.toString(), Boolean.FALSE));
            sb.setLength(0);
        }
    }

    public final GatewayScreens parse() {
        final StringBuilder sb = new StringBuilder();
        int i = 0;
        while (true) {
            final String str = this.text;
            if (i < str.length()) {
                final char charAt = str.charAt(i);
                // A backslash copies the following character into the literal unchanged, so
                // whitespace or operator characters can sit inside a literal; for example a\ b
                // gives the single literal "a b".
                if (charAt == '\\') {
                    final int next = i + 1;
                    // A backslash as the last character has nothing to escape, so an error is
                    // recorded and the scan loop exits before any tree is built.
                    if (next >= str.length()) {
                        this.error = "\u7ed3\u5c3e\u7684\u300c\\\u300d\u7f3a\u5c11\u88ab\u8f6c\u4e49\u5b57\u7b26";
                        break;
                    } else {
                        sb.append(str.charAt(next));
                        i += 2;
                    }
                } else if (charAt != '&' && charAt != '|' && charAt != '(' && charAt != ')' && charAt != '!') {
                    // Characters accepted by CharsKt.isWhitespace split literals and are themselves dropped.
                    if (CharsKt.isWhitespace(charAt)) {
                        flushToken(sb, this);
                    } else {
                        sb.append(charAt);
                    }
                    i++;
                } else {
                    // An operator ends the current literal first, so "a&b" splits into a, &, b
                    // without needing spaces.
                    flushToken(sb, this);
                    this.tokens.add(new v5.h_2(String.valueOf(charAt), Boolean.TRUE));
                    i++;
                }
            } else {
                // End of text: the last literal still sits in the buffer and must be flushed.
                flushToken(sb, this);
                break;
            }
        }
        if (this.error != null) {
            return null;
        }
        // Empty or all-whitespace input leaves no tokens and gets its own error. This also
        // guarantees that parseUnary's end-of-input branch sees a non-empty list.
        if (this.tokens.isEmpty()) {
            this.error = "\u8868\u8fbe\u5f0f\u4e3a\u7a7a";
            return null;
        } else {
            final GatewayScreens gatewayPolicies$Node = this.parseOr();
            if (gatewayPolicies$Node == null) {
                return null;
            } else {
                // Leftover tokens after a full parse are reported, quoting the first one; for
                // example the ")" in "a)" or the "b" in "a b".
                if (this.pos < this.tokens.size()) {
                    this.error = "\u591a\u4f59\u7684\u5185\u5bb9\uff1a\u300c" + ((v5.h_2) this.tokens.get(this.pos)).b + "\u300d";
                    return null;
                } else {
                    return gatewayPolicies$Node;
                }
            }
        }
    }

    public final GatewayScreens parseOr() {
        GatewayScreens gatewayPolicies$Node = this.parseAnd();
        if (gatewayPolicies$Node == null) {
            return null;
        } else {
            // Folds each further "|" operand onto the left, so a|b|c becomes OrNode(OrNode(a, b),
            // c).
            for (;;) {
                final int i = this.pos;
                final ArrayList list = this.tokens;
                if (i < list.size() && Intrinsics.areEqual(((v5.h_2) list.get(this.pos)).b, "|")) {
                    ++this.pos;
                    final GatewayScreens right = this.parseAnd();
                    if (right == null) {
                        return null;
                    }
                    gatewayPolicies$Node = new OrNode(gatewayPolicies$Node, right);
                } else {
                    return gatewayPolicies$Node;
                }
            }
        }
    }

    public final GatewayScreens parseAnd() {
        GatewayScreens gatewayPolicies$Node = this.parseUnary();
        if (gatewayPolicies$Node == null) {
            return null;
        } else {
            // Operands come from parseAnd's own loop, so "a|b&c" becomes OrNode(a, AndNode(b, c)).
            for (;;) {
                final int i = this.pos;
                final ArrayList list = this.tokens;
                if (i < list.size() && Intrinsics.areEqual(((v5.h_2) list.get(this.pos)).b, "&")) {
                    ++this.pos;
                    final GatewayScreens right = this.parseUnary();
                    if (right == null) {
                        return null;
                    }
                    gatewayPolicies$Node = new AndNode(gatewayPolicies$Node, right);
                } else {
                    return gatewayPolicies$Node;
                }
            }
        }
    }

    public final GatewayScreens parseUnary() {
        final int i = this.pos;
        final ArrayList list = this.tokens;
        // An operand is needed but the tokens have run out. The last token picks the message: a
        // trailing "&", a trailing "|", an unclosed "(", or the generic case otherwise, as for
        // "a&!".
        if (i >= list.size()) {
            final v5.h_2 last = (v5.h_2) CollectionsKt.last(list);
            String s = last != null ? (String) last.b : null;
            if (s != null) {
                switch (s.hashCode()) {
                    case 38:
                        if (s.equals("&")) {
                            this.error = "\u8fd0\u7b97\u7b26\u300c&\u300d\u540e\u7f3a\u5c11\u6761\u4ef6";
                            break;
                        }
                        this.error = "\u7f3a\u5c11\u6761\u4ef6";
                        break;
                    case 40:
                        if (s.equals("(")) {
                            this.error = "\u7f3a\u5c11\u300c)\u300d";
                            break;
                        }
                        this.error = "\u7f3a\u5c11\u6761\u4ef6";
                        break;
                    case 124:
                        if (s.equals("|")) {
                            this.error = "\u8fd0\u7b97\u7b26\u300c|\u300d\u540e\u7f3a\u5c11\u6761\u4ef6";
                            break;
                        }
                        this.error = "\u7f3a\u5c11\u6761\u4ef6";
                        break;
                    default:
                        this.error = "\u7f3a\u5c11\u6761\u4ef6";
                        break;
                }
            } else {
                this.error = "\u7f3a\u5c11\u6761\u4ef6";
            }
            return null;
        }
        final v5.h_2 pair = (v5.h_2) list.get(i);
        final String s = (String) pair.b;
        final boolean operator = ((Boolean) pair.e).booleanValue();
        // Literal tokens become leaf nodes directly.
        if (!operator) {
            ++this.pos;
            return new Literal(s);
        } else {
            switch (s.hashCode()) {
                // Recursing into parseUnary lets negations stack ("!!a" gives
                // NotNode(NotNode(a))). It also means "!a&b" is AndNode(NotNode(a), b).
                case 33:
                    if (s.equals("!")) {
                        ++this.pos;
                        final GatewayScreens gatewayPolicies$Node = this.parseUnary();
                        if (gatewayPolicies$Node == null) {
                            return null;
                        }
                        return new NotNode(gatewayPolicies$Node);
                    }
                    break;
                // An "&" where an operand is expected, as in "&a" or "(&a)", records an error;
                // break then reaches the final return null.
                case 38:
                    if (s.equals("&")) {
                        this.error = "\u8fd0\u7b97\u7b26\u300c&\u300d\u524d\u7f3a\u5c11\u6761\u4ef6";
                        break;
                    }
                    break;
                // A group restarts at parseOr, so any expression may sit inside, and it must be
                // followed by a ")" token. The parentheses themselves leave no node.
                case 40:
                    if (s.equals("(")) {
                        ++this.pos;
                        final GatewayScreens inner = this.parseOr();
                        if (inner == null) {
                            return null;
                        }
                        if (this.pos < list.size() && Intrinsics.areEqual(((v5.h_2) list.get(this.pos)).b, ")")) {
                            ++this.pos;
                            return inner;
                        }
                        this.error = "\u7f3a\u5c11\u300c)\u300d";
                        return null;
                    }
                    break;
                // A ")" where an operand is expected, as in "()" or "a&)", is reported as
                // unmatched.
                case 41:
                    if (s.equals(")")) {
                        this.error = "\u591a\u4f59\u7684\u300c)\u300d";
                        return null;
                    }
                    break;
                // A "|" in operand position is handled the same way as "&" above.
                case 124:
                    if (s.equals("|")) {
                        this.error = "\u8fd0\u7b97\u7b26\u300c|\u300d\u524d\u7f3a\u5c11\u6761\u4ef6";
                        break;
                    }
                    break;
            }
            return null;
        }
    }
}
