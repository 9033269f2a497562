// Stand-in for the protection runtime that hides the SDK's strings and routes its calls: maps each code point to itself, decoding nothing.
package qa;

public final class CharDecryptor {
    private static final CharDecryptor INSTANCE = new CharDecryptor();

    public static CharDecryptor of(int codePoint) {
        return INSTANCE;
    }

    public static CharDecryptor uE(int codePoint) {
        return of(codePoint);
    }

    public int encode(int value) {
        return value;
    }

    public int decode(int value) {
        return encode(value);
    }

    public int fromCode(int value) {
        return encode(value);
    }

    public int toCode(int value) {
        return encode(value);
    }

    public int fromIndex(int value) {
        return encode(value);
    }

    public int toIndex(int value) {
        return encode(value);
    }

    public int fromValue(int value) {
        return encode(value);
    }

    public int toValue(int value) {
        return encode(value);
    }

    public int Xu(int value) {
        return encode(value);
    }

    public int pu(int value) {
        return encode(value);
    }
}
