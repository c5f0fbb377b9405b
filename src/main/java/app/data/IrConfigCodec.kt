/*
 * Encodes and decodes IrConfig as JSON through a single Json instance configured by
 * JsonConfigLambda.
 */
package app.data

import com.torsavo.zaltavel.data.model.IrConfig
import kotlinx.serialization.json.Json

/**
 * IR 配置的 JSON 序列化工具，未知键不会导致崩溃，并会写出默认值。
 * 说明：
 * 1. 开启 `ignoreUnknownKeys`；
 * 2. 开启 `isLenient`；
 * 3. 设置 `encodeDefaults = true`；
 * 4. 反序列化失败时返回 `null`；序列化失败时打印异常并返回空字符串。
 */
object IrConfigCodec {

    val json = Json(builderAction = JsonConfigLambda.instance)

    fun decodeConfig(encoded: String?): IrConfig? {
        // Null, empty or whitespace-only input returns null before any parsing.
        if (encoded.isNullOrBlank()) return null
        return try {
            // Every successfully decoded config passes through fillButtons before it is returned.
            json.decodeFromString(IrConfig.serializer(), encoded).fillButtons()
        } catch (ex: Exception) {
            null
        }
    }

    fun encodeConfig(config: IrConfig): String {
        return try {
            json.encodeToString(IrConfig.serializer(), config)
        } catch (ex: Exception) {
            ex.printStackTrace()
            ""
        }
    }
}
