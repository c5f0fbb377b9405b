/*
 * Runs both sides of XMODEM and YMODEM over a byte link given as two suspend callbacks: one writes
 * a frame, and one waits a bounded time for a single byte. The send path waits for the receiver's
 * 'C' or NAK. It frames each padded chunk with buildPacket, pushes it through sendBlock until it
 * is ACKed, and closes with EOT; YMODEM adds a block 0 holding the name and size, and a final
 * all-zero block 0. The receive path sends 'C' until a header byte arrives. receiveBlocks then
 * reads frames with readPacket and answers each with ACK or NAK until EOT. Byte waits call receive
 * in slices of at most 200 ms and check isRunning between slices, so clearing that flag makes a
 * pending call return null or false.
 */
package app.serial

import java.io.ByteArrayOutputStream
import kotlinx.coroutines.delay

/**
 * XMODEM / YMODEM 文件传输实现
 *
 * 通过"发送回调"和"接收协程"两个接口与底层串口连接解耦，
 * 使协议状态机只关注帧构造与超时重试。
 *
 * 帧格式（XMODEM）：
 *   [SOH/STX][blockNum][~blockNum][data x N][CRC_hi][CRC_lo]（校验和模式为单字节校验和）
 *   SOH=0x01 对应 128 字节/块，STX=0x02 对应 1024 字节/块
 *
 * 协议要点：
 *   - 接收方发 'C' 请求 CRC 模式，或发 NAK 请求校验和模式
 *   - 发送方发数据块，接收方响应 ACK(0x06) 或 NAK(0x15)
 *   - 发完数据后发 EOT(0x04)，接收方响应 ACK
 */
