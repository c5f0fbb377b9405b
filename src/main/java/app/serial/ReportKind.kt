package app.serial

/** What a post to the management server carries. */
enum class ReportKind { BUG_REPORT, CMD_RESULT, HEARTBEAT }
