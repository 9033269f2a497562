// Stand-in for the protection runtime that hides the SDK's strings and routes its calls: a fixed seed.
package qa;

public final class SeedProviderE {
    public static int seed() {
        return 0x4e5f;
    }
}
