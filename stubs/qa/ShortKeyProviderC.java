// Stand-in for the protection runtime that hides the SDK's strings and routes its calls: a fixed key.
package qa;

public final class ShortKeyProviderC {
    public static int key() {
        return 0x34c6;
    }
}
