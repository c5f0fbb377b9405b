package com.torsavo.zaltavel.data.model

import app.data.FilterMatchMode

/** A filter group from named fields (the pattern is its expression). */
fun FilterGroup(id: String, name: String, pattern: String, enabled: Boolean, matchMode: FilterMatchMode): FilterGroup =
    FilterGroup(id, enabled, name, matchMode, pattern)

fun FilterGroup.copy(matchMode: FilterMatchMode): FilterGroup = copy(mode = matchMode)
