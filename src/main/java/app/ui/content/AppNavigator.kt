package app.ui.content

/** The app's navigator: the NavHost's controller, as the route table hands it to the screens. */
typealias AppNavigator = androidx.navigation.NavHostController
