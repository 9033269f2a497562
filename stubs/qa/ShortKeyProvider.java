// Stand-in for the protection runtime that hides the SDK's strings and routes its calls: a fixed seed.
package qa;

public final class ShortKeyProvider {
    public static int key() {
        return 0x0193;
    }
}
