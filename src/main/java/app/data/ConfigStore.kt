package app.data

/** A stored configuration as a list row shows it: by its name. */
interface ConfigStore {
    val name: String
}
