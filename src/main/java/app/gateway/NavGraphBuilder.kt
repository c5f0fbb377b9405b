/*
 * Builds the app's route table; for kind 0 it instead builds the edit route for one saved id and
 * passes it to o_2.i. For any other kind, invoke receives a z_2 builder and adds every route
 * pattern with a content object, each capturing the one navController held here. Content comes
 * from three classes keyed by integer kind: MainNavRoutes takes 0 through 29,
 * ComposableRouteLambda 0 through 13 and BleRouteLambda 0 through 2, each number once. Strings
 * that NavigateLambda and BleNavigateLambda build, such as sensor/ir or config/output/edit/new,
 * must match a pattern added here character for character.
 */
package app.gateway

import app.ui.util.addDestination
import m3.b0_2
import m3.o_2
import m3.z_2

/**
 * kind 0：按 id 打开输出配置编辑页（config/output/edit/{id}）。
 * 其他 kind：作为 NavHost 的内容 lambda，在传入的构建器上批量注册路由。
 */
class NavGraphBuilder(
    private val navController: b0_2,
    private val kind: Int // 0=SavedOutput / 1=NavGraphBuilder
) : (Any?) -> Unit {

    /**
     * What p1 holds depends on kind: a String id for kind 0 and a z_2 builder otherwise. Because
     * its type is Any?, a mismatch shows up only as an exception at the cast.
     */
    override fun invoke(p1: Any?) {
        when (kind) {
            // p1 must be a non-null String. The id is appended without Uri.encode, so it must not
            // contain '/' if it is to fill the single {id} segment. For example, "abc" gives
            // config/output/edit/abc, and ComposableRouteLambda kind 0 then reads id "abc".
            0 -> o_2.i(navController, "config/output/edit/" + (p1 as String))
            else -> {
                // Every addDestination call below uses this one builder, and each content object
                // captures the same navController.
                val builder = p1 as z_2

                // ── 主壳路由 ──

                addDestination(
                    builder = builder,
                    route = "home",
                    content = MainNavRoutes(navController, 10)
                )
                // "ad" takes MainNavRoutes kind 18, out of step with its neighbours. Reusing any
                // number would give two routes identical MainNavRoutes content.
                addDestination(
                    builder = builder,
                    route = "ad",
                    content = MainNavRoutes(navController, 18)
                )
                // The sensor route uses MainNavRoutes 29, the last number, and its sub-pages below
                // are separate flat patterns rather than arguments of it.
                addDestination(
                    builder = builder,
                    route = "sensor",
                    content = MainNavRoutes(navController, 29)
                )
                // ── 手机传感器独立路由 ──
                addDestination(
                    builder = builder,
                    route = "sensor/doc",
                    content = ComposableRouteLambda(navController, 8)
                )
                addDestination(
                    builder = builder,
                    route = "sensor/io",
                    content = ComposableRouteLambda(navController, 9)
                )
                // sensor/chart and sensor/ir below are the exact strings that NavigateLambda kinds
                // 1 and 0 build, so renaming either pattern needs the same change there.
                addDestination(
                    builder = builder,
                    route = "sensor/chart",
                    content = ComposableRouteLambda(navController, 10)
                )
                addDestination(
                    builder = builder,
                    route = "sensor/gamepad",
                    content = ComposableRouteLambda(navController, 11)
                )
                addDestination(
                    builder = builder,
                    route = "sensor/ir",
                    content = ComposableRouteLambda(navController, 12)
                )
                // ComposableRouteLambda has no case 13 and renders SensorMotionScreen through its
                // else branch.
                addDestination(
                    builder = builder,
                    route = "sensor/motion",
                    content = ComposableRouteLambda(navController, 13)
                )
                // From sensor/more to sensor/screen/settings, the MainNavRoutes kinds run 0
                // through 9 in route order.
                addDestination(
                    builder = builder,
                    route = "sensor/more",
                    content = MainNavRoutes(navController, 0)
                )
                addDestination(
                    builder = builder,
                    route = "sensor/network",
                    content = MainNavRoutes(navController, 1)
                )
                addDestination(
                    builder = builder,
                    route = "sensor/av",
                    content = MainNavRoutes(navController, 2)
                )
                addDestination(
                    builder = builder,
                    route = "sensor/camera",
                    content = MainNavRoutes(navController, 3)
                )
                addDestination(
                    builder = builder,
                    route = "sensor/scanner",
                    content = MainNavRoutes(navController, 4)
                )
                addDestination(
                    builder = builder,
                    route = "sensor/qrcode",
                    content = MainNavRoutes(navController, 5)
                )
                addDestination(
                    builder = builder,
                    route = "sensor/notify",
                    content = MainNavRoutes(navController, 6)
                )
                addDestination(
                    builder = builder,
                    route = "sensor/nfc",
                    content = MainNavRoutes(navController, 7)
                )
                addDestination(
                    builder = builder,
                    route = "sensor/screen",
                    content = MainNavRoutes(navController, 8)
                )
                addDestination(
                    builder = builder,
                    route = "sensor/screen/settings",
                    content = MainNavRoutes(navController, 9)
                )

                // ── 独立页面 ──

                // BLE 列表类页面共用同一个明细导航回调
                val bleNavigate = BleNavigateLambda(navController, 1)
                // ble, ble/favorites and ble/bonded get BleRouteLambda kinds 0, 1 and 2 with the
                // same bleNavigate. Its kind 1 builds ble/{mac}/{name} strings for the pattern
                // added further down.
                addDestination(
                    builder = builder,
                    route = "ble",
                    content = BleRouteLambda(bleNavigate, navController, 0)
                )
                // ble/local has two segments, so it cannot match the three-segment
                // ble/{mac}/{name}.
                addDestination(
                    builder = builder,
                    route = "ble/local",
                    content = MainNavRoutes(navController, 11)
                )
                addDestination(
                    builder = builder,
                    route = "ble/peripheral/char",
                    content = MainNavRoutes(navController, 12)
                )
                addDestination(
                    builder = builder,
                    route = "ble/favorites",
                    content = BleRouteLambda(bleNavigate, navController, 1)
                )
                addDestination(
                    builder = builder,
                    route = "ble/bonded",
                    content = BleRouteLambda(bleNavigate, navController, 2)
                )
                // This pattern is filled by BleNavigateLambda kind 0 with a Uri-encoded mac and
                // name. This method itself only creates kind 1.
                addDestination(
                    builder = builder,
                    route = "ble/rssi/{mac}/{name}",
                    content = MainNavRoutes(navController, 13)
                )
                // This is the target of the shared bleNavigate, and a blank name has already been
                // replaced by the mac before it reaches {name}.
                addDestination(
                    builder = builder,
                    route = "ble/{mac}/{name}",
                    content = MainNavRoutes(navController, 14)
                )
                // This pattern has four segments and three placeholders; its segment count is what
                // separates it from ble/{mac}/{name}.
                addDestination(
                    builder = builder,
                    route = "ble/{mac}/{svc}/{ch}",
                    content = MainNavRoutes(navController, 15)
                )
                addDestination(
                    builder = builder,
                    route = "fileshare",
                    content = MainNavRoutes(navController, 16)
                )
                // netservice and its eight sub-pages are flat patterns, and underscores in names
                // such as tftp_client are part of the literal route.
                addDestination(
                    builder = builder,
                    route = "netservice",
                    content = MainNavRoutes(navController, 17)
                )
                // ── 网络服务子页面 ──
                addDestination(
                    builder = builder,
                    route = "netservice/ping",
                    content = MainNavRoutes(navController, 19)
                )
                addDestination(
                    builder = builder,
                    route = "netservice/tftp_client",
                    content = MainNavRoutes(navController, 20)
                )
                addDestination(
                    builder = builder,
                    route = "netservice/ftp_client",
                    content = MainNavRoutes(navController, 21)
                )
                addDestination(
                    builder = builder,
                    route = "netservice/mqtt",
                    content = MainNavRoutes(navController, 22)
                )
                addDestination(
                    builder = builder,
                    route = "netservice/jt808",
                    content = MainNavRoutes(navController, 23)
                )
                addDestination(
                    builder = builder,
                    route = "netservice/ntrip_master",
                    content = MainNavRoutes(navController, 24)
                )
                addDestination(
                    builder = builder,
                    route = "netservice/ntrip_client",
                    content = MainNavRoutes(navController, 25)
                )
                addDestination(
                    builder = builder,
                    route = "netservice/tools",
                    content = MainNavRoutes(navController, 26)
                )

                // config/input uses MainNavRoutes 27 and stands apart from config/output, which
                // has its own list and edit routes.
                addDestination(
                    builder = builder,
                    route = "config/input",
                    content = MainNavRoutes(navController, 27)
                )

                // ── 配置 ──

                addDestination(
                    builder = builder,
                    route = "config/output",
                    content = MainNavRoutes(navController, 28)
                )
                // Two producers fill {id}: kind 0 of this class with a saved id, and
                // NavigateLambda kind 12 with "new".
                addDestination(
                    builder = builder,
                    route = "config/output/edit/{id}",
                    content = ComposableRouteLambda(navController, 0)
                )

                // ── 其他 ──

                addDestination(
                    builder = builder,
                    route = "monitor",
                    content = ComposableRouteLambda(navController, 1)
                )
                // monitor, stream and logs map to ComposableRouteLambda 1, 2 and 3, and all their
                // back callbacks end in navController.j().
                addDestination(
                    builder = builder,
                    route = "stream",
                    content = ComposableRouteLambda(navController, 2)
                )
                addDestination(
                    builder = builder,
                    route = "logs",
                    content = ComposableRouteLambda(navController, 3)
                )
                // The settings screen's NavigateLambda kinds 19, 20 and 21 target config/about,
                // settings/license and settings/feedback, the three patterns that follow.
                addDestination(
                    builder = builder,
                    route = "settings",
                    content = ComposableRouteLambda(navController, 4)
                )
                addDestination(
                    builder = builder,
                    route = "settings/license",
                    content = ComposableRouteLambda(navController, 5)
                )
                addDestination(
                    builder = builder,
                    route = "settings/feedback",
                    content = ComposableRouteLambda(navController, 6)
                )
                // This route is reached from settings yet registered under config/. NavigateLambda
                // kind 19 builds exactly "config/about", so both strings must change together.
                addDestination(
                    builder = builder,
                    route = "config/about",
                    content = ComposableRouteLambda(navController, 7)
                )
            }
        }
    }
}
