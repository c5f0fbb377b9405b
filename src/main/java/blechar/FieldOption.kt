package blechar

/** An option of an editor field (app.ble.ui.IrButtonEditorContent); its caller reads none of its members. */
class FieldOption

/** The kind of an editor's fields (app.ble.ui.IrButtonEditorContent); its caller reads none of its members. */
class FieldKind
