// Stand-in (not the app's code): a holder of static members merged from libraries under a project-style
// name. composableLambda and composableLambdaInstance make composable lambdas (the runtime's
// composableLambdaInstance; see q0.b_2). Its icon getters hand on to the app's icon set (app.common.AppIcons).
package app.ui.icons;

public final class AppIcons {
    private AppIcons() {
    }

    public static q0.b_2 composableLambda(boolean tracked, int key, Object block) {
        return q0.b_2.instance(key, tracked, block);
    }

    public static q0.b_2 composableLambdaInstance(boolean tracked, int key, Object block) {
        return q0.b_2.instance(key, tracked, block);
    }

    public static final androidx.compose.ui.graphics.vector.ImageVector BleFilter = app.common.AppIcons.INSTANCE.getBleFilter();
    public static final androidx.compose.ui.graphics.vector.ImageVector Delete = app.common.AppIcons.INSTANCE.getDelete();

    public static androidx.compose.ui.graphics.vector.ImageVector getClearIcon() {
        return app.common.AppIcons.getClearIcon();
    }

    public static androidx.compose.ui.graphics.vector.ImageVector favDevicesIcon() {
        return app.common.AppIcons.favDevicesIcon();
    }

    public static androidx.compose.ui.graphics.vector.ImageVector bondedDevicesIcon() {
        return app.common.AppIcons.bondedDevicesIcon();
    }
}
