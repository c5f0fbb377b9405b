package com.torsavo.zaltavel.data.model

import app.data.SendMode

/** A QuickCommand made as Kotlin callers make one: builtin and group have their defaults. */
fun QuickCommand(
    id: String,
    label: String,
    content: String,
    mode: SendMode,
    builtin: Boolean = false,
    group: String = "默认",
): QuickCommand = QuickCommand(id, label, content, mode, builtin, group, 0)
