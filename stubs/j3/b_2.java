// Stand-in (not the app's code): lifecycle's CreationExtras.Key under its obfuscated name.
package j3;

public interface b_2 {
}
