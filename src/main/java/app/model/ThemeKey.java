/*
 * Keys a Resources.Theme together with a drawable resource id, and gives value equality, a hash
 * and a readable form over both fields.
 */
package app.model;

import android.content.res.Resources;

import com.torsavo.zaltavel.R;

import runtime.Intrinsics;

public final class ThemeKey {
    public final Resources.Theme theme;
    /**
     * Every instance gets the same fixed drawable id, so two keys are equal exactly when their
     * themes are equal.
     */
    public final int resId = R.drawable.weixin_qrcode;

    public ThemeKey(Resources.Theme theme) {
        this.theme = theme;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ThemeKey)) {
            return false;
        }
        ThemeKey themeKey = (ThemeKey) obj;
        if (!Intrinsics.areEqual(this.theme, themeKey.theme)) {
            return false;
        }
        return this.resId == themeKey.resId;
    }

    @Override
    public final int hashCode() {
        // The hash is the theme hash times 31 plus resId. Because resId never varies, two keys can
        // hash differently only through their themes.
        return Integer.hashCode(this.resId) + (this.theme.hashCode() * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Key(theme=");
        sb.append(this.theme);
        sb.append(", id=");
        return androidx.datastore.preferences.protobuf.a_2.n(sb, this.resId, ')');
    }
}
