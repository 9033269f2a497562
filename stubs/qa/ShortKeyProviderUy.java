// Stand-in for the protection runtime that hides the SDK's strings and routes its calls: a fixed key.
package qa;

public final class ShortKeyProviderUy {
    public static int key() {
        return 0x56e8;
    }
}
