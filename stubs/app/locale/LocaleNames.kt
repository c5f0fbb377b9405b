// Stand-in (not the app's code): Compose UI text's locale types under the app's names in app.locale:
// CharacteristicInfo holds a platform locale (AndroidLocale), NetIcons is a list of the app's locale items
// (LocaleList).
package app.locale

class CharacteristicInfo(@JvmField val locale: java.util.Locale)

class NetIcons(@JvmField val localeList: List<Any?>) : List<Any?> by localeList
