package app.screen

/** The app's navigator (the NavHost's controller) and its route graph, under the names the NavHost's restart lambdas use. */
typealias AppNavigator = androidx.navigation.NavHostController
typealias ScreenSettings = androidx.navigation.NavGraph
