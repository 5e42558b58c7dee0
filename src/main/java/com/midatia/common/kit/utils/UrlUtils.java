package com.midatia.common.kit.utils;

/**
 * URL helpers.
 */
public class UrlUtils {

    /**
     * The last path segment of a URL without query, fragment and extension, e.g.
     * "http://img.example/a/b12.jpg?w=100" gives "b12". A URL ending in "/" gives the hex hash of
     * the whole URL, so every URL still maps to a file name.
     */
    public static String getNameFromUrl(String url) {
        String path = url;
        int cut = indexOfAny(path, '?', '#');
        if (cut >= 0) {
            path = path.substring(0, cut);
        }
        String name = path.substring(path.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        if (dot > 0) {
            name = name.substring(0, dot);
        }
        if (name.isEmpty()) {
            return Integer.toHexString(url.hashCode());
        }
        return name;
    }

    private static int indexOfAny(String s, char a, char b) {
        int i = s.indexOf(a);
        int j = s.indexOf(b);
        return i < 0 ? j : (j < 0 ? i : Math.min(i, j));
    }
}
