// Stand-in for the protection runtime that hides the SDK's strings and routes its calls: maps each code point to itself, decoding nothing.
package qa;

public final class CharDecryptor {
    private static final CharDecryptor INSTANCE = new CharDecryptor();

    public static CharDecryptor of(int codePoint) {
        return INSTANCE;
    }

    public int encode(int value) {
        return value;
    }

    public int decode(int value) {
        return value;
    }
}
