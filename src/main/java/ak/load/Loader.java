package ak.load;

/**
 * Loads what a key names; a Result is what one load gave.
 */
public class Loader {
    public static class Result {
    }
}
