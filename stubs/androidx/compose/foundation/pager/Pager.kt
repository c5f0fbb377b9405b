// Stand-in for Compose foundation's pager scope (not the real library): the receiver of a page's content.
package androidx.compose.foundation.pager

interface PagerScope
