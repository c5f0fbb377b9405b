package packet

/** A packet that arrived: its bytes and who sent it. */
class ReceivedPacket(val payload: ByteArray, val sender: String)