class XYModemTransfer(
    private val send: suspend (ByteArray) -> Unit,
    private val receive: suspend (Long) -> Byte?,
    private val onProgress: (Int, Int) -> Unit,
    private val isRunning: () -> Boolean,
    private val logger: ((String) -> Unit)? = null,
) {
    companion object {
        private const val EOT = 0x04
        private const val ACK = 0x06
        private const val NAK = 0x15
        private const val CAN = 0x18
        /**
         * Padding byte that fills short final blocks on send and is stripped from trailing data
         * and from file-name blocks on receive.
         */
        private const val CPMEOF = 0x1A

        /** 构造 XMODEM / YMODEM 数据块（128 字节数据用 SOH 头，其余用 STX 头） */
        fun buildPacket(blockNum: Int, payload: ByteArray, useCrc: Boolean): ByteArray {
            // The header depends only on payload length: exactly 128 bytes gives SOH, and anything
            // else gives STX, while readPacket assumes 1024 bytes for any non-SOH header, so
            // callers pad to 128 or 1024.
            val header: Int = if (payload.size == 128) 0x01 else 0x02
            val crcLen = if (useCrc) 2 else 1
            val pkt = ByteArray(3 + payload.size + crcLen)
            pkt[0] = header.toByte()
            pkt[1] = (blockNum and 0xFF).toByte()
            // Block 1 gives 0x01 and 0xFE; block 256 wraps to 0x00 and 0xFF, matching the mask
            // receiveBlocks applies to its expected number.
            pkt[2] = ((0xFF - (blockNum and 0xFF)) and 0xFF).toByte()
            payload.copyInto(pkt, 3)

            if (useCrc) {
                val crc = crc16(payload)
                // The CRC is written high byte first, the same order readPacket uses to rebuild
                // it.
                pkt[3 + payload.size]     = (crc shr 8).toByte()
                pkt[3 + payload.size + 1] = (crc and 0xFF).toByte()
            } else {
                var checksum = 0
                // Checksum mode adds unsigned byte values and keeps the low 8 bits; for example,
                // payload bytes 0xFF and 0x02 sum to 0x101 and give 0x01.
                for (b in payload) checksum += (b.toInt() and 0xFF)
                pkt[3 + payload.size] = (checksum and 0xFF).toByte()
            }
            return pkt
        }

        /** CRC-16 CCITT（XMODEM 标准多项式 0x1021）*/
        fun crc16(data: ByteArray): Int {
            var crc = 0
            for (b in data) {
                // Each byte is XORed into the top of the 16-bit register and then shifted out MSB
                // first over eight steps.
                crc = crc xor ((b.toInt() and 0xFF) shl 8)
                repeat(8) {
                    // Bits pushed above bit 15 never shift back down or affect the bit-15 test, so
                    // masking once at the end gives the true 16-bit result.
                    crc = if (crc and 0x8000 != 0) (crc shl 1) xor 0x1021 else crc shl 1
                }
            }
            return crc and 0xFFFF
        }
    }

    /** 读一个字节，超时返回 null */
    suspend fun readByteTimeout(timeoutMs: Long): Int? {
        // Unlike awaitByte, this returns every byte value, including 0x00, 0x0A and 0x0D, which
        // payload data needs; the result is unsigned, 0..255.
        val deadline = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < deadline) {
            if (!isRunning.invoke()) return null
            val remaining = deadline - System.currentTimeMillis()
            // Each receive call is capped at 200 ms so isRunning is rechecked within the overall
            // deadline.
            val s = receive(remaining.coerceAtMost(200L))
            s?.let { return it.toInt() and 0xFF }
        }
        return null
    }

    /** 读取一个完整数据块，返回块号、数据与 CRC 校验结果；超时或块号反码不符返回 null */
    suspend fun readPacket(hdr: Int): DataBlock? {
        // Any header other than SOH is read as a 1024-byte STX block.
        val dataSize = if (hdr == 0x01) 128 else 1024
        // 读块号、反码块号、数据、CRC 高、CRC 低
        val blockNum = readByteTimeout(10000) ?: return null
        val blockInv = readByteTimeout(10000) ?: return null
        val data = ByteArray(dataSize) { (readByteTimeout(10000) ?: return null).toByte() }
        // Two check bytes are always read, so this reader only parses CRC-16 frames, which fits
        // waitForSenderStart asking for CRC mode with 'C'.
        val crcHi = readByteTimeout(10000) ?: return null
        val crcLo = readByteTimeout(10000) ?: return null
        val blockInvCalc = (blockNum xor 0xFF) and 0xFF
        // A bad complement returns null, while a CRC mismatch still returns the block with ack
        // false; callers NAK both.
        if (blockInvCalc != blockInv) return null
        val expectedCrc = crc16(data)
        val receivedCrc = ((crcHi and 0xFF) shl 8) or (crcLo and 0xFF)
        return DataBlock(blockNum and 0xFF, data, expectedCrc == receivedCrc)
    }

    /**
     * type carries the block number masked to 0..255, and ack is true only when the received CRC
     * matched the computed one.
     */
    data class DataBlock(val type: Int, val payload: ByteArray, val ack: Boolean)

    // ─── XMODEM 接收（Receiver 角色，对端发送文件）────────────────────────

    /**
     * XMODEM 接收：等待对端发送单个文件（无文件名头部）。
     * 发送 'C'（CRC 模式）请求，直到数据接收完成或超时。
     * 返回接收到的有效数据，失败返回 null。
     */
    suspend fun receiveXmodem(): ByteArray? {
        logger?.invoke("XMODEM 接收：已发起 'C' 请求，等待对端发送数据...")
        // 等待对端开始发送（对端发 SOH 或 STX 触发）
        val firstByte = waitForSenderStart() ?: return null
        if (firstByte == 0x04 || firstByte == 0x18) {
            logger?.invoke("对端未发送有效数据")
            return null
        }
        val result = receiveBlocks(firstByte, totalExpected = null) ?: return null
        onProgress(result.size, result.size)
        logger?.invoke("XMODEM 接收完成：${result.size} 字节")
        return result
    }

    /**
     * YMODEM 接收：先收文件名块（block 0），再收文件数据。
     * 返回 Pair(filename, data)，失败返回 null。
     */
    suspend fun receiveYmodem(): Pair<String, ByteArray>? {
        logger?.invoke("YMODEM 接收：已发起 'C' 请求，等待对端发送文件名块...")
        // 等待对端开始发送（对端发 SOH/STX 触发）
        val firstByte = waitForSenderStart() ?: return null
        if (firstByte == 0x04 || firstByte == 0x18) {
            logger?.invoke("对端未发送文件")
            return null
        }

        // 第一个块是文件信息块（block 0，SOH，文件名\0文件大小）
        val infoBlock = readPacket(firstByte)
        // Block 0 must arrive intact with a valid CRC; any other first block is NAKed and the
        // session ends.
        if (infoBlock == null || !infoBlock.ack || infoBlock.type != 0) {
            logger?.invoke("文件名块校验失败")
            send(byteArrayOf(0x15)) // NAK
            return null
        }

        // 解析文件名块：格式 "filename\0size..." 或 "filename size ..." 或仅 "filename"
        val infoBytes = infoBlock.payload
        // 去掉尾部的 \0 与 CPMEOF 填充
        var infoLen = infoBytes.size
        // Trailing NUL and 0x1A are trimmed first. For example, 'a.txt' NUL '1234' plus zero
        // padding trims to 'a.txt' NUL '1234', but 'a.txt' followed only by zeros loses its
        // separator as well and ends up with no size.
        while (infoLen > 0 && (infoBytes[infoLen - 1] == 0.toByte() || infoBytes[infoLen - 1] == CPMEOF.toByte())) infoLen--
        var filename = ""
        var fileSize = -1
        if (infoLen > 0) {
            var namePart = String(infoBytes, 0, infoLen, Charsets.UTF_8)
            var headerTail = ""
            // 文件名与大小以 \0 分隔，没有 \0 时按空格分隔
            var sep = namePart.indexOf('\u0000')
            // Space is the fallback separator, so a name containing a space and no NUL is cut at
            // that space.
            if (sep < 0) sep = namePart.indexOf(' ')
            if (sep >= 0) {
                headerTail = namePart.substring(sep + 1)
                namePart = namePart.substring(0, sep)
            }
            // The first run of digits after the separator becomes the size; no digits, or a run
            // too large for Int, leaves -1, meaning unknown.
            filename = namePart.trim()
            // 取分隔符之后的第一串数字作为文件大小
            fileSize = Regex("\\d+").find(headerTail)?.value?.toIntOrNull() ?: -1
        }
        // An empty name is still ACKed because it is the batch end marker, but no file is
        // returned.
        if (filename.isEmpty()) {
            // 空文件名块 = 对端无文件可发
            logger?.invoke("空文件名块（对端无文件发送）")
            send(byteArrayOf(0x06)) // ACK
            return null
        }

        send(byteArrayOf(0x06)) // ACK 文件头
        logger?.invoke("文件名：$filename，大小：${if (fileSize >= 0) "$fileSize 字节" else "未知"}")

        // 等待数据发送开始
        val dataFirstByte = waitForSenderStart() ?: return null
        // A known size lets receiveBlocks cut the padding exactly; -1 becomes null, so it falls
        // back to stripping 0x1A.
        val data = receiveBlocks(dataFirstByte, totalExpected = if (fileSize >= 0) fileSize else null) ?: return null

        // 请求结束块（空文件名块），收到后回复 ACK
        send(byteArrayOf('C'.code.toByte()))
        // This side waits only 2 s for the closing block 0; whatever that block holds is read and
        // ACKed, and a missing block does not fail the transfer.
        val endHdr = awaitByte(2000)
        if (endHdr != null && (endHdr == 0x01 || endHdr == 0x02)) {
            readPacket(endHdr)
            send(byteArrayOf(ACK.toByte()))
        }

        // Final progress reports the trimmed size as both done and total.
        onProgress(data.size, data.size)
        logger?.invoke("YMODEM 接收完成：$filename，${data.size} 字节")
        return Pair(filename, data)
    }

    /** 等待对端发送起始（SOH/STX=数据，EOT/CAN=无数据或取消） */
    suspend fun waitForSenderStart(): Int? {
        val timeout = 60_000L
        val deadline = System.currentTimeMillis() + timeout
        while (System.currentTimeMillis() - deadline < 0) {
            if (!isRunning.invoke()) return null
            // 发 'C'（CRC模式）
            send(byteArrayOf('C'.code.toByte()))
            val b = awaitByte(1000) ?: continue
            if (b == 0x01 || b == 0x02 || b == 0x04 || b == 0x18) return b
        }
        logger?.invoke("等待对端起始数据超时（60 秒），请确认对端已进入发送状态")
        return null
    }

    /** 循环接收 XMODEM 数据块直到 EOT */
    suspend fun receiveBlocks(firstByte: Int, totalExpected: Int?): ByteArray? {
        val out = ByteArrayOutputStream()
        // Numbering starts at 1; block 0 is the YMODEM header, which the caller reads itself.
        var expectedBlock = 1
        var errorCount = 0
        // hdr holds the byte that starts the next frame: first the byte the caller already
        // consumed, then the one read by awaitByte at the end of each pass.
        var hdr: Int? = firstByte

        while (true) {
            if (!isRunning.invoke()) return null
            when (hdr) {
                // null means no byte arrived within 10 s, which ends the transfer.
                null -> return null
                0x04 -> { // EOT → 回复 ACK 并结束
                    send(byteArrayOf(ACK.toByte()))
                    break
                }
                0x18 -> { logger?.invoke("对端取消传输（CAN）"); return null }
                0x01, 0x02 -> { /* 继续读数据块 */ }
                else -> { /* 其他字节：忽略，继续读下一个 */ }
            }

            // Only SOH or STX start a frame; for any other byte pkt is null, and the pass ends by
            // reading the next header byte.
            val pkt = if (hdr != null && (hdr == 0x01 || hdr == 0x02)) {
                val p = readPacket(hdr)
                // A dropped frame or bad CRC is NAKed. errorCount is reset only by a good in-order
                // block, so the 11th failure without one sends CAN.
                if (p == null || !p.ack) {
                    send(byteArrayOf(NAK.toByte()))
                    if (++errorCount > 10) {
                        logger?.invoke("连续 $errorCount 次校验失败，放弃接收")
                        send(byteArrayOf(CAN.toByte()))
                        return null
                    }
                    // The next header is read here because continue skips the read at the bottom
                    // of the loop.
                    hdr = awaitByte(10000)
                    continue
                }
                p
            } else null

            if (pkt != null) {
                // Infix and binds tighter than != in Kotlin, so this compares against
                // expectedBlock masked to 0..255; block 256 is expected as 0.
                if (pkt.type != expectedBlock and 0xFF) {
                    // 块号不符
                    if (pkt.type == (expectedBlock - 1) and 0xFF) {
                        // 重复包，重发 ACK
                        send(byteArrayOf(ACK.toByte()))
                    } else {
                        // A copy of the previous block gets a fresh ACK and is not written. Any
                        // other wrong number is NAKed and counts toward the same 10-failure limit
                        // as CRC errors.
                        send(byteArrayOf(NAK.toByte()))
                        if (++errorCount > 10) {
                            logger?.invoke("块序号连续错乱，放弃接收")
                            send(byteArrayOf(CAN.toByte()))
                            return null
                        }
                    }
                } else {
                    // expectedBlock advances only here, so a resend of this block after a lost ACK
                    // matches expectedBlock - 1 next time; progress total is 0 when the size is
                    // unknown.
                    out.write(pkt.payload)
                    expectedBlock++
                    onProgress(out.size(), totalExpected ?: 0)
                    send(byteArrayOf(ACK.toByte()))
                    errorCount = 0
                }
            }

            hdr = awaitByte(10000)
        }

        // With a known size, for example 1000 bytes received as one 1024-byte block, the result is
        // cut to 1000. If the size is unknown or larger than what arrived, all trailing 0x1A bytes
        // are removed instead, whatever their origin.
        val result = out.toByteArray()
        // 已知文件大小时按大小截断，否则剥离尾随的 CPMEOF(0x1A) 填充
        return if (totalExpected != null && totalExpected in 0..result.size) {
            result.copyOf(totalExpected)
        } else {
            var trimEnd = result.size
            while (trimEnd > 0 && result[trimEnd - 1] == CPMEOF.toByte()) trimEnd--
            result.copyOf(trimEnd)
        }
    }

    // ─── XMODEM 发送 ─────────────────────────────────────────────────────

    /**
     * XMODEM 发送（默认 128 字节/块，无文件名块）。
     * 等待对端发送 NAK（校验和）或 C（CRC）后开始传输。
     */
    suspend fun sendXmodem(data: ByteArray, blockSize: Int = 128): Boolean {
        // 等待接收方就绪（'C' 或 NAK）
        val trigger = waitForReceiverStart() ?: return false
        // Checksum mode is used only when the receiver opened with NAK.
        val useCrc = (trigger == 'C'.code)
        logger?.invoke("收到起始字符，使用 ${if (useCrc) "CRC-16" else "校验和"} 模式，共 ${data.size} 字节")

        var block = 1
        var pos = 0
        // Empty data sends no blocks and goes straight to EOT.
        while (pos < data.size) {
            if (!isRunning.invoke()) return false
            // Each chunk is padded to blockSize with 0x1A; for example, 158 bytes at the default
            // 128 go out as two SOH blocks, the second holding 30 data bytes.
            val chunk = data.copyOfRange(pos, minOf(pos + blockSize, data.size))
            val padded = ByteArray(blockSize) { 0x1A } // CPMEOF 填充
            chunk.copyInto(padded)

            val pkt = buildPacket(block, padded, useCrc)
            if (!sendBlock(pkt, block)) return false

            // block keeps counting past 255; buildPacket keeps only its low 8 bits.
            block++
            pos += blockSize
            // pos overshoots on the last block, so progress is capped at data.size.
            onProgress(minOf(pos, data.size), data.size)
        }

        // 发送 EOT
        if (!isRunning.invoke()) return false
        send(byteArrayOf(EOT.toByte()))
        // 等待 ACK for EOT
        var eotRetry = 0
        // Any reply other than ACK or CAN, including NAK or 10 s of silence, resends EOT after 100
        // ms; counting the first send, at most 10 EOTs go out before failure.
        var b = awaitByte(10000)
        while (b != ACK) {
            when (b) {
                0x18 -> { logger?.invoke("接收方取消传输（CAN）"); return false }
            }
            delay(100)
            eotRetry++
            if (eotRetry >= 10) {
                logger?.invoke("EOT 未获接收方应答（重试 $eotRetry 次）")
                return false
            }
            if (!isRunning.invoke()) return false
            send(byteArrayOf(EOT.toByte()))
            b = awaitByte(10000)
        }

        onProgress(data.size, data.size)
        return true
    }

    /**
     * YMODEM 发送（1024 字节/块，带文件名块）。
     * 等待对端发送 C（CRC）后开始传输，先发文件名控制块。
     */
    suspend fun sendYmodem(data: ByteArray, filename: String): Boolean {
        if (!isRunning.invoke()) return false
        // 等待接收方发 'C'
        val trigger = waitForReceiverStart() ?: return false // 'C' == 0x43
        val useCrc = (trigger == 'C'.code)
        logger?.invoke("收到起始字符，使用 ${if (useCrc) "CRC-16" else "校验和"} 模式，共 ${data.size} 字节")

        // 发文件名控制块（block 0，128 字节数据）
        val hdrData = "$filename\u0000${data.size}".toByteArray(Charsets.UTF_8)
        val hdrBlock = ByteArray(128)
        // At most 127 bytes are copied, so the 128-byte block always ends in at least one NUL.
        // Name and size are separated by a NUL, which receiveYmodem also accepts.
        hdrData.copyInto(hdrBlock, 0, 0, minOf(hdrData.size, 127))
        // Block 0 is 128 bytes, so it goes out with SOH. It is sent once without sendBlock's
        // retries, and anything but ACK within 10 s fails the transfer.
        val hdrPkt = buildPacket(0, hdrBlock, useCrc)
        send(hdrPkt)

        if (awaitByte(10000) != ACK) {
            logger?.invoke("文件名块未获应答")
            return false
        }

        // 等待 C / NAK
        waitForReceiverStart() ?: return false

        // 发数据块（1024 字节）
        var block = 1
        // After the header ACK the receiver sends 'C' again, which is awaited above, but useCrc
        // stays as chosen by the first reply.
        var pos = 0
        while (pos < data.size) {
            if (!isRunning.invoke()) return false
            // Data always goes in 1024-byte STX blocks; a 1500-byte file becomes two blocks, the
            // second holding 476 bytes plus 548 bytes of 0x1A.
            val chunk = data.copyOfRange(pos, minOf(pos + 1024, data.size))
            val padded = ByteArray(1024) { 0x1A }
            chunk.copyInto(padded)

            val pkt = buildPacket(block, padded, useCrc)
            if (!sendBlock(pkt, block)) return false
            block++
            pos += 1024
            onProgress(minOf(pos, data.size), data.size)
        }

        // 发 EOT
        if (!isRunning.invoke()) return false
        send(byteArrayOf(EOT.toByte()))
        // 等第一个 ACK
        var b10 = awaitByte(10000)
        // Same EOT rule as sendXmodem: up to 10 EOTs are sent, and CAN aborts at once.
        var eot1Retry = 0
        while (b10 != ACK) {
            when (b10) {
                0x18 -> { logger?.invoke("接收方取消传输（CAN）"); return false }
            }
            delay(100)
            eot1Retry++
            if (eot1Retry >= 10) { logger?.invoke("EOT 未获接收方应答（重试 $eot1Retry 次）"); return false }
            if (!isRunning.invoke()) return false
            send(byteArrayOf(EOT.toByte()))
            b10 = awaitByte(10000)
        }
        // 发结束块（全空文件名）
        waitForReceiverStart() ?: return false // 再等一次 C
        // The closing block 0 is all zeros, which receiveYmodem trims to an empty name; it is sent
        // after the receiver's next 'C' and must be ACKed within 10 s.
        val endPkt = buildPacket(0, ByteArray(128), useCrc)
        send(endPkt)
        if (awaitByte(10000) != ACK) {
            logger?.invoke("结束块未获应答")
            return false
        }
        return true
    }

    /** 等待接收方发来 'C' 或 NAK，作为起始信号 */
    suspend fun waitForReceiverStart(): Int? {
        logger?.invoke("等待接收方起始字符（C/NAK），请确认对端已进入接收状态...")
        // Unlike waitForSenderStart, this side sends nothing while waiting; bytes other than 'C'
        // or NAK are dropped for up to 60 s.
        val deadline = System.currentTimeMillis() + 60_000L
        while (System.currentTimeMillis() < deadline) {
            if (!isRunning.invoke()) return null
            val b = awaitByte(200)
            if (b == 'C'.code || b == NAK) return b
        }
        logger?.invoke("等待起始字符超时（60 秒），对端未进入接收状态")
        return null
    }

    /** 读一个控制字节，跳过 NUL、LF、CR，超时返回 null（用于握手与应答） */
    suspend fun awaitByte(timeoutMs: Long): Int? {
        val deadline = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < deadline) {
            if (!isRunning.invoke()) return null
            val remaining = deadline - System.currentTimeMillis()
            val s = receive(remaining.coerceAtMost(200L)) ?: continue
            val v = s.toInt() and 0xFF
            // NUL, LF and CR are skipped and never returned, so this is used only for control
            // bytes; payload bytes go through readByteTimeout.
            if (v != 0 && v != 10 && v != 13) return v
        }
        return null
    }

    /**
     * 发送一个 XMODEM 数据块，内置 10 次重试机制。
     * 接收方返回 NAK（校验失败/帧错误）或应答超时时自动重发，
     * 最多尝试 10 次（含首次发送），超出后返回 false 并输出诊断日志。
     */
    suspend fun sendBlock(pkt: ByteArray, blockNum: Int): Boolean {
        val maxRetry = 10
        var nakCount = 0
        var retry = 0
        while (true) {
            if (!isRunning.invoke()) return false
            // The same frame is resent until ACK; CAN aborts at once.
            send(pkt)
            when (awaitByte(10_000)) {
                ACK -> return true
                0x18 -> {
                    logger?.invoke("接收方取消传输（CAN）")
                    return false
                }
                NAK -> { nakCount++ }
                else -> { /* 超时或其他结果，按重试处理 */ }
            }
            delay(100)
            // retry counts every send, so at most 10 sends go out with 100 ms between them;
            // nakCount only changes the wording of the log line.
            retry++
            if (retry >= maxRetry) break
        }
        val nakInfo = if (nakCount > 0) "（NAK $nakCount 次，校验不通过）" else "（应答超时）"
        logger?.invoke("数据块 $blockNum 重试 $maxRetry 次仍失败$nakInfo")
        return false
    }

}
