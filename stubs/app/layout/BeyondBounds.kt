// Stand-in (not the app's code): BeyondBoundsLayout's scope (m1.e_2, hasMoreContent = a()) under the
// project-style name of the app's focus search.
package app.layout

typealias BeyondBoundsSearchScope = m1.e_2
