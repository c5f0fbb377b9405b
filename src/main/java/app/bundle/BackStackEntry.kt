package app.bundle

/** A route's entry on the navigation back stack, with its arguments. */
typealias BackStackEntry = androidx.navigation.NavBackStackEntry
