// Stand-in for androidx.core's LocaleListCompat (not the real library, an AAR): the app's own copy of
// it, app.bundle.LocaleListCompat, under its real name.
package androidx.core.os

typealias LocaleListCompat = app.bundle.LocaleListCompat
