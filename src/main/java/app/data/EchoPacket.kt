/*
 * Value record for one packet with an index, id, timestamp, channel name and raw bytes, whose
 * equality, hash and text treat the byte array by content.
 */
package app.data

data class EchoPacket(
    val index: Int,
    val id: Long,
    val time: Long,
    val channelName: String,
    val bytes: ByteArray,
) {
    /**
     * Generated data-class equality would compare the ByteArray by reference, so two packets
     * holding equal bytes would differ.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as EchoPacket
        return id == other.id &&
            time == other.time &&
            index == other.index &&
            channelName == other.channelName &&
            bytes.contentEquals(other.bytes)
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + time.hashCode()
        result = 31 * result + index
        result = 31 * result + channelName.hashCode()
        result = 31 * result + bytes.contentHashCode()
        return result
    }

    override fun toString(): String =
        "EchoPacket(id=$id, time=$time, index=$index, channelName=$channelName, bytes=${bytes.contentToString()})"
}
