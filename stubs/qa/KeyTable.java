// Stand-in for the protection runtime that hides the SDK's strings and routes its calls: a fixed key table.
package qa;

public final class KeyTable {
    public static final int[] keys = {0x5a, 0x3c, 0x71, 0x0f};
}
