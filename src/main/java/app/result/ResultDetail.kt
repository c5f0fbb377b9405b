package app.result

/** One detail of a result, as a result list shows it (app.ble.ui.ListItemContent kind 2); no caller reads a member of it. */
class ResultDetail
