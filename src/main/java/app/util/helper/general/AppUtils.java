package app.util.helper.general;

public final class AppUtils {

    private AppUtils() {
    }

    /** A StringBuilder starting with s. */
    public static StringBuilder builderOf(String s) {
        return new StringBuilder(s);
    }
}
