/*
 * Two named int constants, 0 and 1, for package-wide use.
 */
package game;

public class FlagValues {
    public static final int flagZero = 0;

    public static final int flagOne = 1;
}
