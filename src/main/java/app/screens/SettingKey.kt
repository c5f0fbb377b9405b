package app.screens

/** A switch setting as the file share's runner reads it (its mode 4 runs its action only while the setting is on). */
class SettingKey(val enabled: Boolean)
