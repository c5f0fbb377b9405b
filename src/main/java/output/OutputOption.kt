package output

import com.torsavo.zaltavel.R

/** What an output channel's menu does with the channel (the outputs page): edit it or delete it. */
enum class OutputOption(val label: Int) {
    EDIT(R.string.common_edit),
    DELETE(R.string.common_delete),
}
