// Stand-in (not the app's code): activity-compose's BackHandler callback under the app's name: a back press
// runs the handler it currently holds.
package app.ui.actions

class BackCallback(enabled: Boolean, @JvmField var onBack: () -> Unit) : b.r_2(enabled) {
    override fun handleOnBackPressed() = onBack()
}
