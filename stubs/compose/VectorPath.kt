// Stand-in (not the app's code): the vector PathBuilder under a project-style name (see app.compose.PathBuilder).
package compose

typealias VectorPath = app.compose.PathBuilder
