// Stand-in for the protection runtime that hides the SDK's strings and routes its calls: walks the code points of the string it is given.
package qa;

public final class CodeIterator {
    private final String text;
    private int index;

    public CodeIterator(String text) {
        this.text = text;
    }

    public boolean hasNext() {
        return index < text.length();
    }

    public int next() {
        int codePoint = text.codePointAt(index);
        index += Character.charCount(codePoint);
        return codePoint;
    }
}
