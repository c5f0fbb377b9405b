// Stand-in (not the app's code): the runtime's Applier under its obfuscated name. host.ViewApplier implements it, so the
// decompiled "applier is j0.e_2" test holds for the real applier.
package j0;

public interface e_2<N> extends androidx.compose.runtime.Applier<N> {
}
