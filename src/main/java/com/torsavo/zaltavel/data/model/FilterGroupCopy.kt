package com.torsavo.zaltavel.data.model

import app.data.FilterMatchMode
import java.util.UUID

/** A new, empty filter group with its own id. */
fun FilterGroup(): FilterGroup = FilterGroup(UUID.randomUUID().toString(), true, "", FilterMatchMode.SIMPLE, "")

/** The group's match mode, as the stream's pieces name it. */
val FilterGroup.mode: FilterMatchMode get() = matchMode

fun FilterGroup.copy(
    enabled: Boolean = this.enabled,
    name: String = this.name,
    mode: FilterMatchMode = this.matchMode,
    expression: String = this.expression,
): FilterGroup = FilterGroup(id, enabled, name, mode, expression)
